package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位的处理类
 */
public class AdPositionLoader {

    private static final int MAX_CONCURRENT = 4;
    private static final int CACHE_TTL_FLAG = 1 << 6;
    private static final int BUFFER_SIZE_SMALL = 1 << 5;
    private static final int RETRY_LIMIT = 2;
    private static final int FLAG_INIT = 1 << 0;
    private AdLoaderChain adConfig;
    private final AdPositionLoader2 adResultHandler;
    private BottomAdItemHolder configHolder;
    private final String positionId;
    private final Handler mainHandler;
    private boolean hasPendingLoad;
    private DataRecord bidHolder;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    // 状态位的组合
    private int flags = 0;
    private boolean cacheEnabled = false;
    private String adPositionTypeName;
    private int adPositionType;
    private AdConfigListener callback;
    private boolean isDestroyed;
    private AdLoader adLoader;
    private String logTag;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private String sessionId;
    public void runInBackground() {
        long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(this::destroyLoader, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * 获取position的id
     *
     * @return 当前的position ID
     */
    public String getPositionId() {
        long startTime = System.currentTimeMillis();
        String positionId = this.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public String getAdPositionTypeName() {
        long startTime = System.currentTimeMillis();
        String typeName = adPositionTypeName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }


    public void setStrategy(BottomAdItemHolder reason) {
        long startTime = System.currentTimeMillis();
        prepare();
        this.configHolder = reason;
        addFlags(1024);
        flushCache();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean canFill() {
        long startTime = System.currentTimeMillis();
        boolean canFill = adConfig != null &&
                adConfig.canLoad() &&
                !isBelowEcpmLimit(null, getLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return canFill;
    }

    /**
     * 请求计数加一
     */
    public void countRequest(String key) {
        long startTime = System.currentTimeMillis();
        RetryParams params = getOrCreateSlot(key);
        int number = params.getBackoffMultiplier() + 1;
        params.setBackoffMultiplier(number);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRequested() {
        long startTime = System.currentTimeMillis();
        boolean requested = hasFlag(RETRY_LIMIT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requested;
    }


    public boolean isRunning() {
        long startTime = System.currentTimeMillis();
        boolean running = destroyed.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    public AdLoader getCurrentLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = currentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private AdLoader currentLoader;

    public AbstractToast getLoaderDetails() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getLoader();
        AbstractToast details = loader != null ? loader.getDetails() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return details;
    }


    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean loaded = hasPendingLoad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    public void resetLoadState() {
        long startTime = System.currentTimeMillis();
        prepare();
        addFlags(512);
        addFlags(BUFFER_SIZE_SMALL);
        flushCache();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void copyLoaderInfo(String response, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        RetryParams params = getOrCreateSlot(response);
        AdPositionConfig newLoader = loader.getAdPositionConfig();
        final AdPositionConfig loaderReference = params.getListener();
        if(loaderReference != null){
            loaderReference.setLegacyKey(newLoader.getLegacyKey());
            loaderReference.setKey2(newLoader.getBody());
            loaderReference.setToken(newLoader.getTitle2());
            loaderReference.setOwner(newLoader.getSuffix());
            loaderReference.setScale4(newLoader.getRatio4());
            loaderReference.setScale(newLoader.getRatioOrDefault());
            loaderReference.setReady2(newLoader.isActive());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getChainLength() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain item = adConfig;
        if (item instanceof AdLoadController2) {
            item = ((AdLoadController2) item).getCurrentSlot();
        }
        int count = 0;
        while (item != null) {
            item = item.getParent();
            count++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void updateLoader() {
        long startTime = System.currentTimeMillis();
        notifyLoadStart(getLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAttemptCount() {
        long startTime = System.currentTimeMillis();
        String count = String.valueOf(adPositionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean isStarted() {
        long startTime = System.currentTimeMillis();
        boolean started = hasFlag(512);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    public void loadAd(final Activity activity, final int showType) {
        long startTime = System.currentTimeMillis();
        if (isRunning() || flags == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(positionId);
        if (positionConfig == null) {
            callback = new AdConfigListener() {
                @Override
                public void onConfigLoaded(PositionConfigBean bean) {
                    long startTime = System.currentTimeMillis();
                    showAd(AdPositionLoader.this, activity, showType, bean);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275263L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onLog(int number, String boxName) {
                    long startTime = System.currentTimeMillis();
                    if(AdPositionLoader.getAdListener(AdPositionLoader.this) != null){
                        AdItem item = new AdItem();
                        item.setNumber(number);
                        item.setText(boxName);
                        AdPositionLoader.getAdListener(AdPositionLoader.this).onAdDispatch(item);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275263L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };
            if (isDestroyed) {
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                callback.onLog(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
            }
        } else {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId);
            loadAd(activity, showType, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCallback(DataRecord callback) {
        long startTime = System.currentTimeMillis();
        prepare();
        addFlags(MAX_CONCURRENT);
        this.bidHolder = callback;
        flushCache();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void clearRequested() {
        long startTime = System.currentTimeMillis();
        prepare();
        addFlags(512);
        addFlags(RETRY_LIMIT);
        flushCache();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getFlagsBinary() {
        long startTime = System.currentTimeMillis();
        String binary = Integer.toBinaryString(flags);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binary;
    }
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        boolean closed = hasFlag(CACHE_TTL_FLAG);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closed;
    }

    public boolean isLoaderAccepted(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean accepted = adConfig != null && adConfig.isHead(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accepted;
    }

    public AdLoader createAdLoader(String legacyKey, String body, int ratioDefault) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getFactory().createLoader(legacyKey, body, ratioDefault);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public long getCacheTimeout(String key) {
        long startTime = System.currentTimeMillis();
        long timeout = adResultHandler.markAndLog(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        boolean paused = hasFlag(1 << 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paused;
    }



    public boolean isFailed() {
        long startTime = System.currentTimeMillis();
        boolean failed = hasFlag(MAX_CONCURRENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failed;
    }
}
