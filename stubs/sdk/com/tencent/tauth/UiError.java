/* Stand-in for QQ's share SDK (QQ is another app, which can't run here): why a share failed. */
package com.tencent.tauth;

public class UiError {
	public String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
