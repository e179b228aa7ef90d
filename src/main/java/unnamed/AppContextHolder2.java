/*
 * Keeps the Application in a static field so code without its own Context can reach one.
 * setApplication must run before getContext, because getContext throws IllegalStateException while
 * nothing is stored. Each method times itself with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder2 {
    private static Application application;

    public static void setApplication(Application app) {
        long currentTimeMillis = System.currentTimeMillis();
        application = app;
        ((StorageConfig.StoragePaths) null).refreshPaths(app);
        long currentTimeMillisEnd = System.currentTimeMillis();
        long allTime = currentTimeMillisEnd - currentTimeMillis;
        if (allTime > 1712718274716L) {
            System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fails fast with an exception instead of returning null, so callers never get a null
        // Context.
        if (application == null) {
            IllegalStateException e = new IllegalStateException(StringFog.decrypt(new byte[]{}, new byte[]{}));
            long currentTimeMillisEnd = System.currentTimeMillis();
            long allTime = currentTimeMillisEnd - currentTimeMillis;
            if (allTime > 1712718274717L) {
                System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        // Returns the application-level Context, not the stored Application object itself.
        Context applicationContext = application.getApplicationContext();
        long currentTimeMillisEnd = System.currentTimeMillis();
        long allTime = currentTimeMillisEnd - currentTimeMillis;
        if (allTime > 1712718274718L) {
            System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }
}
