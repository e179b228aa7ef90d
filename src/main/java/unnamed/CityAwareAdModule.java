/*
 * Ad module hooked into an application holder that answers its listener's queries with fixed or
 * looked-up values. Minimum version and priority are both -1, attach passes the application
 * straight to the parent class, and the current city comes from the profile held by the registered
 * UserService. Every consent request is answered with an error through its callback. The class
 * adds no fields, so the city lookup depends only on the module registry already holding a
 * UserService. Each method also times itself and prints the result when it passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class CityAwareAdModule extends BaseApplicationHolder implements AdModuleListener {
    @Override
    public int getMinVersion(Context context) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275343L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The value is -1 whatever context is passed; the argument is not read.
        return -1;
    }

    @Override
    public int getPriority(Context context) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275343L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return -1;
    }

    @Override
    public void attachApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The parent implementation receives the application; this class adds no attach work of
        // its own around that call.
        super.attachApplication(application);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275343L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getCurrentCity() {
        long startTime = System.currentTimeMillis();
        // The service is fetched from the registry on every call, not cached, and the next line
        // uses it directly, so the registry must return a non-null UserService here.
        UserService userService = ModuleRegistry.getModule(UserService.class);
        UserInfo userInfo = userService.getUserInfo();
        // A missing profile gives a null city instead of an exception, so callers must accept
        // null.
        String currentCity = null != userInfo ? userInfo.getCurrentCity() : null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275343L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return currentCity;
    }

    @Override
    public void requestConsent(Context context, BidCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // Consent is never granted here: a non-null callback always gets onError with a decoded
        // message, and with a null callback the request ends without any reply.
        if (null != callback) {
            callback.onError(StringDecoder.decode(new byte[] {


            },new byte[] {

            }));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275343L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
