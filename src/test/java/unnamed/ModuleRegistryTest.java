package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleRegistryTest {
    /** The registry is static and other test classes share this sandbox: start from an empty one. */
    @Before
    public void emptyRegistry() throws Exception {
        for (String name : new String[]{"classes", "modules"}) {
            Field field = ModuleRegistry.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    @Test
    public void initModulesCreatesAttachesAndHandsOutEachRegisteredModuleOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleRegistry.registerClass(AdModuleListener.class.getCanonicalName(), CityAwareAdModule.class);
        ModuleRegistry.registerClass(ClassPairSourceD.class.getCanonicalName(), String.class);

        ModuleRegistry.initModules(app);

        AdModuleListener module = ModuleRegistry.getModule(AdModuleListener.class);
        assertNotNull(module);
        // the module gets the application through attachApplication (the registry called a missing init before)
        assertSame(app, module.getApplication());
        assertSame(app, module.getContext());
        // a class that is no module is left out; an unregistered type gives null
        assertNull(ModuleRegistry.getModule(ClassPairSourceD.class));
        assertNull(ModuleRegistry.getModule(CacheStore2.class));

        // a second call keeps the first instances
        ModuleRegistry.initModules(app);
        assertSame(module, ModuleRegistry.getModule(AdModuleListener.class));
    }
}
