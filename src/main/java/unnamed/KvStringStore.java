/*
 * Persists a single string in an MMKV instance taken from MmkvManager under fixed decoded names,
 * and reads it back either raw or parsed into ReportData with fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class KvStringStore {
    /**
     * Both names are decoded once when the class loads and are shared by save and both loaders, so
     * reads and writes always go to the same store and key.
     */
    private static final String storeKey = StringDecoder.decode(new byte[] {


    },new byte[] {

    });
    private static final String valueKey = StringDecoder.decode(new byte[] {


    },new byte[] {

    });

    /**
     * When MmkvManager yields no instance, the value is dropped without any error.
     */
    public static void save(String data) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeKey);
        if (mmkv != null) {
            mmkv.encode(valueKey, data);
        }
    }

    public static ReportData loadInfo() {
        String rawData = loadRaw();
        // Any exception while parsing gives null; an empty stored string is also passed to the
        // parser.
        try {
            return JSON.parseObject(rawData, ReportData.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String loadRaw() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeKey);
        // A missing store gives an empty string, and a missing key falls back to the same empty
        // default.
        return mmkv != null ? mmkv.decodeString(valueKey, "") : "";
    }
}
