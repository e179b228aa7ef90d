/*
 * Stores a history of AdInfo4 records in MMKV as a fastjson array under one value key. addItem is
 * the only public entry: it queues a read, prepend and write-back on BackgroundExecutor and
 * returns at once. The singleton comes from a static holder. If the store cannot be opened, or the
 * stored text is empty or cannot be parsed, loadList yields null. Writing then starts over from a
 * list holding just the new item.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of items in MMKV as JSON, newest first.
 */
public class RecentHistory {

    private static final String storeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static List<AdInfo4> loadList() {
        MMKV data = MmkvManager.getInstance().getMMKV(storeKey);
        if (data == null) return null;
        try {
            String value = data.decodeString(valueKey, "");
            // A parse failure is caught and treated like absent data. The next prepend therefore
            // replaces unreadable stored JSON with a fresh list.
            return !TextUtils.isEmpty(value) ? JSON.parseArray(value, AdInfo4.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static void prependItem(AdInfo4 item) {
        List<AdInfo4> data = loadList();
        if (data == null) data = new ArrayList<>();
        // Index 0 places the newest item first. For example, stored [b, a] plus c becomes [c, b,
        // a]. No length limit is applied.
        data.add(0, item);
        saveList(data);
    }

    private static void saveList(List<AdInfo4> data) {
        MMKV store = MmkvManager.getInstance().getMMKV(storeKey);
        // If MMKV returns no store, the write is silently dropped.
        if (store == null) return;
        store.encode(valueKey, JSON.toJSONString(data));
    }

    public static RecentHistory getInstance() {
        return InstanceHolder.getInstance();
    }

    
    public static class InstanceHolder {
        
        private static final RecentHistory instance = new RecentHistory();

        private InstanceHolder() {
        }

        
        public static RecentHistory getInstance() {
            return instance;
        }
    }

    private RecentHistory() {
        // Open the store up front
        MmkvManager.getInstance().getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addItem(AdInfo4 data) {
        // The item is captured and written later on the executor's thread, so it is not yet stored
        // when addItem returns.
        BackgroundExecutor.execute(() -> {
            prependItem(data);
        });
    }
}
