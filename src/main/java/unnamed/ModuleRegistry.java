package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps module classes registered by name and, once initialized, one instance
 * of each, created and initialized with the application.
 */
public class ModuleRegistry {

    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final Map<String, ApplicationAware> modules = new HashMap<>();

    /**
     * Registers a module class under the given name.
     *
     * @param moduleName the name of the module the app want to register
     * @param moduleClass the class implementation for the module
     */
    public static void registerClass(String moduleName, Class<?> moduleClass) {
        long start1 = System.currentTimeMillis();
        classes.put(moduleName, moduleClass);
        long time1 = System.currentTimeMillis() - start1;
        boolean spyTime1 = time1 > 1712718274765L;

        if (spyTime1) {
            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(time1 + text1);
        }
    }

    /**
     * Creates and initializes one instance of each registered class,
     * unless this was already done.
     */
    public static void initModules(Application application) {
        long start2 = System.currentTimeMillis();
        if (!modules.isEmpty()) {
            // already called
            long time2 = System.currentTimeMillis() - start2;
            boolean spyTime2 = time2 > 1712718274765L;

            if (spyTime2) {
                String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(time2 + text2);
            }

            return;
        }

        for (Map.Entry<String, Class<?>> entry : classes.entrySet()) {
            String name = entry.getKey();
            Class<?> moduleClass = entry.getValue();
            ApplicationAware module = null;

            try {
                module = (ApplicationAware) moduleClass.newInstance();
            } catch (Exception e) {
                String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.warn(null, text3 + moduleClass
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (module != null) {
                module.attachApplication(application);
                modules.put(name, module);
            }
        }
        long time3 = System.currentTimeMillis() - start2;
        boolean spyTime3 = time3 > 1712718274765L;

        if (spyTime3) {
            String text4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(time3 + text4);
        }
    }

    /**
     * Returns the initialized module registered under the class's canonical name.
     *
     * @param moduleClass the class to look for in the Map
     * @return the module instance, or null if there is none
     */
    @Nullable
    public static <T extends ApplicationAware> T getModule(Class<T> moduleClass) {
        long start4 = System.currentTimeMillis();
        Object result4 = modules.get(moduleClass.getCanonicalName());

        T returned;
        if (result4 != null) {
            returned = (T) result4;
        } else {
            returned = null;
        }

        long time4 = System.currentTimeMillis() - start4;
        boolean spyTime4 = time4 > 1712718274765L;
        if (spyTime4) {
            String text5 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(time4 + text5);
        }
        return returned;
    }
}
