/*
 * Holds one process-wide map from ad source ID to AdSourceIDConfig, filled by init from
 * PositionConfigCache.loadAdSourceMap. getInstance throws IllegalStateException until init has run
 * at least once. init creates the instance lazily and replaces the whole map on every call.
 * refresh reruns init, and clear first empties the current map in place. Lookups tolerate a null
 * map. Every method measures its own run time and prints it only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    
    /**
     * Stays null until the first init call, and is never reset afterwards.
     */
    private static AdSourceConfigManager instance;
    
    /**
     * init replaces this reference, so a map returned earlier by getAdSourceConfigs keeps its old
     * contents unless clear emptied it first.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();
    
    private AdSourceConfigManager() {
    
    }
    
    /**
     * Does not create the instance itself, so init (or refresh or clear) must run before the first
     * call.
     */
    public static AdSourceConfigManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long end = System.currentTimeMillis();
            // Elapsed milliseconds are printed only above this fixed threshold; the same check
            // closes every method here.
            if (end - start > 1712718275175L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            throw exception;
            
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712718275175L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return instance;
    }
    
    
    @Deprecated
    public static void init(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        
        // Replaces the map outright instead of merging, so entries missing from the cache
        // disappear after each reload.
        instance.adSourceConfigs = PositionConfigCache.loadAdSourceMap();
        
        LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.adSourceConfigs.toString());
        long end = System.currentTimeMillis();
        if (end - start > 1712718275175L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }
    
    public static void clear() {
        long start = System.currentTimeMillis();
        if (instance != null) {
            // Empties the live map before the reload, so callers still holding the old reference
            // returned by getAdSourceConfigs see it empty.
            instance.adSourceConfigs.clear();
        }
        refresh();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275175L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void refresh() {
        long start = System.currentTimeMillis();
        init(null);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275175L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Never returns null: a null map yields a fresh empty HashMap, and entries put into that copy
     * are lost. Otherwise the live map itself is returned.
     */
    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        long start = System.currentTimeMillis();
        if (adSourceConfigs == null) {
            HashMap<String, AdSourceIDConfig> returnData = new HashMap<>();
            long end = System.currentTimeMillis();
            if (end - start > 1712718275175L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return returnData;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712718275175L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return adSourceConfigs;
    }
    
    /**
     * Returns null in three cases: the map is null, the ID is absent, or the ID is mapped to null.
     */
    public AdSourceIDConfig getConfig(String adSourceID) {
        long start = System.currentTimeMillis();
        if (adSourceConfigs == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1712718275175L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return null;
        }
        if (!adSourceConfigs.containsKey(adSourceID)) {
            long end = System.currentTimeMillis();
            if (end - start > 1712718275175L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return null;
        }
        AdSourceIDConfig pushConfig = adSourceConfigs.get(adSourceID);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275175L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return pushConfig;
    }
    
}
