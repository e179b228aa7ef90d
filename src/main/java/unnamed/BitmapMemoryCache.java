/*
 * Base memory cache for Universal Image Loader that maps keys to Reference-wrapped bitmaps in a
 * synchronized HashMap. Subclasses choose the reference type in wrap. get and remove unwrap it and
 * return null when the key is absent or the referent has been cleared by the garbage collector.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BitmapMemoryCache implements MemoryCache {
    private final Map<String, Reference<Bitmap>> references = Collections.synchronizedMap(new HashMap<>());

    public BitmapMemoryCache() {
    }

    // Wraps the bitmap in the reference type this cache keeps.
    public abstract Reference<Bitmap> wrap(Bitmap bitmap);

    @Override
    public void clear() {
        this.references.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = this.references.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // Always reports success and replaces any entry already stored under the key.
        this.references.put(key, this.wrap(bitmap));
        return true;
    }

    @Override
    public Collection<String> keys() {
        // Holding the map's lock while copying keeps the copy from racing with concurrent puts and
        // removes. Callers then iterate the copy without holding the lock.
        synchronized (this.references) {
            return new HashSet<>(this.references.keySet());
        }
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> reference = this.references.remove(key);
        return reference == null ? null : reference.get();
    }
}
