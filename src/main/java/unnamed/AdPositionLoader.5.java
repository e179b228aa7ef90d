package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// 广告任务加载
public class AdPositionLoader {

    /**
     * 销毁广告任务
     */
    private void destroyLoader() {
        long startMillis = System.currentTimeMillis();

        LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 标记为已销毁
        destroyed.set(true);
        if (listener2 != null) {
            listener2.setPrimary(null);
        }
        AdLoader loader = getLoader();
        if (loader != null) {
            // 不能释放
            if (!AdRequestManager.getInstance().canRequest(this)) {
                LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.Ii111i()) {
                LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                releaseLoader(loader);
            }
        }

        context = null;
        listener = null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取线程 Handler
     */
    public static Handler getHandler(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        Handler result = _this.mainHandler;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取结果分发器
     */
    public static AdPositionLoader2 getDispatcher(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        AdPositionLoader2 result = _this.adResultHandler;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 停止加载
     */
    private void cancelPendingTasks() {
        long startMillis = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);

        // 处理请求任务
        loading.compareAndSet(true, false);
        isDestroyed = true;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置加载状态
     */
    public static boolean setLoaderReady(AdPositionLoader _this, boolean loading) {
        long startMillis = System.currentTimeMillis();
        _this.isDestroyed = loading;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * 返回两者中 il1l1lili 值较高的加载器
     */
    private AdLoader selectBestLoader(AdLoader a, AdLoader b) {
        long startMillis = System.currentTimeMillis();

        // b 不存在返回 a
        if (b == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275265L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return a;
        }

        // a 存在并且值不低于 b 则返回 a
        if (a != null && a.il1l1lili() >= b.il1l1lili()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275265L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return a;
        }

        // 默认返回 b
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275265L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    private void notifyCallback(AdItem item) {
        long startMillis = System.currentTimeMillis();
        adResultHandler.applyErrorResult(AdPositionLoader.this, getLoader(), item);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getStartTime(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        long result = _this.startTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载并展示广告
     *
     * @param activity  activity 加载内容布局 (可空)
     * @param containId 加载内容布局 (可空)
     */
    private void loadAd(Activity activity, int containId, PositionConfigBean vAd) {
        long startMillis = System.currentTimeMillis();

        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (adConfig != null)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + isDestroyed
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this);
        // 不满足广告条件直接返回
        if (isRunning()
                || flags == 0
                || vAd == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader newLoader = getLoader();

        // 使用缓存的广告展示
        // 与之前相同的状态
        if (isDestroyed && newLoader != null) {
            cacheEnabled = true;
            currentLoader = newLoader;
            load(activity, containId);
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 对其共同参数赋值
        vAdPosId = vAd.getVAdPosId();
        adPositionType = vAd.getAdPositionType();
        adPositionTypeName = vAd.getAdPositionTypeName();

        newLoader = findBestLoader();
        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader);

        // 当前 newLoader 不可用则通知失败
        if (newLoader == null
                || newLoader.Ii111i()
                || isBelowEcpmLimit(vAd, newLoader)) {

            reportExposure(vAd, containId);

            // 通知广告未展示
            if (listener2 != null) {
                AdItem next = new AdItem();
                next.setNumber(701);
                next.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener2.onAdDispatch(next);
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 记录广告展示数据
        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.Ii1lI11Il() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.i1ii1iI() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.IIilillI() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.i11Iill11I() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.il1l1lili() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.lllIl11() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.i1IIiIliiI() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
        if (newLoader.i11Iill11I()) {
            newLoader = newLoader.iliil1li(activity, this, listener, sessionId, listener2);
            if (newLoader != null && adConfig != null) {
                newLoader.II1iii1I1(adConfig);
            }
        }

        if (newLoader != null) {
            adResultHandler.onLoadStart(this, positionId, sessionId);

            // 记录新实例
            cacheEnabled = true;
            currentLoader = newLoader;

            String placementId = adConfig != null ? adConfig.getPlacementId() : getSessionId();
            AdReportManager.reportKeyValue(positionId, placementId);
            newLoader.l1ill1iIIi(activity, containId, true);

            RetryParams mAdCarouselManager = getOrCreateSlot(placementId);

            if (mAdCarouselManager != null && mAdCarouselManager.isExhausted()) {
                showAd(vAd);
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        reportExposure(vAd, containId);

        // 通知广告未展示
        if (listener2 != null) {
            AdItem next = new AdItem();
            next.setNumber(701);
            next.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener2.onAdDispatch(next);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void scheduleRelease(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        _this.releaseAd();
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275267L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setVAdPosId(AdPositionLoader _this, String vAdPosId) {
        long startMillis = System.currentTimeMillis();
        _this.vAdPosId = vAdPosId;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vAdPosId;
    }

    /**
     * 重置 flags
     */
    private void prepare() {
        long startMillis = System.currentTimeMillis();
        flags = 0;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275265L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasPendingLoad;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ViewConfig listener;

    private CompositeAdListener listener2;

    private final AtomicBoolean destroyed = new AtomicBoolean();

    private String vAdPosId;

    private int adPositionType;

    private String adPositionTypeName;

    public String adSlotId;

    private long startTime;

    private long lastRequestTime;

    private int flags = 0;

    private AdLoader currentLoader = null;

    private final String positionId;

    private AdLoaderChain adConfig;

    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();

    private AdController adStatus;

    private AdConfigListener callback;

    private final Handler mainHandler;

    private final AdPositionLoader2 adResultHandler;

    private String logTag;

    private boolean isDestroyed;

    private final AtomicBoolean loading;

    private boolean cacheEnabled = false;

    private Context context;

    private String sessionId;

    private static final int CACHE_TTL_FLAG = 64;

}
