/*
 * Registers interface-to-implementation pairs with ModuleRegistry, keying each implementation
 * class by its interface's canonical name. registerAll is the entry point and calls registerPair
 * once per pair in a fixed order. Each call, and the whole batch, is timed, and the timing only
 * prints when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

public class ClassPairRegistrar {
    private static void registerPair(Class<?> iface, Class<?> impl) {
        long start = System.currentTimeMillis();
        String ifaceKey = iface.getCanonicalName();
        impl.getCanonicalName();
        ModuleRegistry.registerClass(ifaceKey, impl);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275342L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void registerAll() {
        long start = System.currentTimeMillis();
        registerPair(AdSdkApi.class, SdkConfigProvider.class);
        registerPair(AdModuleListener.class, CityAwareAdModule.class);
        registerPair(CacheStore2.class, TimedConfigStore.class);
        registerPair(UserService.class, UserAccountManager.class);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275342L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
