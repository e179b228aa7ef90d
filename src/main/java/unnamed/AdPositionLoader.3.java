package unnamed;

import android.app.Activity;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 广告位 id
    private final String positionId;
    private final AtomicBoolean loading;

    private int flags = 0;

    private ViewConfig listener;

    private AdLoaderChain adConfig;

    private int adPositionType;

    private CompositeAdListener listener2;

    private boolean isDestroyed;

    private String logTag;

    private String vAdPosId;

    private Context context;

    private AdLoader adLoader;
    private final AdPositionLoader2 adResultHandler;

    private long lastLoadTime;
    private String sessionId;

    private static final int DEFAULT_RETRY_COUNT = 8;
    private static final int BATCH_SIZE = 16;

    private static final int BUFFER_SIZE_LARGE = 128;


    private void releaseAd() {
        long start = System.currentTimeMillis();
        loading.compareAndSet(true, false);
        if (!isDestroyed) {
            AdRequestManager.getInstance().failRequest(this);
        }

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshAsync() {
        long start = System.currentTimeMillis();
        ThreadDispatcher.postToMain(this::handleResponse);

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275265L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int setLoadCount(AdPositionLoader loader, int count) {
        long start = System.currentTimeMillis();
        loader.adPositionType = count;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    private void clearFlag(int pos) {
        long start = System.currentTimeMillis();
        flags &= ~pos;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275265L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTag(AdPositionLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    private void notifyLoadStart(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        adResultHandler.performLoad(this);

        if (loading.get()) {
            executeLoad(new AdItem(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader getAdLoader(AdPositionLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader adLoader = loader.adLoader;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    private void showAd(Activity activity, int pos) {
        long start = System.currentTimeMillis();
        if (!isRunning() && adConfig != null) {
            adResultHandler.recordEvent(this, positionId, adConfig.getPlacementId());
            AdReportManager.reportKeyValue(positionId, adConfig.getPlacementId());
            adConfig.showAd(activity, pos);
        }

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void bindPosition(AdPositionLoader adPositionLoader, PositionConfigBean bean, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        adPositionLoader.recordLoadedAd(bean, adLoader);
        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleEvent(AdPositionLoader adPositionLoader, AdItem adItem) {
        long start = System.currentTimeMillis();

        adPositionLoader.executeLoad(adItem);

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ViewConfig getConfig(AdPositionLoader loader) {
        long start = System.currentTimeMillis();

        ViewConfig config = loader.listener;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public static String getPositionKey(AdPositionLoader loader) {
        long start = System.currentTimeMillis();

        String key = loader.vAdPosId;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * 按加载链中各节点的加载器数量，给对应槽位设置标记
     */
    private void reportStatus(String reason) {
        long start = System.currentTimeMillis();

        boolean controllable = (adConfig instanceof AdLoadController2);

        int single = 0;
        int multiple = 0;
        final int COUNT = 2;

        AdLoaderChain chain = adConfig;
        while (chain != null) {
            if (chain.countLoaders() < COUNT) {
                if (multiple == 0) {
                    multiple = 1;
                }
            } else if (single == 0) {
                single = 1;
            }

            if (multiple != 0 && single != 0) {
                break;
            }

            chain = chain.getNext();
        }

        String controlTag;
        if (single != 0) {
            if (controllable) {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (controllable) {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        ApiResponse holder = getOrCreateSlot(reason);
        holder.setTag(controlTag);

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275265L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 组装广告位信息并上报
     *
     * @param bean 广告位配置，为空时按广告位 id 查询
     */
    private void reportExposure(PositionConfigBean bean, int slotTag) {
        long start = System.currentTimeMillis();
        AdPositionConfig report = new AdPositionConfig();
        ViewConfig config = listener;
        if (config != null) {
            report.setLabel(config.getLabel());

            report.setPositionId(positionId);

            report.setCode(listener.getLabel());

            report.setPayload(listener.getExtras());
        }
        PositionConfigBean config3 = bean;
        if (config3 == null) {
            config3 = PositionConfigCache.getPositionConfig(positionId);
        }

        if (config3 != null) {
            report.setCpAdPosId(config3.getCpAdPosId());

            report.setVAdPosId(config3.getVAdPosId());

            report.setVadPosName(config3.getVadPosName());

            report.setAdPosName(config3.getAdPosName());

            report.setAdPositionType(config3.getAdPositionType());

            report.setAdPositionTypeName(config3.getAdPositionTypeName());

            report.setSummary(StringDecoder.decode(new byte[]{}, new byte[]{}));

            report.setCaption(String.valueOf(slotTag));

            report.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));

            report.setOwner2(config3.getStgId());

            report.setPrefix4(config3.getStgName());

            report.setLocation(config3.getCrowdId());

            report.setPrefix(config3.getModuleId());

            report.setModuleName(config3.getModuleName());

            report.setMaxAge(config3.getEcpmLimit());

            report.setSessionId(sessionId);
        }
        AdReportManager.sendExtendedReport(report, getStrategyHolder(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
