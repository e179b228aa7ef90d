package unnamed;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Registers the account modules as ClassPairRegistrar/ClassPairRegistrar2 do and creates them, as the start does.
 * ModuleRegistry keeps its instances process-wide: each test starts from new instances.
 */
final class AccountTestModules {
    private AccountTestModules() {
    }

    static void start(Application app) throws Exception {
        Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((Map<?, ?>) modules.get(null)).clear();
        ModuleRegistry.registerClass(UserService.class.getCanonicalName(), UserAccountManager.class);
        ModuleRegistry.registerClass(AuthPayPlugin.class.getCanonicalName(), AlipayBridge.class);
        ModuleRegistry.registerClass(OrderService.class.getCanonicalName(), WeChatPayHandler.class);
        ModuleRegistry.registerClass(InnerBuyApi.class.getCanonicalName(), PurchaseFacade.class);
        ModuleRegistry.initModules(app);
    }
}
