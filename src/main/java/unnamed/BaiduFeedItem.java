/*
 * Adapts a BaiduInfoData record into a list item that a multi-type adapter can render and that
 * also satisfies InfoData. Almost every accessor forwards straight to the wrapped record, so the
 * item keeps no state beyond that one reference. getItemType inspects the record's raw native data
 * to pick one of three layout codes. handleClick and handleImpression pass view events back to the
 * record, and clicks are also reported to the analytics helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.baidu.BaiduInfoData;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoData;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class BaiduFeedItem implements MultiItemEntity, InfoData {

    /**
     * View-type codes returned by getItemType; the three-images code also serves as the fallback
     * when no other rule matches.
     */
    public static final int TYPE_THREE_IMAGES = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Set once in the constructor and never replaced; every value this item exposes comes from it.
     */
    private final BaiduInfoData infoData;

    public BaiduFeedItem(BaiduInfoData infoData) {
        this.infoData = infoData;
    }

    public List<String> getImages() {
        return infoData.getImages();
    }

    public List<String> getSmallImages() {
        return infoData.getSmallImages();
    }

    public int getCommentCount() {
        return infoData.getCommentCount();
    }

    public String getUpdateTime() {
        return infoData.getUpdateTime();
    }

    public ContentType getType() {
        return infoData.getType();
    }

    public InfoType getInfoType() {
        return infoData.getInfoType();
    }

    public String getHotImage() {
        return infoData.getHotImage();
    }

    public String getHotTitle() {
        return infoData.getHotTitle();
    }

    public long getHotCount() {
        return infoData.getHotCount();
    }

    public String getVideoThumbImage() {
        return infoData.getVideoThumbImage();
    }

    public int getVideoDuration() {
        return infoData.getVideoDuration();
    }

    public int getVideoPlayCount() {
        return infoData.getVideoPlayCount();
    }

    public String getTitle() {
        return infoData.getTitle();
    }

    public String getLabel() {
        return infoData.getLabel();
    }

    public String getAuthor() {
        return infoData.getAuthor();
    }

    @Override
    public int getItemType() {
        IBasicCPUData data = infoData.getmNative();
        String type = data.getType();
        List<String> imgs = data.getImageUrls();
        List<String> smallImgs = data.getSmallImageUrls();
        // Because && binds tighter than ||, a match on the first type alone yields the video
        // layout, while the second type counts only when a video URL is present.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.isEmpty(data.getVUrl())) {
            return TYPE_VIDEO;
        } else if ((smallImgs != null && smallImgs.size() >= 3)
                || (imgs != null && imgs.size() >= 3)) {
            return TYPE_THREE_IMAGES;
        } else if ((smallImgs != null && smallImgs.size() == 1)
                || (imgs != null && imgs.size() == 1)) {
            return TYPE_SINGLE_IMAGE;
        }
        // Reached when neither list qualifies, for example both null or each holding zero or two
        // URLs, so such items still use the three-images layout.
        return TYPE_THREE_IMAGES;
    }

    public String getAppPackageName() {
        return infoData.getAppPackageName();
    }

    public String getAppVersion() {
        return infoData.getAppVersion();
    }

    public String getAppBrandName() {
        return infoData.getAppBrandName();
    }

    public String getAppPermissionUrl() {
        return infoData.getAppPermissionUrl();
    }

    public String getAppPrivacyUrl() {
        return infoData.getAppPrivacyUrl();
    }

    public String getAppPublisher() {
        return infoData.getAppPublisher();
    }

    public boolean isAppDownload() {
        return infoData.isAppDownload();
    }

    @SensorsDataInstrumented
    public void handleClick(View view) {
        // The record handles the click first, and the analytics helper then records the same view
        // click.
        infoData.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void handleImpression(View view) {
        infoData.onImpression(view);
    }

    public BaiduInfoData getInfoData() {
        return infoData;
    }
}
