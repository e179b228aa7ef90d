/*
 * Chooses which cached ad loader to serve for a placement by querying up to four caches (provider,
 * tracker, session and store), each behind its own gate, and weighing their candidates against the
 * loader already in use. selectLoader takes one candidate per cache and reduces them by eCPM
 * through nested pickBetterLoader calls. selectLoaders takes an array per cache, orders every
 * wrapped loader in a TreeSet and also reports a runner-up. Both refuse to replace the current
 * loader when the winner is cheaper or, at equal price, ranks no higher in getLoaderPriority.
 * listLoaders only gathers entries from the enabled caches into a sorted list, and
 * selectAndConsumeLoader is selectLoader with consumeLoader fixed to false.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择器
 * 从各种来源选择最佳的可用广告加载器
 * 支持单个和多个加载器的选择策略
 */
public class AdLoaderSelector {
    /**
     * 获取加载器状态的等级
     * null（无加载器）: -1
     * 有效且未显示、未过期、未加载中: 9
     * 已显示: 8
     * 已过期: 7
     * 加载中: 6
     * 无效及其余: 0
     * @param loader 广告加载器
     * @return 等级值
     */
    private static int getLoaderPriority(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (loader == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275220L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // Each state flag is read once, so the ranking below tests the same snapshot in a fixed
        // order.
        boolean isShowing = loader.isShown();
        boolean isExpired = AdLoaderEntry.checkExpired(loader);
        boolean isLoading = loader.isLoading();
        // This is true only when the loader is valid and none of shown, expired or loading holds.
        // Because the chain tests showing first, a valid loader that is both shown and expired
        // ranks 8, and one that is expired and loading ranks 7.
        boolean isValid = loader.isValid() && !isShowing && !isExpired && !isLoading;

        int priority;
        // An invalid loader ranks 0 whatever its other flags are, so any valid loader outranks it.
        if (!loader.isValid()) {
            priority = 0;
        } else if (isValid) {
            priority = 9;
        } else if (isShowing) {
            priority = 8;
        } else if (isExpired) {
            priority = 7;
        } else if (isLoading) {
            priority = 6;
        } else {
            priority = 0;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275220L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return priority;
    }

    /**
     * 选择更好的广告加载器
     * 比较两个加载器，返回ECPM更高的那个，相等时返回 a
     * @param a 加载器A
     * @param b 加载器B
     * @return 更好的加载器
     */
    private static AdLoader pickBetterLoader(AdLoader a, AdLoader b) {
        long startTime = System.currentTimeMillis();
        AdLoader result;

        // If either side is null the other is returned, and two nulls give null. The >= below
        // keeps a on equal eCPM, so in a nested call the outer argument wins ties.
        if (b != null) {
            if (a != null) {
                // 比较ECPM，选择更高的
                if (a.getEcpm() >= b.getEcpm()) {
                    result = a;
                } else {
                    result = b;
                }
            } else {
                result = b;
            }
        } else {
            result = a;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275220L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 将广告加载器包装为AdLoaderInfo并添加到列表
     * @param resultList 结果列表
     * @param loaderSet 加载器集合
     */
    private static void addWrappedLoaders(List<AdLoaderInfo> resultList, Set<AdLoaderEntry> loaderSet) {
        long startTime = System.currentTimeMillis();

        // A null or empty set adds nothing. Otherwise each entry's loader is wrapped in the set's
        // iteration order; resultList must be non-null.
        if (loaderSet != null && !loaderSet.isEmpty()) {
            for (AdLoaderEntry entry : loaderSet) {
                resultList.add(new AdLoaderInfo(entry.loader));
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275221L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275221L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 将广告加载器包装为PricedAdLoader并添加到集合
     * @param targetSet 目标集合
     * @param adLoaders 可变数量的广告加载器
     */
    private static void wrapLoaders(Collection<PricedAdLoader> targetSet, AdLoader... adLoaders) {
        long startTime = System.currentTimeMillis();

        // A null array and null elements are skipped. When targetSet is a TreeSet, a wrapper that
        // compares equal to one already present is not added, so the order of calls decides which
        // of two such loaders survives.
        if (adLoaders != null) {
            for (AdLoader loader : adLoaders) {
                if (loader != null) {
                    targetSet.add(new PricedAdLoader(loader));
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275221L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选择单个最佳广告加载器
     * @param cacheKey 缓存键
     * @param positionLoader 广告位加载器
     * @param currentLoader 当前加载器
     * @param isSourceFromCache 是否来自缓存源
     * @param consumeLoader 为 false 时消耗选中的加载器
     * @return 最佳加载器，无可用则返回null
     */
    public static AdLoader selectLoader(
            String cacheKey,
            AdPositionLoader positionLoader,
            AdLoader currentLoader,
            boolean isSourceFromCache,
            boolean consumeLoader) {

        // Returns null in four cases: no cache yields a candidate, the winner is currentLoader
        // itself, the winner's eCPM is below currentPrice (unless the cache-valid bypass applies),
        // or at equal price the current loader ranks at least as high. With no current loader,
        // currentPrice is -1.0, so any candidate with eCPM of zero or more passes the price check.
        long startTime = System.currentTimeMillis();

        // 获取当前加载器的价格，如果当前没有加载器，则初始化为-1.0
        double currentPrice = (currentLoader != null) ? currentLoader.getEcpm() : -1.0;

        // 获取广告位配置
        PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(cacheKey);

        // 获取各种缓存所需的key
        String providerKey = positionLoader.getPositionId2();
        // Each cache is looked up by its own key taken from positionLoader; the session key comes
        // from the static getTag rather than an instance getter.
        String trackerKey = positionLoader.getTrackerKey();
        String sessionKey = AdPositionLoader.getTag(positionLoader);
        String storeKey = positionLoader.getSequence();
        // logPrefix is used only as the tag for the debug logs below.
        String logPrefix = positionLoader.getCacheKey();

        // 初始化各缓存中的最佳加载器
        AdLoader trackerLoader = null;
        // A candidate stays null when its gate is closed or its cache returns nothing, and
        // pickBetterLoader treats null as absent.
        AdLoader sessionLoader = null;
        AdLoader providerLoader = null;
        AdLoader storeLoader = null;

        // 1. 从追踪缓存中选择加载器
        if (AdPositionLoader4.getInstance().shouldLoadAd(cacheKey, positionConfig)) {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The tracker cache is consulted only when shouldLoadAd accepts this cacheKey and
            // config, which may be null here.
            trackerLoader = LoaderCache2.getDefaultTracker().obtainLoader(
                    trackerKey, currentLoader, isSourceFromCache, true);
            if (trackerLoader != null) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + trackerLoader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + trackerLoader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 2. 从会话缓存中选择加载器
        if (AdConfigManager2.isGlobalSwitchOn()) {
            // The session gate is a global switch, independent of the placement config. The
            // session lookup also needs cacheKey and the ad unit id.
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sessionLoader = LoaderCache2.getDefaultSession().createAdLoader(
                    sessionKey, cacheKey, positionLoader.getAdUnitId(),
                    currentLoader, isSourceFromCache, true);
            if (sessionLoader != null) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionLoader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionLoader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 3. 从提供者缓存中选择加载器
        if (positionConfig != null && positionConfig.isEnableCache()) {
            // The provider cache needs a non-null config with cache enabled; a missing config
            // skips it.
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            providerLoader = LoaderCache2.getDefaultProvider().buildLoader(
                    providerKey, currentLoader, isSourceFromCache, true);
            if (providerLoader != null) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + providerLoader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + providerLoader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 4. 从存储缓存中选择加载器
        if (BottomAdPoolManager.getInstance().isAdAllowed(cacheKey, positionConfig)) {
            // The store cache is gated by BottomAdPoolManager and, unlike the other three, is
            // called without the trailing true flag.
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            storeLoader = LoaderCache2.getDefaultStore().getLoaderOrDefault(
                    storeKey, currentLoader, isSourceFromCache);
            if (storeLoader != null) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + storeLoader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + storeLoader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 选择最佳加载器（多级比较，价格相等时依次优先提供者、追踪、存储缓存）
        AdLoader bestLoader = pickBetterLoader(providerLoader,
                pickBetterLoader(trackerLoader, pickBetterLoader(storeLoader, sessionLoader)));

        // bestLoader is null only when all four candidates were null, which falls through to the
        // final return null.
        if (bestLoader != null) {
            // 如果最佳加载器就是当前加载器，不替换
            if (bestLoader == currentLoader) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712718275220L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // 获取最佳加载器的价格
            double bestPrice = bestLoader.getEcpm();
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

            // 来自缓存源且当前加载器缓存有效时，跳过价格比较
            if (isSourceFromCache && currentLoader != null && AdCacheManager.isCacheValid(currentLoader)) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
            } else {
                // 价格比较
                if (bestPrice < currentPrice) {
                    // Example: current 5.0 and best 4.0 returns null and keeps the current loader.
                    // The comparison is exact on doubles, so 4.999 also loses.
                    LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1712718275220L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // 价格相等时，比较加载器状态等级
                if (bestPrice == currentPrice) {
                    // The candidate's rank goes into currentPriority and the current loader's rank
                    // into bestPriority. The candidate wins only if its rank is strictly higher.
                    // Example: both at 3.0, candidate idle and valid (9) against a shown current
                    // loader (8) gives 8 >= 9 false, so the candidate proceeds; two idle loaders
                    // at 9 give null.
                    int currentPriority = getLoaderPriority(bestLoader);
                    int bestPriority = getLoaderPriority(currentLoader);
                    if (bestPriority >= currentPriority) {
                        // A null current loader ranks -1, below every non-null rank (0 to 9), so
                        // this branch and its currentLoader.getAdId() call run only with a
                        // non-null current loader.
                        LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1712718275220L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                }
            }

            // consumeLoader 为 false 时标记为已消耗
            if (!consumeLoader) {
                // Consumption comes after every rejection path, so a winner that is turned down is
                // never consumed.
                bestLoader.consume();
            }

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275220L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bestLoader;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275220L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * 选择多个广告加载器（最佳和次佳）
     * @param cacheKey 缓存键
     * @param positionLoader 广告位加载器
     * @param currentLoader 当前加载器
     * @param isSourceFromCache 是否来自缓存源
     * @param consumeLoader 为 false 时消耗选中的加载器
     * @return 数组：[0]=最佳加载器，[1]=次佳加载器
     */
    public static AdLoader[] selectLoaders(
            String cacheKey,
            AdPositionLoader positionLoader,
            AdLoader currentLoader,
            boolean isSourceFromCache,
            boolean consumeLoader) {

        // The same four gates and keys as selectLoader apply, but each cache returns an array.
        // Only element 0 is used for logging, while every non-null element of each array is ranked
        // below.
        long startTime = System.currentTimeMillis();

        // 获取当前加载器的价格
        double currentPrice = (currentLoader != null) ? currentLoader.getEcpm() : -1.0;

        // 获取广告位配置
        PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(cacheKey);

        // 获取各种缓存所需的key
        String providerKey = positionLoader.getPositionId2();
        String trackerKey = positionLoader.getTrackerKey();
        String sessionKey = AdPositionLoader.getTag(positionLoader);
        String storeKey = positionLoader.getSequence();
        String logPrefix = positionLoader.getCacheKey();

        // 初始化各缓存中的最佳加载器
        AdLoader[] trackerLoaders = null;
        // Any of these arrays may stay null; wrapLoaders skips null arrays.
        AdLoader[] sessionLoaders = null;
        AdLoader[] providerLoaders = null;
        AdLoader[] storeLoaders = null;

        // 1. 从追踪缓存中选择加载器
        if (AdPositionLoader4.getInstance().shouldLoadAd(cacheKey, positionConfig)) {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackerLoaders = LoaderCache2.getDefaultTracker().getLoaders(
                    trackerKey, currentLoader, isSourceFromCache);
            // The array and its first element are both null-checked before logging, since a cache
            // may return an array whose first slot is empty.
            if (trackerLoaders != null && trackerLoaders[0] != null) {
                AdLoader loader = trackerLoaders[0];
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 2. 从会话缓存中选择加载器
        if (AdConfigManager2.isGlobalSwitchOn()) {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sessionLoaders = LoaderCache2.getDefaultSession().getAdLoaders(
                    sessionKey, cacheKey, positionLoader.getAdUnitId(),
                    currentLoader, isSourceFromCache);
            if (sessionLoaders != null && sessionLoaders[0] != null) {
                AdLoader loader = sessionLoaders[0];
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 3. 从提供者缓存中选择加载器
        if (positionConfig != null && positionConfig.isEnableCache()) {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            providerLoaders = LoaderCache2.getDefaultProvider().buildLoaders(
                    providerKey, currentLoader, isSourceFromCache);
            if (providerLoaders != null && providerLoaders[0] != null) {
                AdLoader loader = providerLoaders[0];
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 4. 从存储缓存中选择加载器
        if (BottomAdPoolManager.getInstance().isAdAllowed(cacheKey, positionConfig)) {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            storeLoaders = LoaderCache2.getDefaultStore().getLoaders(
                    storeKey, currentLoader, isSourceFromCache);
            if (storeLoaders != null && storeLoaders[0] != null) {
                AdLoader loader = storeLoaders[0];
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
            } else {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 将所有加载器包装成PricedAdLoader并放入TreeSet（自动排序）
        NavigableSet<PricedAdLoader> sortedLoaders = new TreeSet<>();
        // Insertion order matters: when two wrappers compare equal, the TreeSet keeps the first
        // added, so provider entries are kept over tracker, store and session ones on such ties.
        wrapLoaders(sortedLoaders, providerLoaders);
        wrapLoaders(sortedLoaders, trackerLoaders);
        wrapLoaders(sortedLoaders, storeLoaders);
        wrapLoaders(sortedLoaders, sessionLoaders);

        // 获取最佳加载器
        PricedAdLoader bestPriced = null;
        if (!sortedLoaders.isEmpty()) {
            // The set's first element, under PricedAdLoader's ordering, is taken as best; an empty
            // set leaves both best references null.
            bestPriced = sortedLoaders.first();
        }
        AdLoader bestLoader = (bestPriced != null) ? bestPriced.loader : null;

        // 将当前加载器也放入集合，以便找到次佳
        wrapLoaders(sortedLoaders, currentLoader);

        // 获取次佳（集合中排在最佳之后的元素）
        PricedAdLoader nextPriced = null;
        // higher returns the element strictly after best, which may be the current loader's
        // wrapper just added; it is null when best is the last element. A current loader comparing
        // equal to an existing element was not inserted.
        if (bestPriced != null && !sortedLoaders.isEmpty()) {
            nextPriced = sortedLoaders.higher(bestPriced);
        }
        AdLoader nextLoader = (nextPriced != null) ? nextPriced.loader : null;

        // 结果数组：[0]=最佳，[1]=次佳
        AdLoader[] result = new AdLoader[2];
        // result[0] is filled only when the candidate passes every check. result[1] is set before
        // the checks, so every early return still carries the runner-up.
        result[0] = null;
        result[1] = nextLoader;

        if (bestLoader != null) {
            // 如果最佳就是当前，不替换
            if (bestLoader == currentLoader) {
                // The winner is the current loader, so the result is [null, runner-up].
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1712718275221L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            double bestPrice = bestLoader.getEcpm();
            LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

            // 价格比较逻辑
            if (isSourceFromCache && currentLoader != null && AdCacheManager.isCacheValid(currentLoader)) {
                LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
            } else {
                if (bestPrice < currentPrice) {
                    // Example: best 4.0 against current 5.0 returns [null, best], which overwrites
                    // the runner-up found from the set.
                    LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result[1] = bestLoader; // 当前更好，把原来的 best 作为次佳返回
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1712718275221L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                // 价格相等时比较状态等级
                if (bestPrice == currentPrice) {
                    // This uses the same strict rank rule as selectLoader. When the current loader
                    // ranks at least as high, the result is [null, runner-up]; as in selectLoader,
                    // a null current loader cannot reach the log below.
                    int currentPriority = getLoaderPriority(bestLoader);
                    int bestPriority = getLoaderPriority(currentLoader);
                    if (bestPriority >= currentPriority) {
                        LogUtils.debugChunked(logPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long duration = endTime - startTime;
                        if (duration > 1712718275221L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                }
            }

            // consumeLoader 为 false 时标记为已消耗
            if (!consumeLoader) {
                // As in selectLoader, consumption happens only after all checks pass, and only
                // when consumeLoader is false.
                bestLoader.consume();
            }
            // Only this path returns a non-null best, paired with the runner-up from the set.
            result[0] = bestLoader;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275221L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 列出所有来源的广告加载器信息
     * @param cacheKey 缓存键
     * @param sequenceWithMoreSize 转为字符串后作为追踪、存储、会话缓存的查询键
     * @return 加载器信息列表
     */
    public static List<AdLoaderInfo> listLoaders(@NonNull String cacheKey, int sequenceWithMoreSize) {
        // Nothing is compared with a current loader or consumed here; every entry from each
        // enabled cache is listed.
        long startTime = System.currentTimeMillis();

        // 获取广告位配置
        PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(cacheKey);
        // The provider key falls back to cacheKey when the config is null or its VAdPosId is null
        // or empty. For example, a missing config makes cacheKey itself the key.
        String providerKey = positionConfig != null ? positionConfig.getVAdPosId() : null;
        providerKey = TextUtils.isEmpty(providerKey) ? cacheKey : providerKey;

        // The other three caches share one key, the decimal string of sequenceWithMoreSize; for
        // example, 12 becomes "12".
        String sessionKey = String.valueOf(sequenceWithMoreSize);
        String trackerKey = String.valueOf(sequenceWithMoreSize);
        String storeKey = String.valueOf(sequenceWithMoreSize);

        // Entries are appended in provider, tracker, store, session order. Collections.sort is
        // stable, so entries the comparator treats as equal keep that cache order.
        List<AdLoaderInfo> resultList = new ArrayList<>();

        // 检查各种缓存开关
        boolean isShouldLoad = AdPositionLoader4.getInstance().shouldLoadAd(cacheKey, positionConfig);
        // These are the same four gates selectLoader uses, each evaluated once before any cache is
        // read.
        boolean isConfigSwitchOn = AdConfigManager2.isGlobalSwitchOn();
        boolean enableCache = positionConfig != null && positionConfig.isEnableCache();
        boolean allowBottom = BottomAdPoolManager.getInstance().isAdAllowed(cacheKey, positionConfig);

        // 从提供者缓存获取加载器
        if (enableCache) {
            // Each getLoaderSet call passes true; a null or empty set from any cache adds nothing.
            Set<AdLoaderEntry> providerLoaders = LoaderCache2.getDefaultProvider().getLoaderSet(providerKey, true);
            addWrappedLoaders(resultList, providerLoaders);
        }

        // 从追踪缓存获取加载器
        if (isShouldLoad) {
            Set<AdLoaderEntry> trackerLoaders = LoaderCache2.getDefaultTracker().getLoaderSet(trackerKey, true);
            addWrappedLoaders(resultList, trackerLoaders);
        }

        // 从存储缓存获取加载器
        if (allowBottom) {
            Set<AdLoaderEntry> storeLoaders = LoaderCache2.getDefaultStore().getLoaderSet(storeKey, true);
            addWrappedLoaders(resultList, storeLoaders);
        }

        // 从会话缓存获取加载器
        if (isConfigSwitchOn) {
            Set<AdLoaderEntry> sessionLoaders = LoaderCache2.getDefaultSession().getLoaderSet(sessionKey, true);
            addWrappedLoaders(resultList, sessionLoaders);
        }

        // 对结果列表排序
        Collections.sort(resultList, new DoubleFieldComparator());

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275221L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultList;
    }

    /**
     * 选择并消耗广告加载器
     * 这是 selectLoader 的便捷包装方法，consumeLoader 固定为 false。
     * @param cacheKey 缓存键
     * @param positionLoader 广告位加载器
     * @param currentLoader 当前加载器
     * @param isSourceFromCache 是否来自缓存源
     * @return 选中的加载器，如果没有可用加载器则返回 null
     */
    public static AdLoader selectAndConsumeLoader(
            String cacheKey,
            AdPositionLoader positionLoader,
            AdLoader currentLoader,
            boolean isSourceFromCache) {

        long startTime = System.currentTimeMillis();
        // Passing false for consumeLoader means a loader that passes every check is consumed
        // before it is returned. The null results are the same as in selectLoader.
        AdLoader result = selectLoader(cacheKey, positionLoader, currentLoader, isSourceFromCache, false);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275220L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
