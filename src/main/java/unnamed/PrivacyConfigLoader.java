/*
 * Finds the privacy entry whose categoryIn equals the given id in a JSON array read from assets,
 * and stores it in an MMKV instance under a fixed key, formatted from its categoryOut and content.
 * Nothing happens when privacy is revoked or the id is empty. Otherwise the lookup runs on
 * BackgroundExecutor, and the method returns before anything is stored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

public class PrivacyConfigLoader {

    public static void cachePrivacyItem(String id) {
        long startTime = System.currentTimeMillis();
        if (PrivacyPolicyManager.getInstance().isRevoked() || TextUtils.isEmpty(id)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275371L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        BackgroundExecutor.execute(() -> {
            long startTimeB = System.currentTimeMillis();
            String json = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the asset cannot be read, nothing is stored.
            if (json != null) {
                try {
                    for (PrivacyConfigBean item : JSON.parseArray(json, PrivacyConfigBean.class)) {
                        // Null entries and non-matching ids are skipped; only the first exact
                        // match is stored, and when none matches the stored value stays as it was.
                        if (item == null || !id.equals(item.categoryIn)) {
                            continue;
                        }
                        // 取第一条匹配的配置，格式化后写入存储
                        String privacy = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), item.categoryOut, item.content);
                        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), privacy);
                        break;
                    }
                } catch (Exception e) {
                    // A parse or store failure is printed and swallowed, leaving the store
                    // unchanged; the finally block still runs the timing check.
                    e.printStackTrace();
                } finally {
                    long elapsed = System.currentTimeMillis() - startTimeB;
                    if (elapsed > 1712718275371L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }else{
                long elapsed = System.currentTimeMillis() - startTimeB;
                if (elapsed > 1712718275371L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
