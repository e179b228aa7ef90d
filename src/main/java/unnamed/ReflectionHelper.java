/*
 * Reaches code of another SDK purely through reflection: class and method names come from
 * StringDecoder, are resolved with Class.forName and getDeclaredMethod, and are invoked either on
 * the result of a static accessor or on a newly constructed instance. readIntConfig and
 * readStringConfig both go through invokeStringMethod, which fetches a singleton and calls a
 * two-String method on it. Every method catches any Exception, prints its stack trace and falls
 * back to -1, null or doing nothing. The clock readings around each body only gate a console print
 * and do not change results.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Method;

public class ReflectionHelper {

    /**
     * 通过反射调用 SDK 的 API
     */
    public static int readIntConfig() {
        long z = System.currentTimeMillis();

        try {
            String result = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (result != null) {
                // parseInt accepts an optional sign and decimal digits only: "42" yields 42, while
                // "abc" or "" throw NumberFormatException, which the catch turns into the -1
                // result; a stored value of -1 therefore looks the same as a failure.
                int value = Integer.parseInt(result);

                long b = System.currentTimeMillis();
                if(b-z>1712718275304L){
                    System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis();
        if(b-z>1712718275304L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reached when the lookup returns null or when parsing or reflection throws.
        return -1;
    }

    /**
     * 通过反射调用 SDK 的 API
     */
    public static String readStringConfig() {
        long z = System.currentTimeMillis();

        // The default passed on is null, and invokeStringMethod also returns null on any failure,
        // so a null result does not tell the caller which case occurred.
        String result = invokeStringMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        long b = System.currentTimeMillis();
        if(b-z>1712718275304L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 通过反射调用 SDK 的 API
     */
    private static String invokeStringMethod(String key, String defaultValue) {
        long z = System.currentTimeMillis();

        try {
            // Class.forName throws ClassNotFoundException when the class is absent from the app,
            // which the catch reduces to a null result.
            Class<?> analyzer = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getSingleton = analyzer.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Invoking with a null receiver works only for a static method; the object it returns
            // becomes the receiver of the second call.
            Object singleton = getSingleton.invoke(null);
            // The second method is matched by exact parameter types (String, String), and
            // setAccessible lets it be called even when it is not public.
            Method method = analyzer.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            method.setAccessible(true);
            // key and defaultValue are passed in that order; the (String) cast throws
            // ClassCastException if another type comes back, which is also caught below.
            String value = (String) method.invoke(singleton, key, defaultValue);

            long b = System.currentTimeMillis();
            if(b-z>1712718275304L){
                System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis();
        if(b-z>1712718275304L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 通过反射调用 SDK 的 API
     */
    public static void initApplication(Application application) {
        long z = System.currentTimeMillis();

        try {
            // A static no-argument accessor yields a manager object, whose method taking one
            // Application is then invoked; any failure is only printed, so the caller cannot tell
            // whether initialization ran.
            Class<?> managerClz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getManager = managerClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getManager.setAccessible(true);
            Object mgr = getManager.invoke(null);
            Method init = managerClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Application.class);
            init.setAccessible(true);
            init.invoke(mgr, application);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis();
        if(b-z>1712718275304L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static LogConfigE[] getLogConfigs() {
        long z = System.currentTimeMillis();

        try {
            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // The static method's result is cast to LogConfigE[]; a different return type raises
            // ClassCastException and null is returned instead.
            LogConfigE[] configs = (LogConfigE[]) method.invoke(null);

            long b = System.currentTimeMillis();
            if(b-z>1712718275304L){
                System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return configs;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis();
        if(b-z>1712718275304L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 通过反射调用 SDK 的 API
     */
    public static void launchWithActivity(Activity activity) {
        long z = System.currentTimeMillis();

        try {
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A new instance is built through the constructor taking exactly one Activity, so each
            // call creates a separate object; the no-argument method found next is invoked on it
            // and its return value is discarded.
            Object session = clz.getDeclaredConstructor(Activity.class).newInstance(activity);
            Method show = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            show.setAccessible(true);
            show.invoke(session);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long b = System.currentTimeMillis();
        if(b-z>1712718275304L){
            System.out.println(b-z+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
