/*
 * Adds logging around an ad source's load start and load failure on top of AdSourceLoader.
 * startLoad hands off to the superclass first and then logs the source id. onLoadFailed logs an
 * error naming the class, position, ad type and reporting source. Both methods time their own
 * logging.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class PositionAdTask extends AdSourceLoader {
    /**
     * All arguments pass unchanged to AdSourceLoader, which holds the configuration and callbacks.
     */
    public PositionAdTask(Context context, AbstractToast adslotConfig, PositionConfigBean.PositionConfigItem item, AdListener2 callback, ViewConfig adCallback, String str) {
        super(context, adslotConfig, item, callback, adCallback, str);
    }

    @Override
    public void onLoadFailed(String str) {
        long startTime = System.currentTimeMillis();
        String sourceId = this.sourceId;
        // Fall back to the platform when no usable source id is set
        String reportedSource = TextUtils.isEmpty(sourceId) || StringDecoder.decode(new byte[0], new byte[0]).equals(sourceId) ? this.platform : sourceId;
        // Locale.CHINA fixes how the four arguments are formatted, whatever the device locale.
        String format = String.format(Locale.CHINA, StringDecoder.decode(new byte[0], new byte[0]), PositionAdTask.class.getSimpleName(), this.positionId, this.adType, reportedSource);
        LogUtils.error(this.logTag, format);
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed time is printed only above this fixed threshold.
        if (elapsed > 1712718275220L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // The superclass load starts before anything is logged, so the logged source id is the
        // value left after that call.
        super.startLoad();
        LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + this.sourceId);
        String str = StringDecoder.decode(new byte[0], new byte[0]) + this.sourceId + StringDecoder.decode(new byte[0], new byte[0]) + this.platform + StringDecoder.decode(new byte[0], new byte[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275220L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
