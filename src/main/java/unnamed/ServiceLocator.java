/*
 * Lazily obtains a PlatformService: the locator comes from Engine.instance on first need, and the
 * service it creates is cached. While either one is still null, each call tries again.
 */
package unnamed;

public abstract class ServiceLocator {

	private static PlatformService cached;

	private static ServiceLocator instance;

	public static PlatformService getCached() {
		if (cached == null) {
			ServiceLocator resolved = resolveInstance();
			if (resolved != null) {
				cached = resolved.create();
			}
		}
		return cached;
	}

	private static ServiceLocator resolveInstance() {
		if (instance == null) {
			instance = Engine.instance.getServiceLocator();
		}
		return instance;
	}
	
	public abstract PlatformService create();
}
