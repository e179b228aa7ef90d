/*
 * Decides whether to run an extra round of ad loading and then starts it. loadAds first checks the
 * shared inProgress flag and an eCPM threshold, then requests a list of per-platform parameters
 * from a server. The callback builds a lowercase platform map and runs filterLoaders over the
 * loader sets of four LoaderCache2 caches into one shared selection map, which it hands to
 * loadAll. loadAll checks each selected loader with isLoaderAvailable and starts a new
 * AdPositionLoader for those that pass. The flag is set before the request and cleared on the
 * threshold-fail return and on both return paths of the callback, so further calls are refused
 * until the callback has run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every member is static, so the in-progress flag and all state touched here are shared by every
 * caller in the process.
 */
public class AdLoadController3 {

    // 表示加载广告的操作是否在进行中
    private static final AtomicBoolean inProgress = new AtomicBoolean(false);

    // 加载广告的主要方法，传入上下文和ecpm值
    public static void loadAds(Context context, double localEcpm) {
        // startTime feeds only the elapsed-time print checks; every method below opens with the
        // same measurement.
        long startTime = System.currentTimeMillis();

        // 如果当前正在加载广告，则直接返回
        if (inProgress.get()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            // Elapsed milliseconds are printed only when they exceed this fixed limit, the same
            // check repeated at each exit of every method here.
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The flag is left untouched on this path, because the call that set it is the one
            // that clears it.
            return;
        }

        // 设置标志位，表示开始加载广告
        inProgress.set(true);
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fallback threshold used when AdConfigManager2 returns no policy; a non-null config
        // replaces it entirely, even with a lower value.
        double policyEcpm = 500.0;

        // 获取风险配置的ecpm阈值
        AdConfig4.RiskEcpmConfig config = AdConfigManager2.getInstance().getPolicy();
        if (config != null) {
            policyEcpm = config.threshold;
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + policyEcpm);
        }
        // 检查本地ecpm是否达到配置阈值，如果未达到则直接返回
        if (localEcpm < policyEcpm) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + localEcpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + policyEcpm);
            // The flag was already set above, so it must be cleared here or every later call would
            // return early. Example: localEcpm 300 with no config gives 300 < 500 and ends here;
            // localEcpm 500 equals the threshold and goes on to the fetch.
            inProgress.set(false);
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取异常参数并处理回调
        fetchAbnormalParams(value -> {
            // Runs when the fetch reports a result; usedTime first holds the start instant and is
            // later turned into an elapsed value by subtraction.
            long usedTime = System.currentTimeMillis();
            // 检查接口返回值，如果为空或小于1则直接返回
            if (value == null || value.size() < 1) {
                // A null list comes from a network error, a null or unparsable response, or a
                // response with no risk platform list, so all of those cases end here.
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing the flag here lets a later loadAds call try again.
                inProgress.set(false);
                usedTime = System.currentTimeMillis() - usedTime;
                if (usedTime > 1712718275224L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 构建平台映射
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = buildPlatformMap(value);

            // In debug mode the whole platform map is serialized with fastjson for the log.
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformMap));
            }

            // Shared by the four filterLoaders calls below; keys are bid ids or loader names, so a
            // loader from a later cache replaces one from an earlier cache under the same key.
            ArrayMap<String, AdLoader> selectedLoaders = new ArrayMap<>();
            // 过滤并保存符合条件的加载器
            filterLoaders(
                    LoaderCache2.getDefaultProvider().getLoaderSets(),
                    platformMap,
                    selectedLoaders,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            filterLoaders(
                    LoaderCache2.getDefaultTracker().getLoaderSets(),
                    platformMap,
                    selectedLoaders,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            filterLoaders(
                    LoaderCache2.getDefaultSession().getLoaderSets(),
                    platformMap,
                    selectedLoaders,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // The caches are scanned in a fixed order (provider, tracker, session, store), and
            // that order decides which loader keeps a colliding key.
            filterLoaders(
                    LoaderCache2.getDefaultStore().getLoaderSets(),
                    platformMap,
                    selectedLoaders,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // 执行加载器
            loadAll(context, selectedLoaders);
            // 重置加载标志位
            inProgress.set(false);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            usedTime = System.currentTimeMillis() - usedTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // Measures only the part of loadAds up to fetchAbnormalParams returning; time spent in the
        // callback is measured separately inside it.
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 构建平台映射，将异常参数按平台小写形式存入ArrayMap
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> value) {
        long startTime = System.currentTimeMillis();

        // Keys are lowercased so lookups in filterLoaders ignore case; params whose platforms
        // differ only by case collapse, the later one winning, e.g. "Foo" then "foo" leave one key
        // "foo" holding the second.
        ArrayMap<String, AbnormalParamResp.AbnormalParam> tempMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam param : value) {
            // A param without a platform cannot be keyed and is dropped.
            if (param.getPlatform() == null) continue;
            tempMap.put(param.getPlatform().toLowerCase(), param);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tempMap;
    }

    // 过滤并保存符合条件的加载器
    private static void filterLoaders(Collection<? extends SortedSet<AdLoaderEntry>> loaderSets,
                                      ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap,
                                      ArrayMap<String, AdLoader> selectedLoaders, String cacheName) {
        // Adds to selectedLoaders each loader that passes every platform check; a loader failing a
        // check is logged and skipped, and selectedLoaders is never cleared here.
        long startTime = System.currentTimeMillis();

        // A null or empty collection only logs the cache name and adds nothing.
        if (loaderSets == null || loaderSets.isEmpty()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (SortedSet<AdLoaderEntry> loaderSet : loaderSets) {
            // Null sets, entries and loaders are skipped so one bad element does not stop the
            // scan.
            if (loaderSet == null) {
                continue;
            }
            for (AdLoaderEntry loaderEntry : loaderSet) {
                if (loaderEntry == null) {
                    continue;
                }
                AdLoader loader = loaderEntry.loader;
                if (loader == null) {
                    continue;
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEntry.toString());
                String platform;
                // Without a source the platform name falls back to a fixed value from
                // StringDecoder, which still goes through the same lowercase lookup.
                if (loader.getSource() != null) {
                    platform = loader.getSource().getName();
                } else {
                    platform = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Lowercasing here matches the keys built in buildPlatformMap.
                if (!platformMap.containsKey(platform.toLowerCase())) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformMap.keySet().toString());
                    continue;
                }
                AbnormalParamResp.AbnormalParam param = platformMap.get(platform.toLowerCase());
                // Guards against a key mapped to null, since containsKey alone does not rule that
                // out.
                if (param == null) {
                    continue;
                }
                // The ad id passes if the param's id list holds either the loader's own ad id or
                // one fixed decoded marker value, so that marker lets every ad id of the platform
                // through.
                if (!param.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !param.getAdIds().contains(loader.getAdId())) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                    continue;
                }
                // Same rule for position type: a list containing -99 accepts every type, otherwise
                // the loader's own type must be listed. Example: [1, 3] accepts type 3 and rejects
                // 2, while [-99] accepts both.
                if (!param.getAdPosTypes().contains(-99) && !param.getAdPosTypes().contains(loader.getAdPosType())) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPosType());
                    continue;
                }
                // Only loaders whose eCPM threshold is above the param's eCPM are kept. Example: a
                // param eCPM of 200 keeps a loader with threshold 300 but skips thresholds 200 and
                // 150, since equality also skips.
                if (param.getEcpm() >= loader.getEcpmThreshold()) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getEcpmThreshold()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + param.getEcpm());
                    continue;
                }
                // When the param excludes bidding, a bidding or preloaded loader is skipped; with
                // includeBid true both kinds pass.
                if (!param.isIncludeBid() && (loader.isBidding() || loader.isPreloaded())) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }
                // A non-empty bid id is preferred as the key, otherwise the loader name is used,
                // so two loaders with the same name and no bid id end as one entry.
                String loaderKey = TextUtils.isEmpty(loader.getBidId()) ? loader.getLoaderName() : loader.getBidId();
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheName
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderKey);
                // The loader is marked selected before loadAll runs isLoaderAvailable, so a loader
                // rejected there stays marked.
                loader.setSelected(true);
                selectedLoaders.put(loaderKey, loader);
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 检查加载器是否可用
    private static boolean isLoaderAvailable(AdLoader loader) {
        // Returns true only when no check below matches; the checks run from the position loader's
        // own state to lookups in the four caches, and the first match logs and returns false.
        long startTime = System.currentTimeMillis();

        if (loader == null || loader.getPositionLoader() == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdPositionLoader positionLoader = loader.getPositionLoader();
        // A closed position loader is not started again.
        if (positionLoader.isClosed()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Position loaders with bidding enabled are rejected here, apart from the isBidding filter
        // in filterLoaders.
        if (positionLoader.isBiddingEnabled()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A position that is already ready is skipped so it is not loaded twice.
        if (positionLoader.isReady()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Any entry the provider cache already holds under positionId2 blocks the load.
        if (LoaderCache2.getDefaultProvider().get(positionLoader.getPositionId2()) != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The tracker lookup counts only when the position has no valid view config; with a valid
        // one, an existing tracker entry does not block.
        boolean exists = positionLoader.getViewConfig() != null && positionLoader.getViewConfig().isValid();
        if (!exists && LoaderCache2.getDefaultTracker().findLoader(positionLoader.getTrackerKey(), true) != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The session and store caches block the load when they already hold a loader for this
        // position's keys.
        if (LoaderCache2.getDefaultSession().findLoader(positionLoader.getSessionKey(), positionLoader.getPositionId(),
                positionLoader.getAdUnitId(), true) != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (LoaderCache2.getDefaultStore().findLoader(positionLoader.getSequence()) != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only after every check above has passed.
        return true;
    }

    // 启动加载器
    private static void startLoader(Context context, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        // A null context or loader starts nothing.
        if (context == null || loader == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new AdPositionLoader is built from the loader name wrapped in TextWrapper, not taken
        // from loader.getPositionLoader(), and resetAndLoad starts its load.
        TextWrapper textWrapper = new TextWrapper(loader.getLoaderName());
        new AdPositionLoader(context, textWrapper)
                .resetAndLoad();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 加载所有加载器
    private static void loadAll(Context context, ArrayMap<String, AdLoader> selectedLoaders) {
        long startTime = System.currentTimeMillis();

        // An empty selection, as when no loader passed filterLoaders, starts nothing.
        if (selectedLoaders == null || selectedLoaders.isEmpty()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275224L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each key's loader is read back from the map; null values and loaders failing
        // isLoaderAvailable are skipped, and the rest are started in the map's iteration order.
        for (String key : selectedLoaders.keySet()) {
            AdLoader loader = selectedLoaders.get(key);
            if (loader != null && isLoaderAvailable(loader)) {
                startLoader(context, loader);
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取异常参数的方法
    private static void fetchAbnormalParams(Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        // Sends one request for the per-platform parameters; each listener call hands observer
        // either the parsed list or null.
        long startTime = System.currentTimeMillis();

        // The first argument depends on the AdSdkApi mode, one decoded value for mode 0 and
        // another for any other mode; the resulting key is used as the request URL.
        String url = DeviceReportHelper.buildTimestampedKey(
                ModuleRegistry.getModule(AdSdkApi.class).getMode() == 0
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // The request is built with the application from AppSdkManager, not the caller's context.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                .setUrl(url)
                .setListener(response -> {
                    long usedTime = System.currentTimeMillis();
                    List<AbnormalParamResp.AbnormalParam> params = null;
                    // A null response skips parsing and sends null to the observer.
                    if (response != null) {
                        String resultString = response.toString();
                        if (AppSdkManager.isDebugMode()) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        }
                        // A parse exception is swallowed and params stays null, so malformed JSON
                        // looks to loadAds the same as a failed request.
                        try {
                            AbnormalParamResp abnormalParamResp = JSON.parseObject(resultString, AbnormalParamResp.class);
                            if (abnormalParamResp != null) {
                                // Only the risk platform list is kept from the parsed response; if
                                // it is null, null is passed on.
                                params = abnormalParamResp.getRiskPlatforms();
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The null check lets the request go out even when nothing consumes the
                    // result.
                    if (observer != null) {
                        observer.onChanged(params);
                    }
                    usedTime = System.currentTimeMillis() - usedTime;
                    if (usedTime > 1712718275224L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long usedTime = System.currentTimeMillis();
                    if (observer != null) {
                        // Errors carry no detail to the caller; null makes loadAds clear its flag
                        // and stop.
                        observer.onChanged(null);
                    }
                    usedTime = System.currentTimeMillis() - usedTime;
                    if (usedTime > 1712718275224L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setRetryCount(1)
                .setRetryPolicy(new RequestRetryPolicy(15000, 3, 1.0F))
                .build();
        // Results reach loadAds only through the two listeners above; this method returns nothing.
        request.send();

        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275224L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
