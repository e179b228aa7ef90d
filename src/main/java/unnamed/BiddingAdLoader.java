/*
 * Base class for an ad source loader that takes part in a price auction against other loaders. A
 * bid round starts with setBidInfo, which stores the floor price, bid token and extra info and
 * then calls the subclass's requestAd. Once the round is settled, onWin or onLoss receives the
 * opposing loader. Either one computes a price as an int equal to 100 times the eCPM, hands it to
 * the subclass through notifyWin or notifyLoss, and may report it through AdReportManager.
 * loadWithoutBidding is the path for requests that have no bid data.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Loader that beat this one. It is set in onLoss, and its eCPM is the input to the loss price.
     */
    public AdLoader winnerLoader;
    /**
     * Price from computeLossPrice, 100 times the eCPM, valid after onLoss. Subclasses read it in
     * notifyLoss.
     */
    public int lossPrice;
    /**
     * Price from calculateBidPrice, 100 times the eCPM, valid after onWin. Subclasses read it in
     * notifyWin.
     */
    public int adjustedPrice;
    /**
     * Runner-up recorded by onWin. It is set before calculateBidPrice, which reads it; null means
     * there was no competitor.
     */
    public AdLoader otherLoader;
    public AdLoader competitorLoader;
    /**
     * Bid token from setBidInfo. When it is empty, onWin sends no win report.
     */
    public String bidToken;
    /**
     * Extra bid data from setBidInfo. When it is empty, onLoss sends no loss report.
     */
    public String extraInfo;

    @Deprecated
    public boolean isBidding;
    public String posId;
    /**
     * Floor price from the last setBidInfo call. It is also passed to setFloorPrice.
     */
    public Double floorPrice;
    public boolean loaded;
    public boolean loadPending;
    public boolean adShown;
    public boolean adClicked;
    /** 4 won, 8 lost. */
    public int bidState;

    /**
     * All arguments go straight to AdLoader, and no bid data exists until setBidInfo runs.
     */
    public BiddingAdLoader(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 cacheListener, ViewConfig viewConfig, String posId) {
        super(context, toast, positionConfig, cacheListener, viewConfig, posId);
    }

    /** Asks the SDK for the ad (with the bid answer when there is one). */
    public abstract void requestAd();

    /** The kind of ad, from the source's own ad type code. */
    @Override
    public AdSourceType getAdSourceType() {
        // The mapping is done outside this class, which passes itself so the concrete loader's
        // fields can be read.
        return AdSourceMapper.resolveSourceType(this);
    }

    /** Wraps the render view the loaded native ad is bound into (sources that need their own container override it). */
    public AdLoadListener2 wrapLoadListener(AdLoadListener2 view) {
        // The default returns the listener unchanged.
        return view;
    }

    /**
     * Called from onLoss after lossPrice and winnerLoader are set, so implementations can send
     * lossPrice to the SDK.
     */
    public abstract void notifyLoss();

    /**
     * Called from onWin after adjustedPrice and otherLoader are set.
     */
    public abstract void notifyWin();


    /** Loads from the SDK without a server-side bid. */
    public void loadWithoutBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                + getSourceName()
                + ilI1.iIiil1(new byte[]{}, new byte[]{})
                + codeId
                + ilI1.iIiil1(new byte[]{}, new byte[]{}));

        // The loading state is set before the request, so anything requestAd triggers already
        // finds this loader loading.
        setLoadState(STATE_LOADING);
        requestAd();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean canBid() {
        long currentTimeMillis = System.currentTimeMillis();

        boolean result = true;

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean canRetry() {
        long currentTimeMillis = System.currentTimeMillis();

        boolean result = true;

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 保存竞价参数并开始请求广告
     */
    public void setBidInfo(String posId, Double floorPrice, String bidToken, String extraInfo) {
        long currentTimeMillis = System.currentTimeMillis();

        // The bid data must be stored before requestAd runs, because implementations send the bid
        // answer from these fields.
        this.posId = posId;
        this.floorPrice = floorPrice;
        this.bidToken = bidToken;
        this.extraInfo = extraInfo;

        setFloorPrice(floorPrice);

        requestAd();

        //更新ad的缓存时间
        statistics.setCacheTime(SystemClock.uptimeMillis());

        LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                + getSourceName()
                + ilI1.iIiil1(new byte[]{}, new byte[]{})
                + codeId
                + ilI1.iIiil1(new byte[]{}, new byte[]{})
                + floorPrice);


        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoss(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();

        // The base class handles the loss first. Bid pricing below runs only when isBidding()
        // holds.
        super.onLoss(loader);


        if (isBidding()) {

            // The field is cleared and the state set to lost before notifyLoss, so subclasses see
            // the final state.
            isBidding = false;

            bidState = 8;

            winnerLoader = loader;
            //竞败后进行扣价处理
            lossPrice = computeLossPrice(winnerLoader.getEcpm());

            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + winnerLoader.getEcpm() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + lossPrice + ilI1.iIiil1(new byte[]{}, new byte[]{}));

            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + getSourceName()
                    + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + lossPrice + ilI1.iIiil1(new byte[]{}, new byte[]{}));

            //通知竞败接口
            notifyLoss();

            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + getSourceName()
                    + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + codeId
                    + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + lossPrice);

            // If configuration no longer allows ads, the load is also failed, after the loss has
            // already been reported to the SDK.
            if (!AdConfigManager2.getInstance().isAdAllowed()) {
                onLoadFailed(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }

            if (!TextUtils.isEmpty(extraInfo)) {
                // The false flag marks a loss report, which carries the loss price.
                AdReportManager.report(statistics, false, lossPrice);
            }

        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onWin(AdLoader otherLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        super.onWin(otherLoader);

        if (isBidding()) {
            // The field is set to true and the state to won (4) before the win price is computed
            // and sent.
            isBidding = true;

            bidState = 4;

            this.otherLoader = otherLoader;
            //竞胜后，进行加价计算
            adjustedPrice = calculateBidPrice();

            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + getSourceName()
                    + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + adjustedPrice
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));

            //通知竞胜接口
            notifyWin();

            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + getSourceName()
                    + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + codeId
                    + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + adjustedPrice);

            if (!TextUtils.isEmpty(bidToken)) {
                // The true flag marks a win report, which carries the adjusted price. It is
                // skipped when no bid token was set.
                AdReportManager.report(statistics, true, adjustedPrice);
            }

        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞胜后，进行加价计算
     */
    public int calculateBidPrice() {
        long currentTimeMillis = System.currentTimeMillis();

        // The configured increment is added to the runner-up's eCPM to cap the win price.
        BigDecimal basePrice = AdConfigManager2.getInstance().getBasePrice();

        //1~5 的随机整数，以 0.01 为单位从自身价格中扣除
        double minimumUnit = Math.floor(Math.random() * 5 + 1);

        AdLoader fObj = otherLoader;

        //没有对手时，以自身价格为依据
        if (fObj == null) {
            fObj = this;
        }

        double secondPrice = fObj.getEcpm();

        // The price is the smaller of own eCPM minus the deduction and runner-up plus the
        // increment. For example, own 12.50, runner-up 10.00, increment 0.50 and deduction 0.03
        // give min(12.47, 10.50) = 10.50. With no runner-up the second term is own plus the
        // increment, so the deduction usually wins.
        double fixedPrice = Math.min(getEcpm() - minimumUnit * 0.01, secondPrice + basePrice.doubleValue());

        // The result is scaled by 100 and truncated toward zero by intValue, so 10.50 becomes
        // 1050. Negative results are clamped to 0.
        int result = Math.max(0, BigDecimal.valueOf(fixedPrice)
                .multiply(BigDecimal.valueOf(100))
                .intValue());

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 竞败后计算价格
     * 返回扩大了100倍的价格
     *
     * @param originalPrice 竞胜方的价格
     * @return 输出数值为扩大了100倍
     */
    public int computeLossPrice(double originalPrice) {
        long currentTimeMillis = System.currentTimeMillis();

        // The configured value is added to the winner's price, not multiplied.
        BigDecimal priceRatio = AdConfigManager2.getInstance().getPriceRatio();

        // For example, a winner at 8.256 with a configured 0.10 gives (8.356 × 100) = 835.6, and
        // RoundingMode.DOWN truncates it to 835. BigDecimal.valueOf throws on NaN or infinite
        // eCPM.
        int intValue = BigDecimal.valueOf(originalPrice)
                .add(priceRatio)
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.DOWN)
                .intValue();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275183L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return intValue;
    }
}
