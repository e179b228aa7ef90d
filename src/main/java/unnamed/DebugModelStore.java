/*
 * Keeps one process-wide list of DebugModel objects behind a lazily created singleton. getInstance
 * builds the store on its first call under a class lock, and later calls return that same object.
 * clear empties the list and returns the store so calls can be chained. getModels hands out the
 * list field itself, so callers see the shared contents and can change them. Apart from the
 * constructor, each method times its body in milliseconds and prints the elapsed time only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储列表
 */
public class DebugModelStore {
    
    /**
     * Declared volatile so a thread that reads a non-null instance outside the lock also sees it
     * fully constructed, which the double-checked locking in getInstance relies on.
     */
    private static volatile DebugModelStore instance;
    private List<DebugModel> models = new ArrayList<>();

    private DebugModelStore(Context context) {
    }

    public static DebugModelStore getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugModelStore.class) {
                // The check is repeated inside the lock because two threads may both pass the
                // outer check; only the first one to enter creates the store.
                if (instance == null) {
                    instance = new DebugModelStore(context);
                }
            }
        }
        DebugModelStore debugModelStore = instance;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelStore;
    }

    /**
     * 清除所有缓存的debugModel
     */
    public DebugModelStore clear() {
        long start = System.currentTimeMillis();
        models.clear();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public DebugModelStore add(DebugModel model){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void flush(){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void remove(DebugModel model){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<DebugModel> getModels() {
        long start = System.currentTimeMillis();
        // The field is returned as is, so a later clear() also empties a list a caller already
        // holds.
        List<DebugModel> list = models;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public DebugModel getModel(long id) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275979L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
