/*
 * Reads a boolean by reflection. It loads a class whose name comes from StringDecoder, calls a
 * static no-argument method to get an instance, then calls a no-argument method on that instance
 * and returns the result only if it is a Boolean.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectionFlagChecker {

    public static boolean checkBooleanFlag() {
        try {
            // Below API 21 the lookup is skipped; any exception, a null instance or a non-Boolean
            // result also yields false.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getInstanceMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getInstanceMethod == null) {
                return false;
            }
            Object instance = getInstanceMethod.invoke(null);
            if (instance == null) {
                return false;
            }
            Method getFlagMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getFlagMethod == null) {
                return false;
            }
            Object flagValue = getFlagMethod.invoke(instance);
            if (flagValue instanceof Boolean) {
                return (Boolean) flagValue;
            }
        } catch (Throwable e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
