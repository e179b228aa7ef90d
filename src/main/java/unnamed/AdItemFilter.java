package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Picks ad items of a position out before their loaders are made (true = leave the item out). */
public interface AdItemFilter {
    boolean isItemAllowed(PositionConfigBean.PositionConfigItem item);
}
