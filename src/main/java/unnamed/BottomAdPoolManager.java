/*
 * Keeps a minimum number of cached ads for each bottom ad position by walking one list of pool
 * items, one item at a time, and starts a load for a position only when both its cached count and
 * its in-flight request count fall short of the configured minimum. applyHighEcpmConfig or
 * setPoolConfig must run first, because they set poolConfig and rebuild positionTypes.
 * fetchHighEcpmConfig or refreshPools then starts a pass. Each load's success or failure callback
 * decrements the in-flight count and resumes the same shrinking list, and pending stays set until
 * that list is empty. At the end of a pass, checkPositions either resets the retry counter or
 * schedules resumeLoading 30 seconds later on the main thread. requestCounts is guarded by the
 * read-write lock, while loading, poolConfig and positionTypes are plain fields.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理器（单例）。
 *
 * <p>按配置依次加载各广告池，维持每个广告位的最小缓存数量；
 * 一轮加载后若仍有广告位缓存不足，则延迟后重试，直到达到最大重试次数。
 */
public class BottomAdPoolManager {

  /**
   * 重试延迟时间（毫秒）
   * <p>缓存仍不足时，等待 30 秒后再次尝试加载
   */
  private static final int RETRY_DELAY_MS = 30000;

  public static final int DEFAULT_POOL_SIZE = 2;

  /**
   * 最大重试次数的初始值，也是在最小缓存数量之上追加的重试次数
   */
  private static final int DEFAULT_MIN_COUNT = 2;

  /**
   * 日志标签
   */
  private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

  /**
   * 单例实例
   * <p>使用饿汉式单例模式确保线程安全
   */
  private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

  /**
   * 底部广告池配置
   * <p>由高 eCPM 配置生成，或通过 setPoolConfig 直接设置
   */
  private BottomAdPoolConfig poolConfig;

  /**
   * 是否已安排延迟重新加载
   */
  private boolean loading = false;

  /**
   * 重试计数器
   * <p>记录当前的重试次数，用于控制重试策略
   */
  private final AtomicInteger retryCount = new AtomicInteger(0);

  /**
   * 读写锁
   * <p>保护请求计数的并发访问
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();

  /**
   * 广告位类型集合
   * <p>存储需要管理的所有广告位类型
   */
  private final Set<Integer> positionTypes = new HashSet<>();

  /**
   * 最大重试次数
   * <p>根据配置动态计算的最大重试次数限制
   */
  private int maxRetryCount = DEFAULT_MIN_COUNT;

  /**
   * 请求计数缓冲区
   * <p>记录每个广告位类型的进行中请求数量
   * Key: 广告位类型字符串，Value: 进行中请求数量
   */
  private final Map<String, Integer> requestCounts = new HashMap<>();

  /**
   * 待处理操作标志
   * <p>标识当前是否正在逐个加载广告池列表
   */
  private final AtomicBoolean pending = new AtomicBoolean(false);

  /**
   * 私有构造函数
   * <p>防止外部直接实例化，确保单例模式
   */
  private BottomAdPoolManager() {
  }

  /**
   * 检查缓存的高 eCPM 配置，决定是否需要先拉取配置
   *
   * @return true 表示需要先拉取配置
   */
  private boolean canLoadPool() {
    long a = System.currentTimeMillis();
    // 从缓存中加载高 eCPM 配置
    HighEcpmPositionConfigBean cfg = PositionConfigCache.loadHighEcpmConfig();
    // Returns exactly what isConfigExpired reports for the cached high-eCPM config. A true result
    // makes fetchHighEcpmConfig fetch config before refreshing, and this method starts no pool
    // load itself.
    boolean r = AdPositionLoader4.getInstance().isConfigExpired(cfg);

    // Like every method here, this one ends by measuring its own elapsed time and printing it only
    // when it exceeds this fixed constant. The check never changes the returned value.
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));

    return r;
  }

  /**
   * 按需恢复加载逻辑
   * <p>重试延迟结束后调用：清除加载标志并重新走一遍配置拉取流程。
   */
  private void resumeLoading() {
    long a = System.currentTimeMillis();
    // Cleared before fetchHighEcpmConfig because refreshPools, reached through it, returns early
    // while this flag is set. If the flag were left set, the delayed retry would do nothing.
    loading = false;
    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
    fetchHighEcpmConfig();
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 请求尝试跟踪
   * <p>递增指定广告位类型的处理中请求计数，使用写锁保护。
   *
   * @param key 请求键（广告位类型的字符串表示）
   */
  private void increaseRequestCount(String key) {
    long a = System.currentTimeMillis();
    // The write lock is needed because requestCounts is a plain HashMap, and the load callbacks
    // decrement it through decrementCount.
    lock.writeLock().lock();
    try {
      // 获取当前请求计数，如果不存在则初始化为1
      Integer count = requestCounts.get(key);
      // A missing key starts at 1. For example, two loads started for position 3 leave the key "3"
      // at 2 until their callbacks decrement it.
      requestCounts.put(key, count != null ? count + 1 : 1);
    } finally {
      lock.writeLock().unlock();
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 是否已有足够的处理中请求以满足目标缓存需求
   * <p>检查进行中的请求数量是否已经达到或超过最小缓存要求，
   * 以避免重复加载已经在处理中的广告。
   *
   * @param key 请求键
   * @param positionType 广告位类型
   * @return 如果进行中的请求已足够返回 true，否则返回 false
   */
  private boolean isCacheSufficient(String key, int positionType) {
    long a = System.currentTimeMillis();
    try {
      // 使用读锁保护共享数据的读取操作
      this.lock.readLock().lock();
      // 获取当前进行中的请求计数
      Integer count = requestCounts.get(key);
      int inFlight = count != null ? count : 0;
      // Compares in-flight requests, not cached ads, against the minimum. For example, with a
      // minimum of 2 and two loads already running, this returns true, so no third load starts
      // even if the cache is still empty. getMinCacheCount runs under the read lock but does not
      // touch requestCounts.
      return inFlight >= getMinCacheCount(positionType);
    } finally {
      this.lock.readLock().unlock();
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 收集配置中的广告位类型
   * <p>从广告池配置中提取所有需要管理的广告位类型，存入 positionTypes。
   *
   * @param config 广告池配置
   */
  private void collectPositionTypes(BottomAdPoolConfig config) {
    long a = System.currentTimeMillis();
    List<BottomAdPoolConfig.SuccessPositionConfigItem> pools = config.poolConfigs;
    // 清空现有的广告位类型集合
    positionTypes.clear();
    // Only the success pool list feeds positionTypes, and the set is cleared first so types from
    // an earlier config do not linger. A position that appears only in the error list is therefore
    // never rechecked by checkPositions.
    if (pools != null) {
      // 遍历所有广告池配置，提取广告位类型
      for (BottomAdPoolConfig.SuccessPositionConfigItem p : pools) {
        int t = p.getAdPositionType();
        positionTypes.add(t);
        LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + t);
      }
    }
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 加载下一个广告池
   * <p>取列表中的第一个广告池：若该广告位需要加载且进行中的请求不足，则发起加载，
   * 加载结束后继续处理剩余列表；否则跳过该项并直接处理下一个。
   *
   * @param pools 广告池列表
   */
  private void loadNextPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> pools) {
    long a = System.currentTimeMillis();
    // 获取要加载的下一个广告池配置
    BottomAdPoolConfig.BottomAdPoolConfigItem next = pools.get(0);
    int positionType = next.getAdPositionType();
    String poolId = next.getAdPoolId();
    String LOG_TAG = BottomAdPoolManager.LOG_TAG;
    LogUtils.debugChunked(LOG_TAG,
            StringDecoder.decode(new byte[] {}, new byte[] {}) + poolId
            + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionType
    );
    // 将广告位类型转换为字符串作为键值
    String positionTypeKey = String.valueOf(positionType);
    // 检查是否需要加载该广告位类型
    boolean needLoad = needsLoad(positionType);
    // A load starts only when the cache is below the minimum and the in-flight requests are also
    // below it. When the minimum is 0, as for error-only or unknown positions, needsLoad is false
    // for any non-negative cached count, so the item is skipped.
    if (needLoad && !isCacheSufficient(positionTypeKey, positionType)) {
      // 如果需要加载且进行中的请求不足，则增加请求计数并发起加载
      increaseRequestCount(positionTypeKey);
      // The pass does not continue here. The callbacks call dispatchPools with the captured list,
      // so the next item is handled only after this load reports success or failure.
      new AdPositionLoader(AppSdkManager.getApp(),
              new TextWrapper(poolId), new ViewConfig(), new AdEventLogger2() {

        @Override
        public void onAdFailed(String errorMsg) {
          long a = System.currentTimeMillis();
          super.onAdFailed(errorMsg);
          // Decremented before continuing the pass, so if the next item has the same position
          // type, isCacheSufficient sees the reduced in-flight count.
          decrementRequestCount(BottomAdPoolManager.this, positionTypeKey);
          LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                  StringDecoder.decode(new byte[] {}, new byte[] {}) + poolId
                  + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionType);
          // Resumes with the same list object, from which this item has already been removed
          // below.
          dispatchPools(BottomAdPoolManager.this, pools);
          long b = 1712718275215L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        @Override
        public void onAdLoaded() {
          long a = System.currentTimeMillis();
          super.onAdLoaded();
          // Same order as the failure path: release the in-flight slot, then continue with the
          // remaining items.
          decrementRequestCount(BottomAdPoolManager.this, positionTypeKey);
          LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                  StringDecoder.decode(new byte[] {}, new byte[] {}) + poolId
                  + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionType);
          // The pass continues identically whether the load succeeded or failed. Only the log line
          // differs.
          dispatchPools(BottomAdPoolManager.this, pools);
          long b = 1712718275215L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      }).setStrategy(new BottomAdItemHolder(next));
      // 从待加载列表中移除已处理的项
      pools.remove(next);
      LogUtils.info(LOG_TAG,
              StringDecoder.decode(new byte[] {}, new byte[] {}) + poolId
              + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionType
      );
    } else {
      // Picks the log reason: either the cache already meets the minimum, or enough requests are
      // already in flight.
      String reason;
      if (!needLoad) {
        reason = StringDecoder.decode(new byte[] {}, new byte[] {});
      } else {
        reason = StringDecoder.decode(new byte[] {}, new byte[] {});
      }
      LogUtils.info(LOG_TAG,
              StringDecoder.decode(new byte[] {}, new byte[] {}) + reason
              + StringDecoder.decode(new byte[] {}, new byte[] {}) + poolId
              + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionType);
      // Skipped items recurse straight into loadPoolItems, so each consecutive skipped item adds
      // one level to the call stack.
      pools.remove(next);
      loadPoolItems(pools);
    }

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 调度广告池加载（复用 loadPoolItems 的逻辑）
   * <p>在广告加载完成回调中继续处理剩余的广告池。
   *
   * @param bottomAdPoolManager BottomAdPoolManager 实例
   * @param bottomAdPoolConfigItemList 待加载的广告池列表
   */
  public static void dispatchPools(BottomAdPoolManager bottomAdPoolManager, List bottomAdPoolConfigItemList) {
    long a = System.currentTimeMillis();
    // Static bridge through which the anonymous loader callbacks resume the pass on the manager
    // instance with the list they captured.
    bottomAdPoolManager.loadPoolItems(bottomAdPoolConfigItemList);
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 获取 BottomAdPoolManager 的单例实例
   *
   * @return BottomAdPoolManager 的单例实例
   */
  public static BottomAdPoolManager getInstance() {
    long a = System.currentTimeMillis();
    // INSTANCE is created when the class is initialised, so every call returns the same object.
    BottomAdPoolManager bottomAdPoolManager = INSTANCE;
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return bottomAdPoolManager;
  }

  /**
   * 请求完成回调
   * <p>当广告加载完成或失败时调用，递减指定广告位类型的处理中请求计数。
   *
   * @param bottomAdPoolManager BottomAdPoolManager 实例
   * @param key 请求键（广告位类型的字符串表示）
   */
  public static void decrementRequestCount(BottomAdPoolManager bottomAdPoolManager, String key) {
    long a = System.currentTimeMillis();
    bottomAdPoolManager.decrementCount(key);
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 合并主配置和降级配置生成统一池列表
   * <p>将成功配置和错误配置合并成一个统一的广告池列表，
   * 便于统一管理和处理。
   *
   * @param bottomAdPoolConfig 底部广告池配置
   * @return 统一的广告池配置列表
   */
  private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectAllPoolItems(BottomAdPoolConfig bottomAdPoolConfig) {
    long a = System.currentTimeMillis();
    // 使用 LinkedList 便于添加和删除操作
    List<BottomAdPoolConfig.BottomAdPoolConfigItem> bottomAdPoolConfigItems = new LinkedList();
    List<BottomAdPoolConfig.SuccessPositionConfigItem> pools = bottomAdPoolConfig.poolConfigs;
    // 添加成功的广告池配置
    if (pools != null && !pools.isEmpty()) {
      // Success items go first, then error items, so within a pass every success pool is tried
      // before any error pool.
      bottomAdPoolConfigItems.addAll(pools);
    }
    // An error item whose position type also appears in the success list gets that success minimum
    // from getMinCacheCount, because the success list is searched first.
    List<BottomAdPoolConfig.ErrorPositionConfigItem> errorPoolConfigs = bottomAdPoolConfig.errorPoolConfigs;
    // 添加错误的广告池配置
    if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
      bottomAdPoolConfigItems.addAll(errorPoolConfigs);
    }
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return bottomAdPoolConfigItems;
  }

  /**
   * 读取缓存的广告数量
   * <p>读取指定广告位类型当前缓存的广告数量，
   * 用于决定是否需要加载广告。
   *
   * @param positionType 广告位类型
   * @return 缓存的广告数量
   */
  private int getCachedAdCount(int positionType) {
    long a = System.currentTimeMillis();
    // The key is the decimal string of the position type, the same form that loadNextPool uses for
    // requestCounts keys.
    int r = LoaderCache2.getDefaultStore().getLoaderCount(String.valueOf(positionType), false);

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return r;
  }

  /**
   * 递减请求计数
   * <p>在写锁保护下递减指定广告位类型的处理中请求计数。
   *
   * @param key 请求键（广告位类型的字符串表示）
   */
  private void decrementCount(String key) {
    long a = System.currentTimeMillis();
    lock.writeLock().lock();
    try {
      // 确保计数不会降到零以下
      int r = Math.max(0, requestCounts.get(key) - 1);
      requestCounts.put(key, r);
    } finally {
      lock.writeLock().unlock();
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 当前是否已安排延迟重新加载
   *
   * @return 已安排返回 true，否则返回 false
   */
  private boolean isLoading() {
    long a = System.currentTimeMillis();
    // Plain read of the flag that scheduleReload sets and resumeLoading clears.
    boolean b = loading;
    long b2 = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b2) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return b;
  }

  /**
   * 逐个加载广告池
   * <p>依次处理广告池列表中的每一项，直到列表为空；
   * 列表处理完后重新检查所有广告位的缓存状态。
   *
   * @param pools 广告池列表
   */
  private void loadPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> pools) {
    // A null or empty list ends the pass: pending is cleared and checkPositions decides whether to
    // retry. refreshPools never passes an empty list, so through that path this branch is reached
    // only after items have been used up.
    long a = System.currentTimeMillis();
    // 检查广告池列表是否为空
      if (pools != null && !pools.isEmpty()) {
          // 设置待处理标志
          pending.set(true);
          // 加载下一个广告池
          loadNextPool(pools);
          // Returns right after handing off the head item. The rest of the pass continues from a
          // loader callback or from the skip path's recursion, with pending still true so
          // refreshPools rejects an overlapping pass.
          long b = 1712718275215L; long c = System.currentTimeMillis() - a; if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {})); return;
      } else {pending.set(false);
        // 广告池列表为空，标记待处理操作完成
        LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // 所有广告池都处理完成，重新检查所有广告位的状态
        checkPositions();
        long b = 1712718275215L;
        long c = System.currentTimeMillis() - a;
        if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 安排重新加载任务
   * <p>设置加载标志，并在延迟后调用 resumeLoading
   *
   * @param delayMillis 延迟时间（毫秒）
   */
  private void scheduleReload(long delayMillis) {
    long a = System.currentTimeMillis();
    // Set before posting, so any refreshPools call during the delay returns early. resumeLoading
    // clears the flag when the timer fires.
    loading = true;
    ThreadDispatcher.postMainDelayed(() -> {
      resumeLoading();
    }, delayMillis);
    // Logs the delay in whole seconds, so 30000 ms is logged as 30.
    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
            + (delayMillis / 1000) + StringDecoder.decode(new byte[] {}, new byte[] {}));

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 检查指定广告位是否需要开始新的加载
   * <p>通过比较缓存中的广告数量和最小缓存要求来决定是否需要加载。
   * 如果缓存中的广告数量少于最小要求，则需要重新加载。
   *
   * @param positionType 广告位类型
   * @return 如果需要加载返回 true，否则返回 false
   */
  private boolean needsLoad(int positionType) {
    // Looks only at cached ads, not in-flight requests. For example, 1 cached ad with a minimum of
    // 2 gives true, and 2 cached with a minimum of 2 gives false.
    long a = System.currentTimeMillis();
    // 从缓存中获取当前广告数量
    int count = getCachedAdCount(positionType);
    // 获取最小缓存数量要求
    int minCount = getMinCacheCount(positionType);
    // 检查是否需要加载
    boolean needLoad = count < minCount;
    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
            + positionType + StringDecoder.decode(new byte[] {}, new byte[] {})
            + count + StringDecoder.decode(new byte[] {}, new byte[] {})
            + minCount + StringDecoder.decode(new byte[] {}, new byte[] {})
            + needLoad);
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return needLoad;
  }

  /**
   * 从配置中获取最小缓存数量
   * <p>根据广告位类型从成功配置中查找对应的 minCacheAdCount 值；
   * 属于错误配置或找不到时返回 0
   *
   * @param positionType 广告位类型
   * @return 最小缓存数量
   */
  private int getMinCacheCount(int positionType) {
    long a = System.currentTimeMillis();
    // The first success item with a matching position type wins, so later duplicates of that type
    // are ignored.
    if (poolConfig != null && poolConfig.poolConfigs != null) {
      // 遍历所有广告池配置，查找匹配的广告位类型
      for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.poolConfigs) {
        if (positionType == item.getAdPositionType()) {
          int minCacheAdCount = item.minCacheAdCount;
          LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                  + positionType + StringDecoder.decode(new byte[] {}, new byte[] {})
                  + minCacheAdCount);
          long b = 1712718275215L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
          return minCacheAdCount;
        }
      }
    }
    // 错误配置中的广告位不需要缓存
    if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
      // Reached only when no success item matched. A match here logs the item's error message and
      // yields 0, so the position never needs loading.
      for (BottomAdPoolConfig.ErrorPositionConfigItem item : poolConfig.errorPoolConfigs) {
        if (positionType == item.getAdPositionType()) {
          LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                  + item.getAdPoolId() + StringDecoder.decode(new byte[] {}, new byte[] {})
                  + item.errorMsg + StringDecoder.decode(new byte[] {}, new byte[] {}));
          long b = 1712718275215L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
          return 0;
        }
      }
    }
    // A position in neither list also yields 0.
    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
            + positionType + StringDecoder.decode(new byte[] {}, new byte[] {}));

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return 0;
  }

  /**
   * 检查所有广告位
   * <p>遍历所有需要管理的广告位类型，检查每个广告位是否需要加载，
   * 如果有任何一个广告位需要加载，则安排一次重试。
   */
  private void checkPositions() {
    long a = System.currentTimeMillis();
    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
    // Every position is checked even after one is found short, yet at most one retry is scheduled
    // per pass, covering all positions.
    boolean anyNeedsLoad = false;
    // 遍历所有需要管理的广告位类型
    for (int pt : positionTypes) {
      if (needsLoad(pt)) {
        anyNeedsLoad = true;
      }
    }
    if (anyNeedsLoad) {
      // 如果有广告位需要加载，则安排重试
      retryLoad();
    } else {
      // 如果没有广告位需要加载，则重置重试计数
      LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      // Reset once all positions are satisfied, so a later shortfall gets the full retry budget
      // again.
      retryCount.set(0);
    }
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 执行一次重试
   * <p>递增重试计数，如果重试次数未达到最大值则安排延迟重试，
   * 否则记录失败日志并重置重试计数。
   */
  private void retryLoad() {
    long a = System.currentTimeMillis();
    // 递增重试计数并获取当前值
    int current = retryCount.incrementAndGet();
    // 检查是否达到最大重试次数
    if (current >= maxRetryCount) {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
              + maxRetryCount + StringDecoder.decode(new byte[] {}, new byte[] {}));
      // 重置重试计数以便后续使用
      retryCount.set(0);
    } else {
      // 安排延迟重试
      scheduleReload(RETRY_DELAY_MS);
      LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
              + current + StringDecoder.decode(new byte[] {}, new byte[] {})
              + maxRetryCount);
    }
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 查询待处理状态
   * <p>检查当前是否正在逐个加载广告池列表。
   *
   * @return 如果有待处理操作返回 true，否则返回 false
   */
  private boolean hasPending() {
    long a = System.currentTimeMillis();
    // True from the moment loadPoolItems hands off the first item until it sees an empty list.
    boolean r = pending.get();

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return r;
  }

  /**
   * 启动高 eCPM 配置加载
   * <p>需要时先拉取高 eCPM 配置，无论拉取成功与否随后都会刷新广告池；
   * 不需要拉取时直接刷新广告池。
   */
  public void fetchHighEcpmConfig() {
    long a = System.currentTimeMillis();

    // When the cached config is expired, the fetch runs first, and both onSuccess and onError end
    // in refreshPools. The pool pass therefore runs whether or not the fetch succeeds, using the
    // poolConfig already set.
    if (canLoadPool()) {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      AdPositionLoader4.getInstance().fetchConfig(new BidCallback() {
        @Override
        public void onSuccess(Object result) {
          long a = System.currentTimeMillis();
          // The result is cast to a raw List, and onConfigLoaded does not read it.
          onConfigLoaded((List) result);

          long b = 1712718275214L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        public void onConfigLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmPositions) {
          long a = System.currentTimeMillis();
          // Only triggers a refresh. These callbacks do not call applyHighEcpmConfig, so
          // poolConfig and maxRetryCount are not changed here.
          refreshPools();
          long b = 1712718275214L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        @Override
        public void onError(String errorMsg) {
          long a = System.currentTimeMillis();
          // A failed fetch still refreshes, so pools keep loading with the previous config.
          refreshPools();
          long b = 1712718275214L;
          long c = System.currentTimeMillis() - a;
          if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      });

    } else {
      // 不需要拉取配置时直接刷新广告池
      refreshPools();
    }

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 判断广告池是否允许在指定广告位上展示
   * <p>若该广告位配置了广告池 ID 列表，则列表中的广告池不允许展示；
   * 没有相应配置时默认允许。
   *
   * @param adPoolId 广告池ID
   * @param position 广告位置配置
   * @return 如果允许展示返回 true，否则返回 false
   */
  public boolean isAdAllowed(String adPoolId, PositionConfigBean position) {
    long a = System.currentTimeMillis();
    // The bulk config holds one entry per ad type, each with an optional list of pool IDs excluded
    // from that type.
    AdConfig4 config = PositionConfigCache.loadBulkConfig();
    // 如果位置或配置为空，则默认允许展示
    if (position == null || config == null || config.basePoolConfigList == null || config.basePoolConfigList.size() == 0) {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return true;
    }
    // The dump of all entries is built only in debug mode and has no effect on the result.
    if (AppSdkManager.isDebugMode()) {
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      for (AdConfig4.PoolConfig pool : config.basePoolConfigList) {
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .append(pool.adType)
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (pool.positionId != null) {
          for (String id : pool.positionId) {
            sb.append(id).append(StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
        }
        sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      LogUtils.debugChunked(LOG_TAG, sb.toString());
    }

    // 获取当前位置类型
    int positionType = position.getAdPositionType();

    // 查找当前位置的池配置
    for (AdConfig4.PoolConfig p : config.basePoolConfigList) {
      // The first entry whose adType equals the position's type decides the answer.
      if (positionType == p.adType) {
        // 列表为空则允许，否则只有不在列表中的广告池才允许展示
        if (p.positionId == null || p.positionId.isEmpty()) {
          LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                  + positionType + StringDecoder.decode(new byte[] {}, new byte[] {}));
          long b2 = 1712718275215L;
          long c2 = System.currentTimeMillis() - a;
          if (c2 > b2) System.out.println(c2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
          return true;
        }
        // The list works as a blocklist. For example, with positionId ["p1"], "p1" gives false and
        // "p2" gives true.
        boolean notInList = !p.positionId.contains(adPoolId);
        LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                + adPoolId + StringDecoder.decode(new byte[] {}, new byte[] {})
                + positionType + StringDecoder.decode(new byte[] {}, new byte[] {})
                + notInList);
        long b2 = 1712718275215L;
        long c2 = System.currentTimeMillis() - a;
        if (c2 > b2) System.out.println(c2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return notInList;
      }
    }

    // 如果未找到位置配置，则默认允许展示
    LogUtils.debugChunked(LOG_TAG,
            StringDecoder.decode(new byte[] {}, new byte[] {})
            + positionType + StringDecoder.decode(new byte[] {}, new byte[] {}));

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
    // No entry for this position type means the pool is allowed.
    return true;
  }

  /**
   * 应用高 eCPM 配置
   * <p>由高 eCPM 配置生成底部广告池配置，提取广告位类型，并更新最大重试次数。
   *
   * @param highEcpmPositionConfigBean 高 eCPM 配置
   */
  public void applyHighEcpmConfig(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
    long a = System.currentTimeMillis();

    // A null config is ignored, and the previous poolConfig and retry limit stay in effect.
    if (highEcpmPositionConfigBean == null)
    {
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return;
    }

    // Replaces poolConfig entirely with the bean's success and error lists, which getMinCacheCount
    // below then reads.
    poolConfig = new BottomAdPoolConfig(highEcpmPositionConfigBean.bottomAdPoolConfigs,
            highEcpmPositionConfigBean.errorBottomAdPoolConfigs);

    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

    // 收集所有位置类型
    collectPositionTypes(poolConfig);

    // 为每个位置类型计算最大重试次数
    for (int pt : positionTypes) {
      // maxRetryCount only grows, across positions and across calls. For example, minimums of 1
      // and 3 give 3 and 5, so the limit becomes max(2, 3, 5) = 5.
      int minCount = getMinCacheCount(pt);
      // 重试次数等于最小缓存数量加 2
      int retry = minCount + DEFAULT_MIN_COUNT;
      maxRetryCount = Math.max(maxRetryCount, retry);
    }

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 设置广告池配置
   * <p>应用底部广告池配置并更新位置管理
   *
   * @param config 广告池配置
   */
  public void setPoolConfig(BottomAdPoolConfig config) {
    long a = System.currentTimeMillis();
    // 检查配置是否为空
    if (config == null) {
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return;
    }
    // Unlike applyHighEcpmConfig, this path leaves maxRetryCount at whatever it was.
    poolConfig = config;
    LogUtils.debugChunked(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
    // 收集所有位置类型
    collectPositionTypes(config);
    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 刷新广告池
   * <p>没有配置、正在逐个加载或已安排延迟重新加载时直接返回；
   * 否则合并所有广告池并开始逐个加载。
   */
  public void refreshPools() {
    long a = System.currentTimeMillis();
    // 检查配置是否存在
    if (poolConfig == null) {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return;
    }
    // 检查是否有待处理操作
    if (hasPending()) {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return;
    }
    if (isLoading()) {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      long b = 1712718275215L;
      long c = System.currentTimeMillis() - a;
      if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return;
    }

    // 收集所有需要加载的广告池
    List<BottomAdPoolConfig.BottomAdPoolConfigItem> list = collectAllPoolItems(poolConfig);
    // 如果有广告池需要加载，则开始加载
    if (!list.isEmpty()) {
      // Starts a pass on a fresh list, and loadPoolItems takes over from here until the list is
      // empty.
      loadPoolItems(list);
    } else {
      LogUtils.warn(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    long b = 1712718275215L;
    long c = System.currentTimeMillis() - a;
    if (c > b) System.out.println(c + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
}
