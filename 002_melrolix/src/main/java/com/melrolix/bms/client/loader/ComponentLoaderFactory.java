/*
 * Holds one process-wide loader, null until the first create call. That call picks SpringLoader
 * for "spring" in any case, or else ClassesComponentLoader; later calls return it unchanged.
 */
package com.melrolix.bms.client.loader;

public class ComponentLoaderFactory {

	private static AbstractComponentLoader loader = null;

	public synchronized static AbstractComponentLoader createComponentLoader(String name, String configName) {
		if (loader == null) {
			if ("spring".equalsIgnoreCase(name))
				loader = new SpringLoader(configName);
			else
				loader = new ClassesComponentLoader(configName);
		}
		return loader;
	}

	public static AbstractComponentLoader getCurrentComponentLoader() {
		return loader;
	}
}
