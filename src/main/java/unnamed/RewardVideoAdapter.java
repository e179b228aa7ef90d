package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter extends BaseRewardBidAd {
    private String adKey;
    private boolean adLoaded = false;
    private boolean adShown = false;
    private ArrayList<String> tagList;

    private RewardVideoAD rewardVideoAd;

    public RewardVideoAdapter(
            Context context,
            AbstractToast recorder,
            PositionConfigBean.PositionConfigItem itemConfig,
            AdListener2 listener,
            ViewConfig viewConfig,
            String posId
    ) {
        super(context, recorder, itemConfig, listener, viewConfig, posId);
        this.adKey = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        ) + itemConfig.getAdPositionType() + this.hashCode();
        tagList = new ArrayList<>();
        tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 供广告回调使用的静态访问方法
    public static AdListener2 getCallback(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getAdListener(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getLogTag(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getLogTagName(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener2 getClickCallback(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static boolean isAdLoaded(RewardVideoAdapter adapter) {
        return adapter.adLoaded;
    }

    public static AdListener2 getListenerRef(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getAdKey(RewardVideoAdapter adapter) {
        return adapter.adKey;
    }

    public static String getLogPrefix(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getLogTagCache(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static void runRetry(RewardVideoAdapter adapter) {
        adapter.loadNext();
    }

    public static String getAdTypeNameExpose(RewardVideoAdapter adapter) {
        return adapter.configItem.getAdTypeName();
    }

    public static String getLogTagLoad(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener2 getListenerBackup(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getAdUnitId(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static AdListener2 getListenerAlt(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getLogTagShow(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener2 getListenerPrimary(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static void reportError(RewardVideoAdapter adapter, String message) {
        adapter.onLoadFailed(message);
    }

    public static String getAdUnitIdAlt(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static String getAdUnitIdCopy(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static RewardVideoAD getRewardVideoAd(RewardVideoAdapter adapter) {
        return adapter.rewardVideoAd;
    }

    public static AdListener2 getListenerSecond(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getAdUnitIdDisplay(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static AdPositionConfig getAdSlot(RewardVideoAdapter adapter) {
        return adapter.statistics;
    }

    public static String getLogTagClick(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getLogTagReward(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static String getLogTagComplete(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static boolean setAdLoaded(RewardVideoAdapter adapter, boolean loaded) {
        adapter.adLoaded = loaded;
        return loaded;
    }

    public static void reportFailure(RewardVideoAdapter adapter, String message) {
        adapter.onLoadFailed(message);
    }

    public static boolean setLoadFinished(RewardVideoAdapter adapter, boolean finished) {
        adapter.loaded = finished;
        return finished;
    }

    public static String getAdTypeNameAlt(RewardVideoAdapter adapter) {
        return adapter.configItem.getAdTypeName();
    }

    public static AdListener2 getListenerTertiary(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static String getLogTagReward2(RewardVideoAdapter adapter) {
        return adapter.logTag;
    }

    public static AdPositionConfig getAdSlotAlt(RewardVideoAdapter adapter) {
        return adapter.statistics;
    }

    public static String getAdTypeNameValue(RewardVideoAdapter adapter) {
        return adapter.configItem.getAdTypeName();
    }

    public static AdListener2 getListenerFinal(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdPositionConfig getAdSlotRef(RewardVideoAdapter adapter) {
        return adapter.statistics;
    }

    public static AdPositionConfig getAdSlotInstance(RewardVideoAdapter adapter) {
        return adapter.statistics;
    }

    public static String getAdTypeNameRef(RewardVideoAdapter adapter) {
        return adapter.configItem.getAdTypeName();
    }

    public static AdPositionConfig getAdSlotValue(RewardVideoAdapter adapter) {
        return adapter.statistics;
    }

    public static AdListener2 getListenerLast(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getListenerExtra(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getListener(RewardVideoAdapter adapter) {
        return adapter.adListener;
    }

    @Override
    public void requestAd() {
        RewardVideoADListener adListener = new RewardVideoADListener() {
            @Override
            public void onADExpose() {
                LogUtils.debugChunked(
                        getLogPrefix(RewardVideoAdapter.this),
                        RewardVideoAdapter.this +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdTypeNameExpose(RewardVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdUnitIdCopy(RewardVideoAdapter.this)
                );
            }

            @Override
            public void onADLoad() {
                LogUtils.debugChunked(
                        getLogTagLoad(RewardVideoAdapter.this),
                        RewardVideoAdapter.this +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdTypeNameValue(RewardVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdUnitIdDisplay(RewardVideoAdapter.this)
                );

                if (isAdLoaded(RewardVideoAdapter.this)) {
                    return;
                }

                setAdLoaded(RewardVideoAdapter.this, true);
                // 回传结果
                onPriceResult(
                        getRewardVideoAd(RewardVideoAdapter.this).getECPM(),
                        getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel()
                );
                // 处理广告竞价的相关信息
                handleExtras(getRewardVideoAd(RewardVideoAdapter.this).getExtraInfo());
                // 装填完成事件确认
                setLoadFinished(RewardVideoAdapter.this, true);
                // 通用的加载成功回调
                if (getListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.this.onLoadSuccess();
                }
            }

            @Override
            public void onError(AdError errorIn) {
                int errorCode = 500;
                String errorMsg = "";
                if (errorIn != null) {
                    errorCode = errorIn.getErrorCode();
                    errorMsg = errorIn.getErrorMsg();
                }

                LogUtils.debugChunked(
                        getLogTag(RewardVideoAdapter.this),
                        RewardVideoAdapter.this +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdTypeNameRef(RewardVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdUnitIdAlt(RewardVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (errorIn == null ? "" : errorIn.getErrorMsg())
                );

                if (errorIn == null) {
                    return;
                }

                if (isAdLoaded(RewardVideoAdapter.this)) {
                    AdActivityManager.getInstance()
                            .releaseRule(getAdKey(RewardVideoAdapter.this));
                    reportError(
                            RewardVideoAdapter.this,
                            errorIn.getErrorCode() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    errorIn.getErrorMsg()
                    );
                    notifyError(errorCode, errorMsg);
                } else {
                    sendTrackingRequest("", 0, 3);
                    reportFailure(
                            RewardVideoAdapter.this,
                            errorIn.getErrorCode() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    errorIn.getErrorMsg()
                    );
                    runRetry(RewardVideoAdapter.this);
                }
            }

            @Override
            public void onADShow() {
                LogUtils.debugChunked(
                        getLogTagShow(RewardVideoAdapter.this),
                        RewardVideoAdapter.this +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdTypeNameAlt(RewardVideoAdapter.this) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getAdUnitId(RewardVideoAdapter.this)
                );

                boolean isVisible = AdActivityManager.getInstance()
                        .releaseRule(getAdKey(RewardVideoAdapter.this));
                getAdSlotRef(RewardVideoAdapter.this).setVisible(isVisible);
                boolean forceClick = AdActivityManager.getInstance()
                        .isDuplicateEvent(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                getAdSlotInstance(RewardVideoAdapter.this).getBody()
                        );
                getAdSlotAlt(RewardVideoAdapter.this).setFlag(forceClick);

                if (getListenerBackup(RewardVideoAdapter.this) != null) {
                    getAdListener(RewardVideoAdapter.this).onAdShow();
                }
            }

            @Override
            public void onADClick() {
                LogUtils.debugChunked(
                        getLogTagClick(RewardVideoAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                if (getListenerExtra(RewardVideoAdapter.this) != null) {
                    getAdSlotValue(RewardVideoAdapter.this).setEnabled(
                            AdActivityManager.getInstance().getPressStationary()
                    );
                    getClickCallback(RewardVideoAdapter.this).onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.debugChunked(
                        getLogTagName(RewardVideoAdapter.this),
                        RewardVideoAdapter.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                if (getListenerRef(RewardVideoAdapter.this) != null) {
                    getListenerPrimary(RewardVideoAdapter.this).onAdDismissed();
                    getAdSlot(RewardVideoAdapter.this).setEnabled(
                            AdActivityManager.getInstance().getPressStationary()
                    );
                    getListenerAlt(RewardVideoAdapter.this).onAdClosed();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.debugChunked(
                        getLogTagReward2(RewardVideoAdapter.this),
                        RewardVideoAdapter.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                Object verify = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.debugChunked(
                        getLogTagReward(RewardVideoAdapter.this),
                        RewardVideoAdapter.this + String.valueOf(verify)
                );
                if (getListenerLast(RewardVideoAdapter.this) != null) {
                    getListenerTertiary(RewardVideoAdapter.this).onRewardFinish();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.debugChunked(
                        getLogTagComplete(RewardVideoAdapter.this),
                        RewardVideoAdapter.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                if (getListenerSecond(RewardVideoAdapter.this) != null) {
                    getListenerFinal(RewardVideoAdapter.this).onVideoFinish();
                }
            }

            @Override
            public void onVideoCached() {
                LogUtils.debugChunked(
                        getLogTagCache(RewardVideoAdapter.this),
                        RewardVideoAdapter.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        };

        this.rewardVideoAd = createRewardVideoAd(
                context, this.codeId, adListener, this.posId
        );

        // 广点通 负载广告
        this.rewardVideoAd.loadAD();

    }

    public JSONObject readAdInfoJson() throws Throwable {
        RewardVideoAD rewardVideoAd = this.rewardVideoAd;
        Object fieldValue = FieldAccessor.getFieldValue(
                rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object fieldValue2 = FieldAccessor.getFieldValue(
                fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        Object fieldValue3 = FieldAccessor.getFieldValue(
                fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        return (JSONObject) FieldAccessor.getFieldValue(
                fieldValue3,
                fieldValue3.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    @Override
    public void sendWinNotification() {
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.sendWinNotification(this.adjustedPrice);
        }
    }

    public boolean isShown() {
        return adShown || (this.rewardVideoAd != null && this.rewardVideoAd.hasShown());
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        return readAdInfoJson();
    }

    @Override
    public void showAd(Activity activity) {
        if (adShown) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (this.rewardVideoAd != null) {
            if (!this.rewardVideoAd.hasShown()) {
                adShown = true;
                AdActivityManager.getInstance().setActivityRules(
                        this.adKey, tagList
                );
                this.rewardVideoAd.showAD();
            } else {
                LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    /**
     * 通知广点通，竞价失败
     *
     * @param winId 胜出方标识
     * @param price 胜出价格
     */
    @Override
    public void notifyPriceReady(String winId, int price) {
        if (this.rewardVideoAd != null) {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            this.rewardVideoAd.sendLossNotification(price, 1, winId);
        }
    }
}
