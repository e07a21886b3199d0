package com.dalrator.sdk.engine;

/** Resource ids by name. */
public class ResourceIds {

	public static final String R_PACKAGE = "com.dalrator.apps.main";

	/** "R.type.name" to the id of that resource, or 0 when there is none. */
	public static int of(String name) {
		String[] parts = name.split("\\.");
		try {
			return Class.forName(R_PACKAGE + ".R$" + parts[1]).getField(parts[2]).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
