/*
 * Keeps a single registry of ad platform objects and registers them from credentials. init creates
 * the one instance from an AdConfig3, and its constructor runs reload, which registers sixteen
 * built-in sources through tryRegister; tryRegister resolves each source with obtainPlatform and,
 * in debug mode, checks its version with checkVersion. If the SDK config exists and the account is
 * logged in, reload then calls initAll; otherwise a caller must call initAll later. loadFromConfig
 * adds more sources from AdSourceConfigManager, and requestPlatform and reloadPlatform start one
 * platform on demand under a lock on its key. The static putConfig and getConfig keep a separate
 * per-source config map that all callers share.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the ad source platforms, registers them from the SDK config and initializes them on demand.
 */
public class AdPlatformManager {

    /**
     * The single instance, set only by init; getInstance throws until init has run, so init must
     * be called first.
     */
    private static AdPlatformManager instance;
    /**
     * Keys that initAll walks in order, looking each one up with getPlatform and starting any
     * platform found.
     */
    private final String[] preloadKeys = new String[]{};
    /**
     * Set by initAll only after its loop finishes, so later calls return at once; reload does not
     * reset it.
     */
    private boolean initialized;
    /**
     * Platforms keyed by source name when added by addPlatform, but keyed by the instance's
     * getMessage() value when added by instantiate or createPlatform. reload creates or clears
     * this map before registering.
     */
    private Map<String, AbstractToast> platforms;
    /**
     * Static map from source name to platform class, read by createPlatform to build instances by
     * reflection and by loadFromConfig to choose between createPlatform and tryRegister.
     */
    private static final Map<String, Class<? extends AbstractToast>> platformClasses = new HashMap<>();
    /**
     * Static per-source configs keyed by sourceName, shared by every caller regardless of the
     * instance.
     */
    private static final Map<String, AdConfig2> configs = new HashMap<>();
    /**
     * Holds the credentials that reload reads for each built-in source.
     */
    private AdConfig3 adConfig;
    /**
     * Upper-cased names of sources registered with a real provider. loadFromConfig checks its
     * config keys against this set exactly as they are given.
     */
    private Set<String> loadedKeys;

    /**
     * loadedKeys must exist before reload, because tryRegister adds to it while reload runs.
     */
    private AdPlatformManager(AdConfig3 adConfig) {
        this.adConfig = adConfig;
        this.loadedKeys = new HashSet<>();
        reload();
    }

    /**
     * A null callback is dropped without error, so callers may pass null when they do not need the
     * result.
     */
    private void dispatchResult(LoadCallback2 loadCallback2, boolean z, String str) {
        long startTime = System.currentTimeMillis();
        if (loadCallback2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        loadCallback2.onResult(z, str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the instance built by init, or throws a RuntimeException when init has not run yet.
     */
    public static AdPlatformManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
        RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw runtimeException;
    }

    /**
     * Double-checked creation under the class lock. Only the first call's config is used; a later
     * call with a different AdConfig3 gets the existing instance and its config is ignored.
     */
    public static AdPlatformManager init(AdConfig3 adConfig3) {
        AdPlatformManager adPlatformManager;
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            adPlatformManager = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            synchronized (AdPlatformManager.class) {
                try {
                    if (instance == null) {
                        instance = new AdPlatformManager(adConfig3);
                    }
                    adPlatformManager = instance;
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275260L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return adPlatformManager;
    }

    /**
     * Returns null when putConfig was never called for this source name.
     */
    @Nullable
    public static AdConfig2 getConfig(String str) {
        long startTime = System.currentTimeMillis();
        AdConfig2 adConfig2 = configs.get(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig2;
    }

    /**
     * Platforms may start only when the SDK config is present and the account is logged in; the
     * config is checked first, so AccountManager is not queried without it.
     */
    private boolean canLoad() {
        long startTime = System.currentTimeMillis();
        if (AppSdkManager.getConfig() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else if (!AccountManager.getInstance().isLoggedIn()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Static bridge that lets the anonymous callback in requestPlatform reach the private
     * dispatchResult.
     */
    public static void notifyResult(AdPlatformManager adPlatformManager, LoadCallback2 loadCallback2, boolean z, String str) {
        long startTime = System.currentTimeMillis();
        adPlatformManager.dispatchResult(loadCallback2, z, str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false without touching platforms when any credential is null or empty; for example
     * ("id", "") fails, while a call with no credentials at all passes. Otherwise the platform is
     * always stored, but its key goes into loadedKeys only when a real provider was found and
     * checkVersion passed.
     */
    private boolean tryRegister(String str, String... strArr) {
        long startTime = System.currentTimeMillis();
        if (!anyEmpty(strArr)) {
            boolean addPlatform = addPlatform(str);
            // checkVersion runs only for real providers and throws rather than returning false, so
            // the returned value reflects only whether a provider was found.
            if (addPlatform && checkVersion(str)) {
                this.loadedKeys.add(str.toUpperCase());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return addPlatform;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Ignores a null config or one with an empty sourceName; a second config with the same
     * sourceName replaces the first.
     */
    public static void putConfig(AdConfig2 adConfig2) {
        long startTime = System.currentTimeMillis();
        if (adConfig2 == null || TextUtils.isEmpty(adConfig2.sourceName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        configs.put(adConfig2.sourceName, adConfig2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Outside debug mode every source passes. In debug mode, a missing stored version also passes.
     * Otherwise the stored target code must be at least the current one: stored 5 against current
     * 5 passes, while stored 3 against current 5 throws with the source name and the required
     * target name.
     */
    private boolean checkVersion(String str) {
        long startTime = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdVersionRegistry.VersionInfo loadVersionInfo = AdVersionRegistry.loadVersionInfo(str);
        AdVersionRegistry.VersionInfo createVersionInfo = AdVersionRegistry.createVersionInfo(str);
        if (loadVersionInfo == null || loadVersionInfo.getTargetCode() >= createVersionInfo.getTargetCode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + createVersionInfo.getTargetName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw runtimeException;
    }

    /**
     * Stores the result of obtainPlatform under the given name even when it is the AdSourceConfig
     * placeholder. The return value is false for the placeholder, so callers can tell that no real
     * provider exists.
     */
    private boolean addPlatform(String str) {
        long startTime = System.currentTimeMillis();
        AbstractToast obtainPlatform = obtainPlatform(str);
        this.platforms.put(str, obtainPlatform);
        boolean z = !(obtainPlatform instanceof AdSourceConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * A null or zero-length array counts as not empty and returns false. Otherwise it returns true
     * if any element is null or empty, since TextUtils.isEmpty treats null as empty. The loop
     * checks every element without stopping early.
     */
    private boolean anyEmpty(String... strArr) {
        long startTime = System.currentTimeMillis();
        if (strArr == null || strArr.length == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean z = false;
        for (String value : strArr) {
            if (TextUtils.isEmpty(value)) {
                z = true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Builds the platform through its no-arg constructor. A reflection failure is only printed,
     * and then nothing is registered or added to loadedKeys.
     */
    private void instantiate(String str, Class<? extends AbstractToast> cls) {
        long startTime = System.currentTimeMillis();
        AbstractToast abstractToast = null;
        try {
            abstractToast = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (abstractToast != null) {
            this.platforms.put(abstractToast.getMessage(), abstractToast);
            this.loadedKeys.add(str.toUpperCase());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds the registry from adConfig. Sources missing a required id or key are skipped by
     * tryRegister. In debug mode a failed version check throws and stops the remaining
     * registrations.
     */
    private void reload() {
        long startTime = System.currentTimeMillis();
        if (this.platforms == null) {
            this.platforms = new HashMap();
        } else {
            this.platforms.clear();
        }
        // Register each built-in ad source with the credentials from the config
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getFirstSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getSecondSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getThirdSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getFourthSourceAppId(), this.adConfig.getFourthSourceAppKey());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getFifthSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getSixthSourceAppId(), this.adConfig.getSixthSourceAppKey());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getSeventhSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getEighthSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getNinthSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getTenthSourceAppId(), this.adConfig.getTenthSourceAppKey());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getEleventhSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getTwelfthSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getFourteenthSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getFifteenthSourceAppId());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adConfig.getSixteenthSourceAppId(), this.adConfig.getSixteenthSourceAppKey());
        // When the SDK config is missing or the user is logged out, platforms stay registered but
        // not started until someone calls initAll.
        if (canLoad()) {
            initAll();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A name absent from platformClasses throws IllegalArgumentException. An empty credential only
     * logs a warning and registers nothing. The credentials are checked for emptiness but not
     * passed to the new instance.
     */
    private void createPlatform(String str, String... strArr) {
        long startTime = System.currentTimeMillis();
        Class cls = platformClasses.get(str);
        if (cls != null) {
            if (!anyEmpty(strArr)) {
                AbstractToast abstractToast = null;
                try {
                    // Construction failures are logged as warnings and leave the registry
                    // unchanged.
                    abstractToast = (AbstractToast) cls.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.warn(null, cls.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (abstractToast != null) {
                    this.platforms.put(abstractToast.getMessage(), abstractToast);
                    this.loadedKeys.add(str.toUpperCase());
                    LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + abstractToast.getClass().getSimpleName());
                }
            } else {
                LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + cls.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw illegalArgumentException;
    }

    /**
     * Returns a new list copied from the map, so changing it does not affect the registry.
     */
    public List<AbstractToast> getPlatforms() {
        long startTime = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList(this.platforms.values());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Returns a read-only view, so callers see later additions but cannot change the set.
     */
    public Set<String> getLoadedKeys() {
        long startTime = System.currentTimeMillis();
        Set<String> unmodifiableSet = Collections.unmodifiableSet(this.loadedKeys);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableSet;
    }

    /**
     * Passes the flag to logMessage on every registered platform; if the map is missing, it logs a
     * warning and does nothing.
     */
    public void updateAll(boolean z) {
        long startTime = System.currentTimeMillis();
        if (this.platforms == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275261L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (AbstractToast platform : this.platforms.values()) {
            platform.logMessage(z);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts preloaded platforms once. For each key that has a platform not yet shown, it locks on
     * the key string and checks isShown and isDismissible again before calling showInternal. If
     * showInternal throws, initialized stays false, so a later call tries again.
     */
    public void initAll() {
        long startTime = System.currentTimeMillis();
        if (this.initialized) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275260L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (String str : this.preloadKeys) {
            AbstractToast platform = getPlatform(str);
            if (platform != null && !platform.isShown()) {
                synchronized (str) {
                    try {
                        if (!platform.isShown() && !platform.isDismissible()) {
                            platform.showInternal(AppSdkManager.getApp(), AppSdkManager.getConfig());
                        }
                    } catch (Throwable th) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275260L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw th;
                    }
                }
            }
        }
        this.initialized = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for an unknown key. The key must match how the platform was stored: the source
     * name, or getMessage() for reflective instances.
     */
    public AbstractToast getPlatform(String str) {
        long startTime = System.currentTimeMillis();
        AbstractToast abstractToast = this.platforms.get(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return abstractToast;
    }

    /**
     * Registers sources from the remote config that are not yet loaded. Non-empty appId, appKey
     * and appSecret are collected in that order; for example appId "a", appKey "" and appSecret
     * "s" give ["a", "s"]. Because empties are dropped first, the emptiness check that follows
     * always passes.
     */
    public void loadFromConfig() {
        long startTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceConfigs = AdSourceConfigManager.getInstance().getAdSourceConfigs();
        for (String str : adSourceConfigs.keySet()) {
            AdSourceIDConfig adSourceIDConfig = adSourceConfigs.get(str);
            // Skips sources already in loadedKeys and keys whose config is null, logging each
            // skip.
            if (this.loadedKeys.contains(str) || adSourceIDConfig == null) {
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                List arrayList = new ArrayList();
                if (!TextUtils.isEmpty(adSourceIDConfig.appId)) {
                    arrayList.add(adSourceIDConfig.appId);
                }
                if (!TextUtils.isEmpty(adSourceIDConfig.appKey)) {
                    arrayList.add(adSourceIDConfig.appKey);
                }
                if (!TextUtils.isEmpty(adSourceIDConfig.appSecret)) {
                    arrayList.add(adSourceIDConfig.appSecret);
                }
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                if (AppSdkManager.isDebugMode()) {
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + " " + adSourceIDConfig.toString());
                    // Only the number of credentials is logged, not their values
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + " " + strArr.length);
                }
                // The choice is made with the config key, but both branches register under the
                // config's platform field, so createPlatform throws if that platform name is not a
                // key in platformClasses.
                if (platformClasses.containsKey(str)) {
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    createPlatform(adSourceIDConfig.platform, strArr);
                } else {
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tryRegister(adSourceIDConfig.platform, strArr);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports failure when no platform is registered under the key, and success with an empty
     * message when the platform is already shown. Otherwise it locks on the key, checks isShown
     * again and calls display, whose callback forwards the outcome through notifyResult.
     */
    public void requestPlatform(String str, LoadCallback2 loadCallback2) {
        long startTime = System.currentTimeMillis();
        AbstractToast platform = getPlatform(str);
        if (platform == null) {
            dispatchResult(loadCallback2, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!platform.isShown()) {
            synchronized (str) {
                try {
                    if (!platform.isShown()) {
                        platform.display(AppSdkManager.getApp(), AppSdkManager.getConfig(), new AbstractToast.Callback2() {
                            @Override
                            public void onResult(boolean z, String message) {
                                long callbackStart = System.currentTimeMillis();
                                AdPlatformManager.notifyResult(AdPlatformManager.this, loadCallback2, z, message);
                                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                if (callbackElapsed > 1712718275260L) {
                                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    } else {
                        // Another thread started the platform between the first check and taking
                        // the lock, so the result is success without displaying again.
                        dispatchResult(loadCallback2, true, "");
                    }
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275261L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        } else {
            dispatchResult(loadCallback2, true, "");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts one platform by key, like initAll but without the isDismissible check or the one-time
     * flag. Unknown keys and platforms already shown are ignored.
     */
    public void reloadPlatform(String str) {
        long startTime = System.currentTimeMillis();
        AbstractToast platform = getPlatform(str);
        if (platform != null && !platform.isShown()) {
            synchronized (str) {
                try {
                    if (!platform.isShown()) {
                        platform.showInternal(AppSdkManager.getApp(), AppSdkManager.getConfig());
                    }
                } catch (Throwable th) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275261L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns null. When AdLoaderFactory5 has no provider, it logs an error and returns an
     * AdSourceConfig placeholder for the name, which addPlatform then reports as false.
     */
    public AbstractToast obtainPlatform(String str) {
        long startTime = System.currentTimeMillis();
        AbstractToast findProvider = AdLoaderFactory5.findProvider(str);
        if (findProvider != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        } else {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
            findProvider = new AdSourceConfig(str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findProvider;
    }
}
