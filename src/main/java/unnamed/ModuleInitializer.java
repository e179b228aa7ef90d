/*
 * Wraps a FlagChecker behind the application-holder interface and times each call.
 * attachApplication must run first because it creates the FlagChecker. checkFlag and reset
 * delegate to that instance, so calling either one earlier throws a NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class ModuleInitializer extends BaseApplicationHolder implements TrackingConstants {
    private FlagChecker moduleManager;

    @Override
    public void checkFlag(ResultCallback6<Boolean> resultCallback6) {
        long currentTimeMillis = System.currentTimeMillis();
        this.moduleManager.checkFlag(resultCallback6);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed with a decoded suffix only when it exceeds this fixed
        // threshold; the same check follows each delegated call.
        if (currentTimeMillis2 > 1712718275457L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base holder is attached before the FlagChecker is created, so the base state is in
        // place first.
        super.attachApplication(application);
        this.moduleManager = new FlagChecker();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275457L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        this.moduleManager.reset(context);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275457L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
