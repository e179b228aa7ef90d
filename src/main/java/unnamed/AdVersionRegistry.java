/*
 * Maps platform key strings to AdVersion constants and turns a key into a VersionInfo holding a
 * target code and name. The key table is filled once in the static block. loadVersionInfo checks
 * that table, then a cache, then AdPlatformManager's config. It caches what it builds, so
 * preloadAll can fill the cache by running it over every registered key. createVersionInfo takes
 * the code and name from the AdVersion constant instead and never touches the cache. Each method
 * measures its own elapsed time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * AdVersion 注册中心 - 管理所有广告平台 SDK 版本映射
 */
public class AdVersionRegistry {
    public static final String configKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configKeyB = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * The key set of this map decides which codes every lookup accepts and which codes preloadAll
     * walks, so a platform missing here is rejected everywhere.
     */
    public static final Map<String, AdVersion> adVersionMap = new HashMap<>();
    /**
     * Only loadVersionInfo writes here, and only after a config was found, so failed lookups are
     * never cached.
     */
    public static final Map<String, VersionInfo> versionInfoCache = new HashMap<>();

    static {
        // 平台标识 -> AdVersion 映射
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);

        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AdVersion.TopOn);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AdVersion.Bingomobi);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AdVersion.OPPO);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AdVersion.VIVO);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AdVersion.TANX);
        adVersionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AdVersion.ZJ);

    }

    /**
     * Returns null for a key absent from adVersionMap or for a key whose config is missing.
     * Otherwise it returns the cached instance, building and caching it on the first call.
     */
    public static VersionInfo loadVersionInfo(String code) {
        long startTime = System.currentTimeMillis();
        // The key is checked against the registry first, so an unknown code returns before the
        // cache or the config manager is consulted.
        final AdVersion version = adVersionMap.get(code);
        if (version == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275209L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A cache hit returns the same VersionInfo object on every call, so changes a caller makes
        // to its public fields are seen by later callers.
        if (versionInfoCache.containsKey(code)) {
            VersionInfo info = versionInfoCache.get(code);
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275209L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        // A null config returns without caching, so the next call for the same code asks
        // AdPlatformManager again.
        AdConfig2 config = AdPlatformManager.getConfig(code);
        if (config == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275209L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The values here come from the config's sourceId and description, not from the AdVersion
        // constant, so they can differ from what createVersionInfo returns for the same code.
        VersionInfo info = new VersionInfo();
        info.targetCode = config.sourceId;
        info.targetName = config.description;
        versionInfoCache.put(code, info);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275209L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * The result of each lookup is discarded; the call is run only for the caching side effect
     * inside loadVersionInfo.
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        // The keys are visited in HashMap order, which is unspecified, so no platform is
        // guaranteed to load before another.
        final Set<String> codes = adVersionMap.keySet();
        for (String code : codes) {
            loadVersionInfo(code);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275209L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new, uncached VersionInfo on every call. An unknown code still yields an object,
     * left with targetCode 0 and targetName null.
     */
    @NonNull public static VersionInfo createVersionInfo(String code) {
        long startTime = System.currentTimeMillis();
        final VersionInfo info = new VersionInfo();
        final AdVersion version = adVersionMap.get(code);
        if (version == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275209L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        info.targetCode = version.getTargetCode();
        info.targetName = version.getTargetName();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275209L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Plain holder with public mutable fields, filled directly by the registry methods above.
     */
    public static final class VersionInfo {
        public int targetCode;
        public String targetName;

        /**
         * Returns the field as it is, which may be null when the object came from an unknown code.
         */
        public String getTargetName() {
            long startTime = System.currentTimeMillis();
            String result = targetName;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275209L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int getTargetCode() {
            long startTime = System.currentTimeMillis();
            int result = targetCode;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275209L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

    }
}
