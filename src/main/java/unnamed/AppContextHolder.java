/*
 * Keeps the Application in one static field and serves it through static getters, an
 * ApplicationAware view and a storage Config, all reading that field. setApplication must run
 * before getContext or getDirectoryName, which throw otherwise.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/** Holds the running application: the Application hands itself to {@link #setApplication} at start. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private static Application application;

    /**
     * Attaching through this view writes the same static field, so the static getters see the
     * application too.
     */
    private final ApplicationAware component = new ApplicationAware() {
        @Override
        public void attachApplication(Application app) {
            setApplication(app);
        }

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public Context getContext() {
            return AppContextHolder.getContext();
        }
    };

    private final Config config = new Config();

    private AppContextHolder() {
    }

    /** The app's storage settings: its folder in shared storage is named after the package. */
    public static final class Config {
        public String getDirectoryName() {
            return getContext().getPackageName();
        }
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public ApplicationAware getComponent() {
        return component;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Returns null before setApplication; unlike getContext it does not throw.
     */
    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        // Fails fast with IllegalStateException instead of handing out a null context.
        if (application == null) {
            throw new IllegalStateException("AppContextHolder.setApplication was not called");
        }
        return application.getApplicationContext();
    }
}
