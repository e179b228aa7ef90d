/*
 * Holds a group of ad positions: two group flags and a list of items, each pairing a
 * PositionConfigBean with a position type and tags. toRequest turns one item into a
 * PositionConfigHolder.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdPositionGroup {
    public boolean enabled;
    public boolean loadOnce;
    /**
     * 广告位列表
     */
    public List<AdPositionItem> positions;

    public static class AdPositionItem {
        public PositionConfigBean positionConfig;

        public int adPositionType;

        public List<String> tags;

        // 转为 PositionConfigHolder
        public PositionConfigHolder toRequest(boolean lazyMode) {
            long t = System.currentTimeMillis();  // 记录开始时间
            // Wraps the item's config in a new holder, but first writes adPositionType into that
            // same config, so the bean itself is changed and positionConfig must not be null.
            PositionConfigHolder holder = new PositionConfigHolder();
            holder.setConfig(positionConfig);
            positionConfig.setAdPositionType(adPositionType);
            holder.ready = lazyMode;
            long end = System.currentTimeMillis() - t;  // 计算耗时
            // Prints the elapsed milliseconds only above this fixed threshold.
            if (end > 1712718275067L) {
                System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }

        @Override
        public String toString() {
            long t = System.currentTimeMillis();  // 记录开始时间
            // Joins the config, the type and the tags between decoded literals; tags that are null
            // show up as null rather than throwing.
            String s = StringCodec.decode(new byte[]{},
                    new byte[]{}) + positionConfig + StringCodec.decode(new byte[]{},
                    new byte[]{}) + adPositionType + StringCodec.decode(new byte[]{}, new byte[]{}) + tags
                    + StringCodec.decode(new byte[]{}, new byte[]{});
            long end = System.currentTimeMillis() - t;  // 计算耗时
            if (end > 1712718275067L) {
                System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }
}
