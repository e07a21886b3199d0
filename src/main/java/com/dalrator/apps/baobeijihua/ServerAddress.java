package com.dalrator.apps.baobeijihua;

/** The server address every URL of DalratorProductionConfiguration is built from. */
public class ServerAddress {

	/** The JVM property dalrator.server, or this machine's server replacement. */
	public static String MobUrlHttps = System.getProperty("dalrator.server", "http://127.0.0.1:8090");
}
