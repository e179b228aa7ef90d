/*
 * Registers five fixed class pairs with ModuleRegistry, mapping the canonical name of each first
 * class to the second class object. registerAllPairs calls registerPair once per pair in a fixed
 * order. Both methods time themselves and print the elapsed milliseconds only when it exceeds a
 * large constant.
 */
package unnamed;

public class ClassPairRegistrar2 {

    private static void registerPair(Class<?> source, Class<?> target) {
        long start = System.currentTimeMillis();
        String sourceName = source.getCanonicalName();
        String targetName = target.getCanonicalName();
        // Only the source's name is used as the key, and getCanonicalName returns null for
        // anonymous or local classes.
        ModuleRegistry.registerClass(sourceName, target);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void registerAllPairs() {
        long start = System.currentTimeMillis();
        registerPair(AuthPayPlugin.class, AlipayBridge.class);
        registerPair(InnerBuyApi.class, PurchaseFacade.class);
        registerPair(TrackingConstants.class, ModuleInitializer.class);
        registerPair(ClassPairSourceD.class, ComponentStarter.class);
        registerPair(OrderService.class, WeChatPayHandler.class);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275457L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
