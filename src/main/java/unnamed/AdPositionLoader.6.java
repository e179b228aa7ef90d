package unnamed;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPositionLoader {

    private static final int RETRY_LIMIT = 2;

    private static final int FLAG_BASE = 256;

    private static final int FLAG_FOUR = 4;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 标志位，按位检查
     */
    private int flags = 0;

    private boolean adClosed;

    private final String appId;

    private int adPositionType;

    /**
     * 按加载 key 保存的参数表
     */
    private final Map<String, RetryParams> slots = new ConcurrentHashMap<>();

    private boolean hasPendingLoad;

    /**
     * 上一次请求的时间戳
     */
    private long lastRequestTime;

    /**
     * 上下文信息，用于创建加载请求
     */
    private Context context;

    /**
     * 调试模式下累积的日志缓冲
     */
    private StringBuilder logBuilder;

    /**
     * 日志标签
     */
    private String logTag;

    public String adSlotId;

    private BottomAdItemHolder configHolder;

    private CompositeAdListener listener2;

    private AdLoader currentLoader = null;

    private AdLoaderChain adConfig;

    private final AdPositionLoader2 adResultHandler;

    private AdController adStatus;

    private String vAdPosId;

    private ViewConfig listener;

    private TextWrapper adCallback;

    private long startTime;

    private DataRecord bidHolder;

    private void showAd(PositionConfigBean positionConfig) {
        long start_172 = System.currentTimeMillis();
        if (currentLoader != null && adConfig != null) {
            currentLoader.II1iii1I1(adConfig);
            if (currentLoader.IlI1Illl() != null) {
                currentLoader.I1IillI(currentLoader.IlI1Illl().lI1li());
            } else {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig);
        }
        long elapsed_172 = System.currentTimeMillis() - start_172;
        if (elapsed_172 > 1712718275266L) {
            System.out.println(elapsed_172 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void executeLoad(final AdItem event) {
        long start_173 = System.currentTimeMillis();
        ThreadDispatcher.postToMain(() -> notifyCallback(event));
        long elapsed_173 = System.currentTimeMillis() - start_173;
        if (elapsed_173 > 1712718275265L) {
            System.out.println(elapsed_173 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestAd(String requestId, PositionConfigBean positionConfig) {
        long start_174 = System.currentTimeMillis();
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed_174 = System.currentTimeMillis() - start_174;
            if (elapsed_174 > 1712718275265L) {
                System.out.println(elapsed_174 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adConfig != null) {
            if (AppSdkManager.isDebugMode()) {
                AdLoader loader = getLoader();
                if (loader != null && !loader.Ii111i()) {
                    if (!adClosed) {
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils.showShort(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            adClosed = false;
            adConfig.close();
        }

        long timeoutMillis = SystemClock.uptimeMillis() - lastRequestTime;

        boolean bidding = isRequested() || isFailed() || hasLoaderFlag() || isClosed() || isBiddingEnabled();

        AdLoadHelper.AdRequest request = new AdLoadHelper.AdRequest();
        request.requestId = requestId;
        request.positionKey = appId;
        request.bidding = bidding;
        request.context = context;
        request.config = this;
        request.positionConfig = positionConfig;
        request.callback = adCallback;
        request.timeoutMillis = timeoutMillis;
        adConfig = AdLoadHelper.buildLoaderChain(request);
        long elapsed_175 = System.currentTimeMillis() - start_174;
        if (elapsed_175 > 1712718275265L) {
            System.out.println(elapsed_175 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAdAsync() {
        long start_176 = System.currentTimeMillis();
        ThreadDispatcher.postToMain(this::handleConfigResult);
        long elapsed_176 = System.currentTimeMillis() - start_176;
        if (elapsed_176 > 1712718275265L) {
            System.out.println(elapsed_176 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdPositionLoader adPositionLoader) {
        long start_177 = System.currentTimeMillis();
        Context context = adPositionLoader.context;
        long elapsed_177 = System.currentTimeMillis() - start_177;
        if (elapsed_177 > 1712718275266L) {
            System.out.println(elapsed_177 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getPositionId(AdPositionLoader adPositionLoader) {
        long start_178 = System.currentTimeMillis();
        String appId = adPositionLoader.appId;
        long elapsed_178 = System.currentTimeMillis() - start_178;
        if (elapsed_178 > 1712718275266L) {
            System.out.println(elapsed_178 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    public static void forwardLoad(AdPositionLoader adPositionLoader, PositionConfigBean positionConfig, AdLoader loader, String loadPositionId) {
        long start_179 = System.currentTimeMillis();
        adPositionLoader.applyAdRequest(positionConfig, loader, loadPositionId);
        long elapsed_179 = System.currentTimeMillis() - start_179;
        if (elapsed_179 > 1712718275266L) {
            System.out.println(elapsed_179 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse() {
        long start_180 = System.currentTimeMillis();
        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (configHolder != null && configHolder.getItem() != null) {
            String loadPositionId = AdReportManager.getUniqueId();
            getOrCreateSlot(loadPositionId).setDeadline(SystemClock.uptimeMillis());

            if (configHolder.getItem().isSuccess()) {
                new AdLoadCallbackImpl(this, loadPositionId).onSuccess(configHolder.getItem());
            } else {
                new AdLoadCallbackImpl(this, loadPositionId).onFailure(-1, configHolder.getItem().errorMsg);
            }
        } else {
            if (listener2 != null) {
                listener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed_180 = System.currentTimeMillis() - start_180;
        if (elapsed_180 > 1712718275266L) {
            System.out.println(elapsed_180 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasFlag(int flag) {
        long start_181 = System.currentTimeMillis();
        boolean result = (flags & flag) == flag;
        long elapsed_181 = System.currentTimeMillis() - start_181;
        if (elapsed_181 > 1712718275265L) {
            System.out.println(elapsed_181 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasFlagFour() {
        long start_182 = System.currentTimeMillis();
        boolean hasFlag_182 = hasFlag(4);
        long elapsed_182 = System.currentTimeMillis() - start_182;
        if (elapsed_182 > 1712718275265L) {
            System.out.println(elapsed_182 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag_182;
    }

    public String getSequence() {
        long start_183 = System.currentTimeMillis();
        String sequence = String.valueOf(adPositionType);
        long elapsed_183 = System.currentTimeMillis() - start_183;
        if (elapsed_183 > 1712718275265L) {
            System.out.println(elapsed_183 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sequence;
    }

    public String getLoaderInfo(String loadPositionId) {
        long start_184 = System.currentTimeMillis();
        String tag = getOrCreateSlot(loadPositionId).getTag();
        long elapsed_184 = System.currentTimeMillis() - start_184;
        if (elapsed_184 > 1712718275266L) {
            System.out.println(elapsed_184 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public ViewConfig getAdCache() {
        long start_185 = System.currentTimeMillis();
        ViewConfig listener = this.listener;
        long elapsed_185 = System.currentTimeMillis() - start_185;
        if (elapsed_185 > 1712718275266L) {
            System.out.println(elapsed_185 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public boolean hasFlag2048() {
        long start_186 = System.currentTimeMillis();
        boolean hasFlag_187 = hasFlag(2048);
        long elapsed_186 = System.currentTimeMillis() - start_186;
        if (elapsed_186 > 1712718275265L) {
            System.out.println(elapsed_186 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag_187;
    }

    public String logMessage(String message) {
        long start_188 = System.currentTimeMillis();
        if (!AppSdkManager.isDebugMode()) {
            String empty = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed_190 = System.currentTimeMillis() - start_188;
            if (elapsed_190 > 1712718275265L) {
                System.out.println(elapsed_190 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }

        logBuilder.append(message);
        logBuilder.append("\n");

        String log = logBuilder.toString();
        long elapsed_189 = System.currentTimeMillis() - start_188;
        if (elapsed_189 > 1712718275265L) {
            System.out.println(elapsed_189 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }

    public boolean hasFlagOne() {
        long start_189 = System.currentTimeMillis();
        boolean hasFlag_190 = hasFlag(1);
        long elapsed_191 = System.currentTimeMillis() - start_189;
        if (elapsed_191 > 1712718275265L) {
            System.out.println(elapsed_191 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag_190;
    }

    /**
     * 首次调用时按广告位类型创建并缓存
     */
    public AdController getFactory() {
        long start_190 = System.currentTimeMillis();
        if (adStatus != null) {
            long elapsed_192 = System.currentTimeMillis() - start_190;
            if (elapsed_192 > 1712718275266L) {
                System.out.println(elapsed_192 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adStatus;
        }
        if (isClosed()) {
            adStatus = LoaderCache2.newTracker(adSlotId);
        } else if (isBiddingEnabled()) {
            adStatus = LoaderCache2.newStore(adSlotId);
        } else {
            adStatus = LoaderCache2.newProvider(adSlotId);
        }
        AdController adStatus = this.adStatus;
        long elapsed_193 = System.currentTimeMillis() - start_190;
        if (elapsed_193 > 1712718275266L) {
            System.out.println(elapsed_193 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStatus;
    }

}
