/*
 * Resolves which kind of ad a loader produced, using a two-level lookup table built once when the
 * class loads. The outer map picks a per-source table by the source's message string, and that
 * table maps the source's own integer ad type to an AdSourceType. The same code means different
 * things per source: 5 is FEED in the first table but FULL_VIDEO in the second. resolveSourceType
 * falls back to OTHER whenever a step finds nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/* Maps each ad source's own ad type codes to an AdSourceType. */
public class AdSourceMapper {
    /**
     * Keys are source message strings; values map that source's ad-type codes to an AdSourceType.
     * The field is public and not wrapped, so any entry put here at runtime changes later
     * resolveSourceType results.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceMap = new HashMap();

    static {
        HashMap hashMap = new HashMap();
        // Each inner table is registered before it is filled; the outer map holds the same object,
        // so the puts that follow still reach later lookups.
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap);
        hashMap.put(3, AdSourceType.FEED);
        hashMap.put(5, AdSourceType.FEED);
        hashMap.put(6, AdSourceType.REWARD_VIDEO);
        hashMap.put(7, AdSourceType.FEED);
        hashMap.put(8, AdSourceType.SPLASH);
        hashMap.put(9, AdSourceType.INTERACTION);
        hashMap.put(10, AdSourceType.BANNER);
        hashMap.put(11, AdSourceType.INTERACTION);
        hashMap.put(12, AdSourceType.FULL_VIDEO);
        HashMap hashMap2 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap2);
        hashMap2.put(1, AdSourceType.INTERACTION);
        hashMap2.put(2, AdSourceType.REWARD_VIDEO);
        hashMap2.put(4, AdSourceType.FEED);
        hashMap2.put(5, AdSourceType.FULL_VIDEO);
        hashMap2.put(6, AdSourceType.INTERACTION);
        hashMap2.put(7, AdSourceType.SPLASH);
        hashMap2.put(8, AdSourceType.FEED);
        hashMap2.put(12, AdSourceType.INTERACTION);
        hashMap2.put(15, AdSourceType.INTERACTION);
        hashMap2.put(16, AdSourceType.FEED);
        hashMap2.put(17, AdSourceType.FEED);
        hashMap2.put(20, AdSourceType.BANNER);
        hashMap2.put(21, AdSourceType.BANNER);
        hashMap2.put(23, AdSourceType.BANNER);
        HashMap hashMap3 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap3);
        hashMap3.put(2, AdSourceType.SPLASH);
        hashMap3.put(3, AdSourceType.FEED);
        // Insertion order does not matter in a HashMap, so putting 9 before 4 changes nothing.
        hashMap3.put(9, AdSourceType.FEED);
        hashMap3.put(4, AdSourceType.FEED);
        hashMap3.put(5, AdSourceType.FEED);
        hashMap3.put(6, AdSourceType.REWARD_VIDEO);
        hashMap3.put(7, AdSourceType.BANNER);
        hashMap3.put(8, AdSourceType.INTERACTION);
        hashMap3.put(10, AdSourceType.INTERACTION);
        HashMap hashMap4 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap4);
        hashMap4.put(1, AdSourceType.REWARD_VIDEO);
        hashMap4.put(2, AdSourceType.FEED);
        hashMap4.put(3, AdSourceType.INTERACTION);
        hashMap4.put(4, AdSourceType.BANNER);
        hashMap4.put(5, AdSourceType.FULL_VIDEO);
        hashMap4.put(6, AdSourceType.SPLASH);
        hashMap4.put(7, AdSourceType.INTERACTION);
        HashMap hashMap5 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap5);
        hashMap5.put(1, AdSourceType.FEED);
        HashMap hashMap6 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap6);
        hashMap6.put(1, AdSourceType.FEED);
        hashMap6.put(2, AdSourceType.INTERACTION);
        hashMap6.put(3, AdSourceType.FEED);
        hashMap6.put(4, AdSourceType.SPLASH);
        hashMap6.put(5, AdSourceType.REWARD_VIDEO);
        hashMap6.put(6, AdSourceType.FULL_VIDEO);
        HashMap hashMap7 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap7);
        hashMap7.put(1, AdSourceType.REWARD_VIDEO);
        hashMap7.put(2, AdSourceType.FULL_VIDEO);
        hashMap7.put(3, AdSourceType.FEED);
        hashMap7.put(4, AdSourceType.FEED);
        hashMap7.put(5, AdSourceType.FEED);
        // Mapping 6 to OTHER gives the same result as leaving it unmapped, since unmapped codes
        // also resolve to OTHER.
        hashMap7.put(6, AdSourceType.OTHER);
        hashMap7.put(7, AdSourceType.SPLASH);
        HashMap hashMap8 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap8);
        hashMap8.put(1, AdSourceType.REWARD_VIDEO);
        hashMap8.put(2, AdSourceType.INTERACTION);
        hashMap8.put(3, AdSourceType.FEED);
        hashMap8.put(4, AdSourceType.INTERACTION);
        HashMap hashMap9 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap9);
        hashMap9.put(1, AdSourceType.SPLASH);
        hashMap9.put(2, AdSourceType.REWARD_VIDEO);
        hashMap9.put(3, AdSourceType.FULL_VIDEO);
        hashMap9.put(5, AdSourceType.INTERACTION);
        HashMap hashMap10 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap10);
        hashMap10.put(1, AdSourceType.SPLASH);
        hashMap10.put(2, AdSourceType.REWARD_VIDEO);
        hashMap10.put(3, AdSourceType.FULL_VIDEO);
        hashMap10.put(4, AdSourceType.INTERACTION);
        hashMap10.put(5, AdSourceType.BANNER);
        hashMap10.put(6, AdSourceType.FEED);
        hashMap10.put(7, AdSourceType.INTERACTION);
        HashMap hashMap11 = new HashMap();
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap11);
        hashMap11.put(1, AdSourceType.SPLASH);
        hashMap11.put(2, AdSourceType.REWARD_VIDEO);
        hashMap11.put(4, AdSourceType.INTERACTION);
        hashMap11.put(5, AdSourceType.BANNER);
        hashMap11.put(8, AdSourceType.FEED);
        HashMap hashMap12 = new HashMap();
        // This last table gets no entries, so every ad type under its key resolves to OTHER.
        sourceMap.put(StringDecoder.tổng(new byte[]{}, new byte[]{}), hashMap12);
    }

    /**
     * Requires a non-null loader, because getSource is called on it directly. Example: if the
     * source's message selects the first table, adType 12 gives FULL_VIDEO, while adType 4 has no
     * entry there and gives OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        long để = System.currentTimeMillis();
        AbstractToast source = adLoader.getSource();
        AdSourceType adSourceType = null;
        // A missing source, or one that is a NoOpPolicy, skips the lookup and ends as OTHER.
        if (source != null && !(source instanceof NoOpPolicy)) {
            Map<Integer, AdSourceType> map = sourceMap.get(adLoader.getSource().getMessage());
            // An unknown message yields no table, which also ends as OTHER.
            if (map != null) {
                adSourceType = map.get(Integer.valueOf(adLoader.adType));
            }
        }
        // One fallback covers every miss: no usable source, unknown source key, or unmapped ad
        // type.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        long đổ = System.currentTimeMillis() - để;
        if (đổ > 1712718275211L) {
            System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
