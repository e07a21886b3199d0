/*
 * Each operation goes through BigDecimal.valueOf, which takes the double's shortest decimal form,
 * so add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.dalrator.sdk.tools;

import java.math.BigDecimal;

/** Money arithmetic without binary rounding errors. */
public class DoubleOperationUtil {

	public static double add(double a, double b) {
		return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
	}

	public static double sub(double a, double b) {
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
	}

	public static double mul(double a, int b) {
		return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
	}
}
