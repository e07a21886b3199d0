package com.dalrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

import com.dalrator.sdk.settings.DalratorConfSetting;

/**
 * Checks by reflection that every public static String in DalratorConfSetting containing "://"
 * starts with the server named by the dalrator.server property, that there are more than 80 such
 * URLs, and that the fetch-orders URL is exactly right.
 */
public class ConfigurationTest {

	@Test
	public void everyUrlIsBuiltFromTheServerSetting() throws Exception {
		String server = System.getProperty("dalrator.server");
		int urls = 0;
		for (Field field : DalratorConfSetting.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				String value = (String) field.get(null);
				if (value.contains("://")) {
					assertTrue(field.getName() + " = " + value, value.startsWith(server + "/") || value.equals(server));
					urls++;
				}
			}
		}
		assertTrue(urls > 80);
		assertEquals(server + "/cart/handler/fetch-orders", DalratorConfSetting.CR_Get_New_Orders);
	}
}
