/*
 * Offers a static helper that, by reflection, calls an InputMethodManager method with the
 * activity's window token and then sets one of that manager's declared fields to null, plus an
 * instance that reads memory figures for the current process. The constructor resolves a system
 * service, the process id and a method taking an int array; describeMemory turns that method's
 * Debug.MemoryInfo, together with Java and native heap sizes, into one labelled string. Reflective
 * failures are swallowed and give null results.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With the pre-increment test the body runs at most four times, for count 1 through 4.
        int count = 0;
        // retry a few times until the reflective field can be cleared
        while (++count != 5) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (imm != null) {

                    // getMethod finds only public methods, inherited ones included, while
                    // getDeclaredField below also sees non-public fields but only those declared
                    // on InputMethodManager itself.
                    Method hideSoftInputFromWindowMethod = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}), IBinder.class);
                    if (hideSoftInputFromWindowMethod != null) {
                        hideSoftInputFromWindowMethod.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                    }
                    Field servedViewField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (servedViewField != null) {
                        servedViewField.setAccessible(true);
                        servedViewField.set(imm, null);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stays null if the constructor's lookup failed, and then every memory query returns null.
     */
    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * Holds only this process's id, so the reflective call reports on the current process alone.
     */
    private int[] pids = null;

    /**
     * Any failure is swallowed, and fields assigned before it keep their values.
     */
    public MemoryMonitor(Context context) {
        try {
            this.activityManager = (ActivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            this.pids = new int[]{android.os.Process.myPid()};
            Class<?> clz = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            getMemoryInfoMethod = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}), int[].class);
        } catch (Exception e) {
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        if (getMemoryInfoMethod != null) {
            try {
                // The pid array is wrapped in an Object array so it arrives as the single int[]
                // argument; index 0 is the entry for the one requested pid.
                return ((Debug.MemoryInfo[]) getMemoryInfoMethod.invoke(activityManager, new Object[]{pids}))[0];
            } catch (Exception e) {
            }
        }
        return null;
    }

    public String describeMemory() {
        String memoryDescription = null;
        Debug.MemoryInfo mi = getMemoryInfo();
        if (mi != null) {
            memoryDescription = StringDecoder.decode(new byte[]{},new byte[]{}) + mi.dalvikPss
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + mi.dalvikSharedDirty
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + mi.dalvikPrivateDirty
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + mi.nativePss + StringDecoder.decode(new byte[]{},new byte[]{})
                    + mi.nativeSharedDirty + StringDecoder.decode(new byte[]{},new byte[]{}) + mi.nativePrivateDirty
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + mi.otherPss
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + mi.otherSharedDirty + StringDecoder.decode(new byte[]{},new byte[]{})
                    + mi.otherPrivateDirty + StringDecoder.decode(new byte[]{},new byte[]{});
            long max = java.lang.Runtime.getRuntime().totalMemory();
            long free = java.lang.Runtime.getRuntime().freeMemory();
            // Dividing by 1024f twice turns a byte count into a float megabyte figure, so 8388608
            // bytes prints as 8.0; the free figure on the third line is divided once.
            memoryDescription += StringDecoder.decode(new byte[]{},new byte[]{}) + max / 1024f / 1024f + StringDecoder.decode(new byte[]{},new byte[]{});
            memoryDescription += StringDecoder.decode(new byte[]{},new byte[]{}) + (max - free) / 1024f / 1024f + StringDecoder.decode(new byte[]{},new byte[]{});
            memoryDescription += StringDecoder.decode(new byte[]{},new byte[]{}) + free / 1024f + StringDecoder.decode(new byte[]{},new byte[]{});
            // Shifting right by 10 divides the native heap byte counts by 1024, truncating.
            max = Debug.getNativeHeapSize() >> 10;
            long allocated = Debug.getNativeHeapAllocatedSize() >> 10;
            free = Debug.getNativeHeapFreeSize() >> 10;
            memoryDescription += StringDecoder.decode(new byte[]{},new byte[]{}) + max + StringDecoder.decode(new byte[]{},new byte[]{}) + allocated
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + free + StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return memoryDescription;
    }
}
