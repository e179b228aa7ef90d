/*
 * Tracks one ad placement's load lifecycle in a single ApiResponse record: it fills the record,
 * times it, and hands it to AdReportManager at three points. Configuration calls
 * (applyPositionConfig, setupAutoConfig or setupManualConfig, setLoadTimeout,
 * updateAutoStrategyId) write descriptive fields. startRequest, or trackLoadStart through
 * updateLoadStatus, creates a request ID, stamps times and reports. recordEvent lazily drives
 * ensureInitialized, beginLoad and trackLoadStart. onLoadSuccess and onLoadFailed write the
 * outcome, then handleLoadFinished clears the two AtomicBoolean flags and reports the result.
 * Outcome reporting needs a request ID (the record's reason field) and the global config to be
 * enabled.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位加载跟踪器。
 * <p>
 * 每个广告位持有一个实例，维护该广告位的 {@link ApiResponse}、
 * 加载计时与上报状态。
 * </p>
 */
public class AdPositionLoader2 {

    /**
     * Tag passed to every LogUtils call in this class.
     */
    public static final String LOG_TAG = StringDecoder2.decode(new byte[]{},
            new byte[]{});

    /** 闲置状态 */
    public static final int STATUS_IDLE = 0;
    /** 加载中 */
    public static final int STATUS_ACTIVE = 1;

    // ─── 字段 ─────────────────────────────────────────────────────────────────

    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * isReady is set true only by trackLoadStart, after both a request ID and a placement ID
     * exist. handleLoadFinished clears it together with initialized above. ensureInitialized reads
     * both flags to decide whether load tracking must start again.
     */
    private final AtomicBoolean isReady = new AtomicBoolean(false);
    /**
     * Boxed so that null means no event has been recorded since construction or reset. It holds
     * SystemClock uptime, which does not advance during deep sleep, so it is only comparable with
     * other uptime values.
     */
    private Long startUptime;
    /**
     * The one record every method mutates; getAdState and the AdReportManager calls receive this
     * same reference, not a snapshot.
     */
    private final ApiResponse adState;
    /**
     * Fixed at construction, written into the record's origin here and again by
     * applyPositionConfig, and included in the getStartUptime log line.
     */
    private final String placementId;

    // ─── 构造 ─────────────────────────────────────────────────────────────────

    public AdPositionLoader2(String placementId) {
        this.placementId = placementId;
        // Setting origin in the constructor means the record names its placement even if
        // applyPositionConfig is never called.
        this.adState = new ApiResponse();
        this.adState.setOrigin(placementId);
        // Both flags start false, so the first recordEvent generates a request ID before it starts
        // load tracking.
        this.initialized.set(false);
        this.isReady.set(false);
    }

    // ─── 状态操作 ─────────────────────────────────────────────────────────────

    /** 重置跟踪状态与计时。 */
    public void reset() {
        long startTime = System.currentTimeMillis();
        // Returns the record to a baseline: timeout 0, limit 2 (distinct from the 0 and 1 written
        // by setupManualConfig and setupAutoConfig), priority -1, score -1.0, index 0. The request
        // ID (reason), startTime, endTime and both AtomicBoolean flags are left untouched, so
        // success or failure can still be reported after a reset.
        this.adState.setDuration(0L);
        // With this cleared, the next recordEvent is logged as a first event and stores a new
        // uptime.
        this.startUptime = null;
        this.adState.setLimit(2);
        // initTime and stamp return to null so that trackLoadStart fills each of them again, once,
        // on the next load.
        this.adState.setInitTime(null);
        this.adState.setStamp(null);
        this.adState.setPriority(-1);
        this.adState.setWeight(0.0D);
        this.adState.setRatio(0.0D);
        this.adState.setScore(-1.0D);
        this.adState.setUrl("");
        this.adState.setSource("");
        this.adState.setIndex(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 标记广告位配置中含有广告源。 */
    public void markHasAdConfig() {
        long startTime = System.currentTimeMillis();
        // Index 1 is written by the setup methods when the ad config list has at least one item.
        // trackLoadStart later overwrites the index with 3 or 4 when its event dispatcher is
        // enabled.
        this.adState.setIndex(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 标记广告位配置中没有广告源。 */
    public void markNoAdConfig() {
        long startTime = System.currentTimeMillis();
        // Index 2 is written when the ad config list is null or empty.
        this.adState.setIndex(2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 获取请求 ID。 */
    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        // The request ID lives in the record's reason field. It is null until markInitialized
        // first runs and is never cleared here, so it persists across reset.
        String requestId = this.adState.getReason();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    /** 获取广告事件跟踪状态。 */
    public ApiResponse getAdState() {
        long startTime = System.currentTimeMillis();
        // Returns the live record, so later mutations by this tracker are visible to whoever holds
        // it.
        ApiResponse adTrackInfo = this.adState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return adTrackInfo;
    }

    // ─── 事件处理 ─────────────────────────────────────────────────────────────

    /** 记录加载流程中的事件，同时确保首次加载时初始化。 */
    public void recordEvent(AdPositionLoader position, String event, String status) {
        long startTime = System.currentTimeMillis();
        // With tracking disabled the event is dropped before any request ID or uptime is created,
        // so startUptime stays null.
        if (!AppSdkManager.getConfig().isEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Runs before the uptime is stored, so the first event of a load may generate a request ID
        // and run trackLoadStart (which reports) before its own timing is logged.
        ensureInitialized(position);
        // Only the first event after construction or reset stores its uptime; later events log the
        // current uptime beside the stored one. Example: a first event at uptime 5000 stores 5000,
        // and an event at 5300 logs 5300 and 5000.
        if (this.startUptime == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + event + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + status + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + uptimeMillis);
            this.startUptime = Long.valueOf(uptimeMillis);
        } else {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + event + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + status + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + SystemClock.uptimeMillis() + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + this.startUptime);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取首次记录事件时的开机时长，尚未记录时返回当前值。
     *
     * @param event 当前事件
     */
    public long getStartUptime(String event) {
        long startTime = System.currentTimeMillis();
        long longValue;
        // Before any event is recorded, this returns the current uptime without storing it, so
        // repeated calls return increasing values until recordEvent sets the field.
        if (this.startUptime != null) {
            longValue = this.startUptime.longValue();
        } else {
            longValue = SystemClock.uptimeMillis();
        }
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + this.placementId + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + event + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + longValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return longValue;
    }

    /** 启用跟踪配置。 */
    public void enableTracking(String unitId) {
        long startTime = System.currentTimeMillis();
        // Status 0 only switches the global config on, and only if the SDK has finished
        // initializing; updateLoadStatus starts a request only for status 1, so this never
        // generates a request ID.
        updateLoadStatus(0, unitId);
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发起新的请求：记录版位 ID 与请求时间，生成请求 ID 并上报。
     *
     * @param unitId 版位 ID
     */
    public void startRequest(String unitId) {
        long startTime = System.currentTimeMillis();
        // An empty or null unit ID keeps the previous header. A non-empty one is stored even when
        // tracking is disabled below.
        if (!TextUtils.isEmpty(unitId)) {
            this.adState.setHeader(unitId);
        }
        // When disabled, returns before stamping startTime or generating a request ID, so later
        // success and failure callbacks are ignored.
        if (!AppSdkManager.getConfig().isEnabled()) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // trackLoadStart subtracts this uptime from its endTime to log the wait time. Of the
        // methods here, only this one stamps startTime.
        this.adState.setStartTime(SystemClock.uptimeMillis());
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Each call creates a fresh request ID, replacing any earlier one, and sets initialized to
        // true.
        markInitialized();
        // The status report is sent after the ID is generated, so it carries the new request ID.
        AdReportManager.sendStatus(this.adState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载结束后记录结果位置，并视情况重置状态并上报。
     *
     * @param position 广告位
     */
    public void handleLoadFinished(AdPositionLoader position) {
        // Reporting is the default; only the sequence-500 case below can turn it off.
        boolean needReport = true;
        long startTime = System.currentTimeMillis();
        // 状态码 500 时，若对应请求尚未标记，则标记它并跳过本次上报
        if (this.adState.getSequence() == 500) {
            String cacheKey = this.adState.getCacheKey();
            if (!TextUtils.isEmpty(cacheKey)) {
                RetryParams request = position.getOrCreateSlot(cacheKey);
                if (!request.isEnabled()) {
                    request.setEnabled(true);
                    needReport = false;
                }
            }
        }
        // The priority is computed and stored even when the report is skipped.
        int loadedPriority = findLoadedPriority(AdPositionLoader.getAdConfig(position));
        this.adState.setPriority(loadedPriority);
        // When skipped, both flags stay set, so ensureInitialized does not restart tracking and
        // the current request ID is kept for the next finish.
        if (!needReport) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            // 重置加载器并上报
            this.isReady.set(false);
            // Clearing both flags makes the next recordEvent generate a new request ID and run
            // beginLoad again, starting a new load cycle.
            this.initialized.set(false);
            // Stores the resolveChainIndex result as the bucket, then reports through reportCrash.
            reportResult(AdPositionLoader.getAdConfig(position));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载失败。
     *
     * @param position 广告位
     * @param node   广告加载器（可能为 null）
     * @param error  错误事件
     */
    public void onLoadFailed(AdPositionLoader position, AdLoader node, AdItem error) {
        long startTime = System.currentTimeMillis();
        // A failure with number 701 leaves the record and flags unchanged and reports nothing.
        if (error != null && error.getNumber() == 701) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without a request ID there is no started load to finish, so the failure is logged only
        // and handleLoadFinished is not reached.
        if (this.adState.getReason() == null || !AppSdkManager.getConfig()
                .isEnabled()) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no loader, the weight and ratio already in the record stay, for example those
        // copied from the listener in trackLoadStart.
        if (node != null) {
            this.adState.setWeight(node.getEcpm());
            this.adState.setRatio(node.winPrice);
        }
        this.adState.setSuccess(false);
        // A null error keeps the previous level and label, while success is still set to false.
        if (error != null) {
            this.adState.setLevelFromCode(error.getNumber());
            this.adState.setLabel(error.getText());
        }
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // May skip reporting through the sequence-500 rule in handleLoadFinished.
        handleLoadFinished(position);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载成功。
     *
     * @param position 广告位
     * @param node   广告加载器（可能为 null）
     */
    public void onLoadSuccess(AdPositionLoader position, AdLoader node) {
        long startTime = System.currentTimeMillis();
        // Same precondition as onLoadFailed: a request ID must exist and tracking must be enabled.
        if (this.adState.getReason() == null || !AppSdkManager.getConfig()
                .isEnabled()) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (node != null) {
            this.adState.setWeight(node.getEcpm());
            this.adState.setRatio(node.winPrice);
        }
        // Level, status code and label are overwritten so that values from an earlier failure on
        // this record are not reported with a success.
        this.adState.setSuccess(true);
        this.adState.setLevel(0);
        this.adState.setStatusCode(200);
        this.adState.setLabel("");
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Shares the finishing path with failures, including the one-time skip for sequence 500.
        handleLoadFinished(position);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ─── 配置与状态注入 ───────────────────────────────────────────────────────

    /**
     * 若策略信息中的策略 ID 与当前不同，则更新它。
     *
     * @param strategyInfo 策略信息（可能为 null）
     */
    public void updateAutoStrategyId(ConfigResolver.MatchResult strategyInfo) {
        long startTime = System.currentTimeMillis();
        String strategyId;
        // A null strategy or an empty name leaves the current description unchanged.
        if (strategyInfo != null) {
            strategyId = strategyInfo.name;
        } else {
            strategyId = null;
        }
        if (TextUtils.isEmpty(strategyId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String currentId = this.adState.getDescription();
        // Example: current "" and new "A" writes "A"; current "A" and new "A" writes nothing;
        // current "A" and new "B" writes "B".
        if (TextUtils.isEmpty(currentId) || !strategyId.equals(currentId)) {
            this.adState.setDescription(strategyId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将广告位配置写入跟踪状态。
     *
     * @param configBean 广告位置配置
     * @param source     附加来源信息
     */
    public void applyPositionConfig(PositionConfigBean configBean, String source) {
        // configBean is dereferenced directly, so it must be non-null; only its ad config list may
        // be null.
        long startTime = System.currentTimeMillis();
        // Origin is rewritten from the field, so a different value set earlier on the record is
        // replaced.
        this.adState.setOrigin(this.placementId);
        this.adState.setSummary(configBean.getAdPosName());
        this.adState.setRetryLimit(configBean.getAdPositionType());
        this.adState.setPath(configBean.getAdPositionTypeName());
        this.adState.setContent(configBean.getVAdPosId());
        this.adState.setBody(configBean.getVadPosName());
        this.adState.setTag(configBean.getStgId());
        this.adState.setText(configBean.getStgName());
        this.adState.setName(configBean.getCrowdId());
        this.adState.setDetail(source);
        // 取配置列表最后一项的优先级
        PositionConfigBean.PositionConfigItem lastItem;
        // Takes priorityS from the list's last item. Example: items with priorityS 1, 2, 5 in that
        // order give 5. A null or empty list gives 0.
        if (configBean.getAdConfig() != null && configBean.getAdConfig().size() > 0) {
            lastItem = (PositionConfigBean.PositionConfigItem) configBean.getAdConfig()
                    .get(configBean.getAdConfig().size() - 1);
        } else {
            lastItem = null;
        }
        int lastPriority = lastItem != null ? lastItem.getPriorityS() : 0;
        this.adState.setLastPriority(lastPriority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ─── 加载流程 ─────────────────────────────────────────────────────────────

    /**
     * 通知广告结果已就绪，记录结果位置并上报。
     *
     * @param chainNode 广告链节点
     */
    public void onAdResultReady(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Unlike handleLoadFinished, this reports without recomputing priority and without
        // clearing the initialized or isReady flags.
        reportResult(chainNode);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录自动策略配置（配置模式 1）。
     *
     * @param configBean 广告位置配置
     */
    public void setupAutoConfig(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        // Limit 1 marks this path, 0 marks setupManualConfig, and 2 comes from reset. The
        // description written next can be replaced later by updateAutoStrategyId.
        this.adState.setLimit(1);
        this.adState.setDescription(configBean.getAutoStrategyId());
        this.adState.setAutoStrategyType(configBean.getAutoStrategyType());
        // Chooses index 1 or 2 from whether the config lists any ad sources.
        if (configBean.getAdConfig() != null && configBean.getAdConfig()
                .size() > 0) {
            markHasAdConfig();
        } else {
            markNoAdConfig();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置加载超时时间。
     *
     * @param ms 超时毫秒数
     */
    public void setLoadTimeout(long ms) {
        long startTime = System.currentTimeMillis();
        // Stored as the record's duration; reset sets it back to 0.
        this.adState.setDuration(ms);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录手动/默认配置（配置模式 0）。
     *
     * @param configBean 广告位置配置
     */
    public void setupManualConfig(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        // Identical to setupAutoConfig except that the limit is 0.
        this.adState.setLimit(0);
        this.adState.setDescription(configBean.getAutoStrategyId());
        this.adState.setAutoStrategyType(configBean.getAutoStrategyType());
        if (configBean.getAdConfig() != null && configBean.getAdConfig()
                .size() > 0) {
            markHasAdConfig();
        } else {
            markNoAdConfig();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ─── 内部方法 ─────────────────────────────────────────────────────────────

    /**
     * 确保已初始化 — 未生成请求 ID 或未开始加载时补齐并开始加载跟踪。
     *
     * @param position 广告位
     */
    private void ensureInitialized(AdPositionLoader position) {
        long startTime = System.currentTimeMillis();
        boolean isInitialized = this.initialized.get();
        boolean ready = this.isReady.get();
        // Three cases. If neither flag is set, a new request ID is generated, then tracking
        // starts. If initialized but not ready (for example, trackLoadStart returned early),
        // tracking restarts and the existing ID is kept. If both are set, nothing happens.
        if (!isInitialized || !ready) {
            if (!isInitialized) {
                LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                // Generating the ID first means the nested updateLoadStatus(1) in trackLoadStart
                // finds a request ID and does not call startRequest.
                markInitialized();
            } else {
                LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            // trackLoadStart can return without setting isReady, in which case the next
            // recordEvent comes back here and tries again.
            beginLoad(position);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 生成新的请求 ID，并标记加载器为已初始化。
     */
    private void markInitialized() {
        long startTime = System.currentTimeMillis();
        // Each call replaces the request ID. It is called from startRequest, ensureInitialized and
        // the compare-and-set branch of trackLoadStart.
        this.adState.setReason(IdUtils.generateRequestId());
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + this.adState.getReason());
        // The flag is set only after the new ID is stored in the record.
        this.initialized.set(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在 SDK 初始化完成后启用跟踪配置；状态为 1 且尚无请求 ID 时发起新请求。
     *
     * @param status 0 或 1
     * @param name   版位 ID 字符串
     */
    private void updateLoadStatus(int status, String name) {
        long startTime = System.currentTimeMillis();
        AdConfig3 config = AppSdkManager.getConfig();
        // Nothing happens if the config object is absent or SDK initialization has not finished,
        // so tracking stays in its previous enabled state.
        if (config != null && AppSdkManager.isInitDone()) {
            // Turning the config on here is what lets the isEnabled checks in recordEvent,
            // startRequest and the result callbacks pass.
            config.setEnabled(true);
            // A request starts only for status 1 and only when no request ID exists, so an ID made
            // earlier in the same load is not replaced.
            if (status == 1 && TextUtils.isEmpty(this.adState.getReason())) {
                startRequest(name);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从视图配置中提取版位 ID。
     *
     * @param config 视图配置
     * @return 版位 ID（可能为 null）
     */
    private String readUnitId(ViewConfig config) {
        long startTime = System.currentTimeMillis();
        // A null view config yields null, which startRequest treats as empty and so keeps the
        // previous header.
        String slotId = config != null ? config.getLabel() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * 开始加载跟踪。
     *
     * @param position 广告位
     */
    private void beginLoad(AdPositionLoader position) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // All load-start work, including its reports, happens in trackLoadStart.
        trackLoadStart(position);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 沿父节点链查找已加载结果的优先级。
     *
     * @param chainNode 广告链节点
     * @return 优先级；入参为空返回 -1，解包后为空返回 -2
     */
    private int findLoadedPriority(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Returned when the walk runs past the root. It becomes -2 if the root reached that way
        // was skipped as report-enabled.
        int fallback = -1;
        if (chainNode == null) {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        // An AdLoadController2 at priority 0 is replaced by its current slot, which may be null.
        AdLoaderChain adChainNode = unwrapAd(chainNode);
        // Default for breaks that do not assign a value, and the return for a null unwrapped node.
        int result = -2;
        if (adChainNode == null) {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        while (true) {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + adChainNode.getPriority());
            // Both flags are read before branching; a filled node ends the walk at once.
            boolean filled = adChainNode.isFilled();
            boolean reportEnabled = adChainNode.isReportEnabled();
            if (filled) {
                LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ) + adChainNode.getPriority());
                break;
            }
            // Report-enabled nodes are passed over to their parent. Example: a report-enabled root
            // sets fallback to -2, the node becomes null, and the check at the loop end returns
            // -2.
            if (reportEnabled) {
                if (adChainNode.getParent() == null) {
                    LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    fallback = -2;
                }
                adChainNode = adChainNode.getParent();
            } else {
                // Computed before the empty check but used only after it.
                boolean invalidLoaders = !adChainNode.validateLoaders();
                // The loading test uses the original argument, not the current node. An empty
                // current node gives 0 if the original chain is loading or the current node is an
                // AdShowController.
                if (adChainNode.isEmpty() && (chainNode.isLoading()
                        || adChainNode instanceof AdShowController)) {
                    result = 0;
                    LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + "0");
                    break;
                }
                // With invalid loaders, a node that is not loading gives its own priority (for
                // example 3). A loading node gives its selected loader's priority (for example 5),
                // or -2 when no loader is selected.
                if (invalidLoaders) {
                    if (!adChainNode.isLoading()) {
                        result = adChainNode.getPriority();
                        LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + result);
                        break;
                    }
                    AdLoader loader = adChainNode.getSelectedLoader();
                    if (loader != null) {
                        result = loader.getPriority();
                    }
                    LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + result);
                    break;
                }
                // A root that is not report-enabled and has valid loaders stops the walk without
                // assigning a value.
                if (adChainNode.getParent() == null) {
                    LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    break;
                }
                adChainNode = adChainNode.getParent();
            }
            // Reached only through the parent moves above; turns running off the chain into the
            // fallback value.
            if (adChainNode == null) {
                result = fallback;
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 沿父节点链查找结果所在节点的优先级。
     *
     * @param chainNode 广告链节点
     * @return 优先级；未找到或无需查找返回 -1，解包后为空返回 -2
     */
    public int resolveChainIndex(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Returned when the walk passes the root without finding a filled node.
        int result = -1;
        if (chainNode == null) {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdLoaderChain adChainNode = unwrapAd(chainNode);
        if (adChainNode == null) {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // A DefaultAdLoader ends the search with -1 without walking its parents.
        if (adChainNode instanceof DefaultAdLoader) {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        do {
            LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + adChainNode.getPriority());
            // The first filled node found from the unwrapped node upward gives its own priority.
            // Example: an unfilled child whose parent is filled with priority 2 returns 2.
            if (adChainNode.isFilled()) {
                result = adChainNode.getPriority();
                LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ) + result);
                break;
            }
            // A root that is both unfilled and ended returns -1 at once.
            boolean noParent = adChainNode.getParent() == null;
            boolean finished = adChainNode.isEnded();
            if (noParent && finished) {
                LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275258L) {
                    System.out.println(elapsed
                            + StringDecoder2.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
            if (adChainNode.isFilled()) {
                result = adChainNode.getPriority();
                LogUtils.verbose(LOG_TAG, StringDecoder2.decode(
                        new byte[]{},
                        new byte[]{}
                ) + result);
                break;
            }
            // Moves one step up; the loop condition ends the walk when there is no parent.
            adChainNode = adChainNode.getParent();
        } while (adChainNode != null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 记录结果所在位置并上报加载结束。
     *
     * @param chainNode 广告链节点
     */
    private void reportResult(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        // The bucket is a chain priority, -1 when none is found or no lookup applies, or -2 when
        // unwrapping yields null.
        this.adState.setBucket(resolveChainIndex(chainNode));
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // This report is sent every time a result is recorded, from both handleLoadFinished and
        // onAdResultReady.
        AdReportManager.reportCrash(this.adState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录加载开始：计时、价格信息、加载模式与结果位置，然后上报。
     *
     * @param position 广告位
     */
    public void trackLoadStart(AdPositionLoader position) {
        long startTime = System.currentTimeMillis();
        // Captured before any other work; later it chooses index 4 (loader present) or 3 (none)
        // when the dispatcher is enabled.
        AdLoader cacheLoader = position.getCurrentLoader();
        ViewConfig viewConfig = position.getViewConfig();
        // This local placement ID comes from the position's ad config and shadows the field. It is
        // empty when the config is null, which ends tracking below.
        String placementId = AdPositionLoader.getAdConfig(position) != null ? AdPositionLoader.getAdConfig(position)
                .getPlacementId() : "";
        // With SDK initialization done and no request ID, this starts a request: a new ID, a
        // startTime stamp and a status report.
        updateLoadStatus(1, readUnitId(viewConfig));
        // With still no request ID, returns without setting isReady, so the next recordEvent
        // retries through ensureInitialized.
        if (this.adState.getReason() == null) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An empty placement ID also returns before isReady is set, because the slot lookup below
        // needs it as a key.
        if (TextUtils.isEmpty(placementId)) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275258L) {
                System.out.println(elapsed
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Marked ready only after both preconditions pass, which stops ensureInitialized from
        // calling beginLoad again.
        this.isReady.set(true);
        long uptimeMillis = SystemClock.uptimeMillis();
        // endTime is refreshed on every call, while stamp keeps the first uptime seen since the
        // last reset.
        this.adState.setEndTime(uptimeMillis);
        if (this.adState.getStamp() == null) {
            this.adState.setStamp(uptimeMillis);
        }
        // Example: startTime 1000 and endTime 1800 give a logged wait of 800 ms. startTime keeps
        // whatever value it had if startRequest did not run in this load.
        long waitTime = this.adState.getEndTime() - this.adState.getStartTime();
        long costTime = this.adState.computeDelay();
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + waitTime + StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ) + costTime);
        // The slot is keyed by the config's placement ID. A listener with a non-empty position key
        // supplies the weight, ratio, score, source and url reported below.
        AdPositionConfig listener = position.getOrCreateSlot(placementId)
                .getListener();
        if (listener == null || TextUtils.isEmpty(listener.getPositionKey())) {
            // With no usable listener, one attempt clears source and url and sets score -1.0; any
            // other count sets score 0.0 and keeps source and url.
            if (this.adState.getAttempts() == 1) {
                this.adState.setScore(-1.0D);
                this.adState.setSource("");
                this.adState.setUrl("");
            } else {
                this.adState.setScore(0.0D);
            }
        } else {
            this.adState.setWeight(listener.getRatio4());
            this.adState.setRatio(listener.getWeight());
            this.adState.setScore(listener.getEcpmLimit());
            this.adState.setSource(listener.getPositionKey());
            this.adState.setUrl(listener.getLabel());
        }
        // Defaults to false; set true only when the dispatcher is enabled and a current loader
        // existed at entry.
        this.adState.setEnabled(false);
        // When the dispatcher is enabled the chain walk is skipped and the offset is fixed at -2.
        // Otherwise the offset is the findLoadedPriority result, and the time the walk took is
        // logged.
        if (new AdPositionLoader.AdEventDispatcher(position).isEnabled()) {
            if (cacheLoader != null) {
                this.adState.setEnabled(true);
                this.adState.setIndex(4);
            } else {
                this.adState.setIndex(3);
            }
            this.adState.setOffset(-2);
        } else {
            long walkStart = System.currentTimeMillis();
            int loadedPriority = findLoadedPriority(AdPositionLoader.getAdConfig(position));
            this.adState.setOffset(loadedPriority);
            long walkCost = System.currentTimeMillis() - walkStart;
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + this.adState.getOffset() + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ) + walkCost + StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        // initTime is copied from the record's createTime once and stays until reset clears it.
        if (this.adState.getInitTime() == null) {
            this.adState.setInitTime(this.adState.getCreateTime());
        }
        // After handleLoadFinished clears the flag, the old request ID is still present. This
        // compare-and-set replaces it with a fresh ID once, before the start is reported.
        if (this.initialized.compareAndSet(false, true)) {
            LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            markInitialized();
        }
        LogUtils.debugChunked(LOG_TAG, StringDecoder2.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Reports the load start with the timing, pricing, index and offset filled in above.
        AdReportManager.reportTask(this.adState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 优先级为 0 的广告上下文节点取其当前广告槽节点，其余原样返回。
     *
     * @param chainNode 广告链节点
     * @return 解包后的节点（可能为 null）
     */
    private AdLoaderChain unwrapAd(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        // chainNode must be non-null because it is dereferenced here; both callers check first.
        // Only an AdLoadController2 at priority 0 is swapped for its current slot, which may be
        // null.
        if (chainNode.getPriority() == 0 && (chainNode instanceof AdLoadController2)) {
            chainNode = ((AdLoadController2) chainNode).currentSlot;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275258L) {
            System.out.println(elapsed
                    + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return chainNode;
    }
}
