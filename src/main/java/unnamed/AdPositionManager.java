/*
 * Loads ad position configurations for pages and prepares them for the ad loaders. loadPosition
 * first asks AdConfigManager for a ready preset config. If one exists, it is passed straight to
 * requestPosition; otherwise AdConfigClient fetches the config over the network, sending success
 * to requestPosition and failure to handleLoadError. Either way, deliverConfig copies
 * position-level fields onto every ad and bid item before the page's handler receives the bean,
 * and PositionConfigCache stores it through writePositionConfig or putMemoryPositionConfig
 * depending on checkRequestAllowed. Separate entry points fetch preload settings, product-ID
 * mappings and high-eCPM pool configs, each parsed with fastjson and reported through a
 * BidCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Positions management
 * 广告配置管理类
 */
public class AdPositionManager {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AdPositionManager instance;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The application context is stored rather than the caller's, so this long-lived singleton
     * does not hold on to an Activity.
     */
    private final Context appContext;
    /**
     * Issues every network request made here: ad config, settings, product mappings and the
     * high-eCPM pool request.
     */
    private final AdConfigClient configFetcher;
    private final BottomAdPoolLoader localConfigStore;

    private AdPositionManager(Context context) {
        appContext = context.getApplicationContext();
        configFetcher = new AdConfigClient(appContext);
        localConfigStore = new BottomAdPoolLoader();
    }

    /**
     * Final step for a config from the preset or network path. When the bean asks for a previous
     * strategy, a config stored earlier for the same position replaces it, and the result is then
     * delivered through a listener that caches it before notifying the page handler.
     */
    private void requestPosition(PageConfig pageConfig, PositionConfigBean configLocal) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registered before any null check, so the position is recorded even when configLocal is
        // null.
        PositionConfigCache.addShownPosition(pageConfig.getDescription());
        PositionConfigBean positionConfigBean = null;
        if (configLocal != null) {
            // Marks the bean as not coming from the failure fallback; handleLoadError sets this
            // flag to true instead.
            configLocal.setLocalCacheConfig(false);
            if (configLocal.isUsePreStg()) {
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription());
                // Keyed by the page description, the same key used by writePositionConfig below
                // and by the fallback in handleLoadError.
                positionConfigBean = PositionConfigCache.loadPositionConfig(pageConfig.getDescription());
                if (positionConfigBean != null) {
                    if (AppSdkManager.isDebugMode()) {
                        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean));
                    }
                    // The reason must be set before deliverConfig runs, because applyConfigItems
                    // copies it onto every item at that point.
                    positionConfigBean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Wraps the page handler so that caching always happens before the handler sees the bean.
        deliverConfig(pageConfig, new AdConfigListener() {
            @Override
            public void onSuccess(PositionConfigBean positionConfig) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (positionConfig != null) {
                    // Only configs that pass checkRequestAllowed are written; for example, a
                    // preset config from loadPosition has usePresetCache set to true, so it fails
                    // the check and goes to memory only.
                    if (isRequestAllowed(AdPositionManager.this, pageConfig, positionConfig)) {
                        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PositionConfigCache.writePositionConfig(pageConfig.getDescription(), positionConfig);
                    } else {
                        PositionConfigCache.putMemoryPositionConfig(pageConfig.getDescription(), positionConfig);
                    }
                }
                // With no handler, a successful config is still cached but nobody is notified.
                if (pageConfig.getHandler() != null) {
                    pageConfig.getHandler().onSuccess(positionConfig);
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1712718275062L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Errors are forwarded unchanged and nothing is cached on this path.
                if (pageConfig.getHandler() != null) {
                    pageConfig.getHandler().onError(errorCode, errorDesc);
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1712718275062L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, positionConfigBean != null ? positionConfigBean : configLocal);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position-level fields of posConfig onto each item in place, so every item carries
     * its own strategy, module, limit and source data. A null or empty list changes nothing.
     * pageKey may be null when called for pools, leaving the product ID null.
     */
    private void applyConfigItems(String pageKey, String posId, PositionConfigBean posConfig, List<PositionConfigBean.PositionConfigItem> items) {
        long currentTimeMillis = System.currentTimeMillis();
        if (items == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem positionConfigItem : items) {
            // Every field read here must already be set on posConfig; fillPoolConfigs relies on
            // this by filling the position IDs and name before calling this method.
            positionConfigItem.setVAdPosId(posConfig.getVAdPosId());
            positionConfigItem.setVadPosName(posConfig.getVadPosName());
            positionConfigItem.setAdProductID(pageKey);
            positionConfigItem.setAdPositionID(posId);
            positionConfigItem.setStgId(posConfig.getStgId());
            positionConfigItem.setStgName(posConfig.getStgName());
            positionConfigItem.setCrowdId(posConfig.getCrowdId());
            positionConfigItem.setModuleId(posConfig.getModuleId());
            positionConfigItem.setModuleName(posConfig.getModuleName());
            positionConfigItem.setCpAdPosId(posConfig.getCpAdPosId());
            positionConfigItem.setAdPosName(posConfig.getAdPosName());
            positionConfigItem.setAdPositionType(posConfig.getAdPositionType());
            positionConfigItem.setAdPositionTypeName(posConfig.getAdPositionTypeName());
            // The position's show limit becomes each item's maximum show count, under a different
            // field name.
            positionConfigItem.setMaxShowCount(posConfig.getShowLimit());
            positionConfigItem.setEcpmLimit(posConfig.getEcpmLimit());
            positionConfigItem.setMuted(posConfig.getMuted());
            positionConfigItem.setIp(posConfig.getIp());
            positionConfigItem.setAutoStrategyId(posConfig.getAutoStrategyId());
            positionConfigItem.setAutoStrategyType(posConfig.getAutoStrategyType());
            positionConfigItem.setBidStrategyType(posConfig.getBidStrategyType());
            positionConfigItem.setUsePresetCache(posConfig.isUsePresetCache());
            // Because the reason is copied here, any later change to the bean's reason does not
            // reach items already stamped.
            positionConfigItem.setUseLocalStgReason(posConfig.getUseLocalStgReason());
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Performs the common delivery steps in a fixed order. It refreshes the login state for any
     * nonzero algorithm strategy, then does nothing more when there is no listener. A null or
     * empty config becomes an error with code -1. Otherwise it fills a default IP, stamps both
     * item lists and reports success.
     */
    private void deliverConfig(PageConfig pageConfig, AdConfigListener adConfigListener, PositionConfigBean positionConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfig != null && positionConfig.getAlgStrategy() != 0) {
            // This runs before the listener null check, so the refresh happens even when no one
            // receives the result.
            LoginStateStore.getInstance().refreshLoginState();
        }
        if (adConfigListener == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (positionConfig == null || positionConfig.isEmpty()) {
            adConfigListener.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1712718275063L) {
                System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The default IP must be filled before applyConfigItems, which copies getIp onto each
            // item; in the other order, items would keep an empty IP.
            if (TextUtils.isEmpty(positionConfig.getIp())) {
                positionConfig.setIp(AdConfigManager2.getInstance().getConfigKey());
            }
            // The page name is used as the product ID and the description as the position ID, for
            // the ad list and the bid list alike.
            applyConfigItems(pageConfig.getName(), pageConfig.getDescription(), positionConfig, positionConfig.getAdConfig());
            applyConfigItems(pageConfig.getName(), pageConfig.getDescription(), positionConfig, positionConfig.getBidConfigs());
            adConfigListener.onSuccess(positionConfig);
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis > 1712718275063L) {
                System.out.println((currentTimeMillis4 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Maps a request failure to a code and message pair. The default is -500 with the class name
     * and message. A YGServerError uses its own code, a ParseError appends every stack frame, a
     * TimeoutError gives 500, a NoConnectionError keeps -500 with a replacement message, and any
     * other type gives -1.
     */
    private Pair<Integer, String> describeError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = volleyError.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage();
        int i = -500;
        // The instanceof chain stops at the first match, so its order decides the branch for an
        // error that matches more than one type.
        if (volleyError instanceof YGServerError) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
            i = ((YGServerError) volleyError).getErrorCode();
        } else if (volleyError instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (StackTraceElement stackTraceElement : volleyError.getStackTrace()) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(stackTraceElement.toString());
            }
            str = str + sb.toString();
        } else if (volleyError instanceof TimeoutError) {
            // Positive 500 separates timeouts from the -500 default; for example, a
            // NoConnectionError keeps -500 and only its message changes.
            i = 500;
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (volleyError instanceof NoConnectionError) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            i = -1;
        }
        Pair<Integer, String> pair = new Pair<>(Integer.valueOf(i), str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    /**
     * Prepares pool configs, which have no position of their own. The pool ID is used as both
     * position IDs and the pool name as the position name; this must happen before
     * applyConfigItems, which reads those fields. A null list is skipped.
     */
    private void fillPoolConfigs(List<? extends PositionConfigBean> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (list != null) {
            for (PositionConfigBean positionConfigBean : list) {
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                applyConfigItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                applyConfigItems(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Re-serializes the response JSON and parses it into the high-eCPM bean, then prepares its
     * four pool lists. onSuccess is called even when parsing yields null, so the callback must
     * handle a null bean; null lists inside it are skipped by fillPoolConfigs.
     */
    private void parseHighEcpmConfig(BidCallback bidCallback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = (HighEcpmPositionConfigBean) JSON.parseObject(jSONObject.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            fillPoolConfigs(highEcpmPositionConfigBean.poolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.errorPoolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.bottomAdPoolConfigs);
            fillPoolConfigs(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        }
        bidCallback.onSuccess(highEcpmPositionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the anonymous listener in requestPosition; it only delegates to
     * checkRequestAllowed.
     */
    public static boolean isRequestAllowed(AdPositionManager adPositionManager, PageConfig pageConfig, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean checkRequestAllowed = adPositionManager.checkRequestAllowed(pageConfig, positionConfigBean);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checkRequestAllowed;
    }

    /**
     * Returns true only when the bean uses neither a previous strategy nor the preset cache and is
     * not a bid strategy on a page without pages. For example, a bid strategy whose page has two
     * pages and both flags false passes, while the same bean with a null or empty page list fails.
     */
    private boolean checkRequestAllowed(PageConfig pageConfig, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = positionConfigBean.isBidStrategy() && (pageConfig.getPages() == null || pageConfig.getPages().size() == 0);
        boolean isUsePreStg = positionConfigBean.isUsePreStg();
        boolean isUsePresetCache = positionConfigBean.isUsePresetCache();
        boolean z2 = (isUsePreStg || z || isUsePresetCache) ? false : true;
        // The reason is logged only when the config is refused and logging is on, and the
        // preset-cache case logs nothing.
        if (LogUtils.isEnabled() && !z2) {
            if (isUsePreStg) {
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (z) {
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z2;
    }

    // On a failed request, falls back to the cached or preset config unless there is no connection
    private void handleLoadError(PageConfig pageConfig, VolleyError volleyError) {
        // The fallback is skipped for NoConnectionError and for pages that have pages. Otherwise
        // it tries the stored config for the description first, then the preset result from
        // AdConfigManager at index 0.
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean positionConfigBean;
        if (!(volleyError instanceof NoConnectionError)) {
            if (!pageConfig.hasPages()) {
                positionConfigBean = PositionConfigCache.loadPositionConfig(pageConfig.getDescription());
                if (positionConfigBean == null) {
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getClass().getSimpleName());
                    positionConfigBean = AdConfigManager.getInstance().getAdResult(pageConfig.getDescription(), 0).getConfig();
                    if (positionConfigBean == null) {
                        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError);
                positionConfigBean = null;
            }
        } else {
            positionConfigBean = null;
        }
        // Computed in both outcomes: it becomes either the reason text on a fallback config or the
        // arguments of the handler's error.
        Pair<Integer, String> pair = describeError(volleyError);
        if (positionConfigBean != null) {
            // Marks the bean as a failure fallback, the opposite of what requestPosition sets.
            positionConfigBean.setLocalCacheConfig(true);
            positionConfigBean.setUseLocalStgReason(pair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + pair.second);
            // deliverConfig is called directly, bypassing requestPosition, so the fallback is
            // never written through writePositionConfig or registered as shown, and it is put in
            // memory only after delivery.
            deliverConfig(pageConfig, pageConfig.getHandler(), positionConfigBean);
            PositionConfigCache.putMemoryPositionConfig(pageConfig.getDescription(), positionConfigBean);
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no fallback, the handler gets the mapped code; for example, a TimeoutError arrives
        // as 500.
        if (pageConfig.getHandler() != null) {
            pageConfig.getHandler().onError(pair.first, pair.second);
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked lazy creation; the context matters only on the first successful call, and
     * later context arguments are ignored.
     */
    public static AdPositionManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdPositionManager.class) {
                try {
                    if (instance == null) {
                        instance = new AdPositionManager(context);
                    }
                } catch (Throwable e) {
                    long currentTimeMillis3 = System.currentTimeMillis();
                    if (currentTimeMillis3 - currentTimeMillis > 1712718275063L) {
                        System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The throwable is rethrown and instance stays null, so the next call tries to
                    // construct it again.
                    throw e;
                }
            }
        }
        AdPositionManager adPositionManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionManager;
    }

    /**
     * Fetches the settings response and parses it into a PreLoadBean. A null parse result gives
     * onError with a fixed message, and a network failure passes the error's own message, which
     * may be null.
     */
    public void preLoad(BidCallback<PreLoadBean> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        configFetcher.requestSettings(jSONObject -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            PreLoadBean preLoadBean = JSON.parseObject(jSONObject.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                bidCallback.onSuccess(preLoadBean);
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1712718275063L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            bidCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis4 = System.currentTimeMillis();
            if (currentTimeMillis4 - currentTimeMillis2 > 1712718275063L) {
                System.out.println((currentTimeMillis4 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            bidCallback.onError(volleyError.getMessage());
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis2 > 1712718275063L) {
                System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both listeners are built first so that the preset path and the network path share the same
     * success handling.
     */
    public void loadPosition(PageConfig pageConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        Response.Listener<PositionConfigBean> successListener = posConfig -> requestPosition(pageConfig, posConfig);
        Response.ErrorListener errorListener = volleyError -> handleLoadError(pageConfig, volleyError);
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        PositionConfigHolder adResult = adConfigManager.loadAd(pageConfig.getDescription(), pageConfig.isActive());
        PositionConfigBean positionConfigBean = null;
        // The assignment inside the condition means a ready result with a null config still falls
        // through to the network request.
        if (adResult.ready && (positionConfigBean = adResult.getConfig()) != null) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            positionConfigBean.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Setting the preset flag makes checkRequestAllowed refuse the bean, so preset configs
            // are kept only in memory.
            positionConfigBean.setUsePresetCache(true);
            // Called synchronously, so the page handler may run on the caller's thread before
            // loadPosition returns.
            successListener.onResponse(positionConfigBean);
        } else {
            // Only this branch can reach handleLoadError; the preset branch never fails over to
            // it.
            configFetcher.requestAdConfig(pageConfig, successListener, errorListener);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a single array field from the response and parses it into mapping beans. A missing
     * array and a network failure both call onError with null, so the caller cannot tell them
     * apart.
     */
    public void fetchProdIdMappings(BidCallback<List<AdProdID2PosAdIDBean>> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        configFetcher.requestConfig(jSONObject -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray == null) {
                bidCallback.onError(null);
            } else {
                bidCallback.onSuccess(JSON.parseArray(optJSONArray.toString(), AdProdID2PosAdIDBean.class));
            }
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis2 > 1712718275063L) {
                System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            bidCallback.onError(null);
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis2 > 1712718275063L) {
                System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response to this request is handed to parseHighEcpmConfig, and a failure is reported
     * with the error's message, which may be null.
     */
    public void fetchHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> bidCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        configFetcher.postOperationCount(jSONObject -> parseHighEcpmConfig(bidCallback, jSONObject), volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            bidCallback.onError(volleyError.getMessage());
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis2 > 1712718275063L) {
                System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1712718275063L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
