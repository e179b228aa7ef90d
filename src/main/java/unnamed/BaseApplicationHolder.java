/*
 * Stores the Application handed to attachApplication and returns that same reference from both
 * getApplication and getContext. Until attachApplication has run, both accessors return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements ApplicationAware {
    /**
     * Public and non-final, so code outside this class can also read or replace it without calling
     * attachApplication.
     */
    public Application application;

    @Override
    public final Application getApplication() {
            long startTime = System.currentTimeMillis();
        Application current = application;
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718274765L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return current;
    }

    /**
     * Overrides must call through to this method, because this is the only place in the class
     * where the field is assigned. Skipping it leaves both accessors returning null or an earlier
     * value.
     */
    @CallSuper
    @Override
    public void attachApplication(Application application) {
            long startTime = System.currentTimeMillis();
        this.application = application;
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718274765L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
    }

    @Override
    public final Context getContext() {
            long startTime = System.currentTimeMillis();
        Application current = application;
        long durationTime = System.currentTimeMillis() - startTime;
        if (durationTime > 1712718274765L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        }
        return current;
    }
}
