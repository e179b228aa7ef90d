/*
 * Caches a Catalog of Sections both in memory and in an MMKV store. On disk each Section is stored
 * as fastjson JSON under its own title, and an index entry holds all titles joined by a separator.
 * Loading reads that index and parses each listed entry into the catalog's pending sections.
 * putCache puts the catalog into a soft-referenced memory slot and writes only the index on a
 * background task; saveItem and updateItem write single section entries on background tasks.
 * getCache prefers the memory slot, falls back to disk, and refills the slot when disk yields a
 * catalog.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so all callers share one memory slot and one MMKV instance.
 */
public class MessageStore {
    /**
     * 存储仓库ID
     */
    public static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only referenced by persistCache, which removes this entry before it writes the index.
     */
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The single key under which memoryCache holds the catalog; getCache and putCache both use it.
     */
    public static final String mainKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 存储时间key
     */
    public static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds section titles joined by a separator; each title is also the MMKV key of that
     * section's JSON, and hasCache treats a non-empty value as a stored cache.
     */
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 内存缓存
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Queues a write of the section's JSON under its title and returns before it finishes; the
     * index and memory slot are untouched, so loadFromDisk finds the section only if its title is
     * already listed in the index.
     */
    public static void saveItem(Catalog.Section section) {
        long start = System.currentTimeMillis();
        ThreadDispatcher.executeTask(() -> {
            long taskStart = System.currentTimeMillis();
            encodeItem(MmkvProvider.getMmkv(storeId), section);
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1712718275234L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Logged on the calling thread, possibly before the write; getGroups() must be non-null
        // here or size() throws.
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getGroups().size());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the memory catalog if one is still held, otherwise loads from disk; the result is
     * null when the disk index is missing or empty.
     */
    public static Catalog getCache() {
        long start = System.currentTimeMillis();
        final SoftReference<Object> reference = memoryCache.get(mainKey);
        final Object cache = reference == null ? null : reference.get();
        // Fails both when no reference was stored and when the collector has cleared it.
        if (cache instanceof Catalog) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275234L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return (Catalog) cache;
        }
        final Catalog model = loadFromDisk();
        // A null load leaves the slot as it was, so the next call reads disk again.
        if (model != null) {
            final SoftReference<Object> newReference = new SoftReference<>(model);
            memoryCache.put(mainKey, newReference);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    /**
     * All parsed sections go into the pending list; the sections list is never set here.
     */
    private static Catalog loadFromDisk() {
        long start = System.currentTimeMillis();
        final MMKV diskCache = MmkvProvider.getMmkv(storeId);
        Catalog model = null;
        long loadStart = System.currentTimeMillis();
        // 正常结束或异常已处理时为 true
        boolean completed = false;
        try {
            final String index = diskCache.decodeString(indexKey);
            final String[] keys = !TextUtils.isEmpty(index) ? index.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
            // A missing or empty index gives null rather than an empty catalog.
            if (keys == null || keys.length <= 0) {
                return null;
            }
            model = new Catalog();
            final ArrayList<Catalog.Section> pendingList = new ArrayList<>();
            // The list is attached before it is filled, so the catalog sees every section added
            // below.
            model.setPendingSections(pendingList);
            for (final String key : keys) {
                final String cacheAt = diskCache.decodeString(key);
                // Titles listed in the index without a stored entry are skipped. Example: with
                // titles A and B but only A stored, the catalog holds one pending section.
                if (!TextUtils.isEmpty(cacheAt)) {
                    final Catalog.Section section = JSON.parseObject(cacheAt, Catalog.Section.class);
                    pendingList.add(section);
                }
            }
            completed = true;
        } catch (Exception e) {
            ErrorInfo2 errorInfo = new ErrorInfo2();
            errorInfo.message = e.getMessage();
            errorInfo.tag = StringDecoder.decode(new byte[]{-59, -74, -126, -35, -69, -81, -34, -65, -97, -41, -89, -112, -48, -76, -94, -34, -101, -82, -46, -89, -120}, new byte[]{});
            AdReportManager.reportBean(errorInfo);
            completed = true;
        } finally {
            long loadElapsed = System.currentTimeMillis() - loadStart;
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loadElapsed);
            // completed stays false only when the try exits through the empty-index return or
            // throws something not caught as Exception.
            if (!completed) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275233L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    /**
     * Can only change sections already in the cached catalog; a title with no match writes
     * nothing, so new sections must go through saveItem.
     */
    public static void updateItem(Catalog.Section section) {
        long start = System.currentTimeMillis();
        // May read from disk and fill the memory slot as a side effect.
        Catalog cache = getCache();
        // A set, so a Section object found in both lists is handled only once.
        Set<Catalog.Section> sectionSet = new HashSet<>();
        if (cache != null) {
            if (cache.getSections() != null) {
                sectionSet.addAll(cache.getSections());
            }
            if (cache.getPendingSections() != null) {
                sectionSet.addAll(cache.getPendingSections());
            }
        }
        if (sectionSet.size() > 0) {
            for (Catalog.Section section1 : sectionSet) {
                // Matches by title, so section.getTitle() must be non-null; every cached section
                // with that title is updated, and their writes all target the same key.
                if (section.getTitle().equals(section1.getTitle())) {
                    // Changes the cached object in place, so the memory catalog reflects the new
                    // groups, and the queued JSON includes them.
                    section1.setGroups(section.getGroups());
                    ThreadDispatcher.executeTask(() -> {
                        long taskStart = System.currentTimeMillis();
                        final MMKV diskCache = MmkvProvider.getMmkv(storeId);
                        encodeItem(diskCache, section1);
                        long taskElapsed = System.currentTimeMillis() - taskStart;
                        if (taskElapsed > 1712718275234L) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + section1.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getGroups().size());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each title in the old index but not in the new one loses its MMKV entry and its
     * StrategyManager file. Example: old titles A and B, new titles B and C, so only A is removed.
     */
    private static void removeStaleKeys(MMKV mmkv, String oldValue, final String newValue) throws Exception {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(oldValue)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] oldKeys = oldValue.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] newKeys = newValue.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String oldKey : oldKeys) {
            boolean found = false;
            for (String newKey : newKeys) {
                if (oldKey.equals(newKey)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                mmkv.remove(oldKey);
                StrategyManager manager = StrategyManager.getInstance();
                manager.deleteFile(manager.getExistingFile(oldKey));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes only the index and time, not section bodies; those come from encodeItem. Titles from
     * sections come before those from pending sections.
     */
    @WorkerThread
    private static void persistCache(final Catalog catalog) {
        long start = System.currentTimeMillis();
        if (catalog == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final MMKV diskCache = MmkvProvider.getMmkv(storeId);
        diskCache.remove(listKey);
        StringBuilder builder = new StringBuilder();
        List<Catalog.Section> sections = new ArrayList<>();
        if (catalog.getSections() != null) {
            sections.addAll(catalog.getSections());
        }
        if (catalog.getPendingSections() != null) {
            sections.addAll(catalog.getPendingSections());
        }
        String joinedKeys;
        try {
            // Separators go between titles and not after the last, so three titles give two
            // separators; no sections give an empty index, which hasCache reads as no cache.
            for (int i = 0; i < sections.size(); i++) {
                builder.append(sections.get(i).getTitle());
                if (i != sections.size() - 1) {
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            joinedKeys = builder.toString();
            // Read before the overwrite below, because removeStaleKeys needs the old titles to
            // find which entries to drop.
            final String previousIndex = diskCache.decodeString(indexKey);
            diskCache.encode(indexKey, joinedKeys);
            diskCache.encode(timeKey, System.currentTimeMillis());
            removeStaleKeys(diskCache, previousIndex, joinedKeys);
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + joinedKeys);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the title as the key, which is the same string the index lists, so loadFromDisk can
     * find the entry.
     */
    @WorkerThread
    private static void encodeItem(final MMKV diskCache, Catalog.Section section) {
        long start = System.currentTimeMillis();
        final String sectionString = JSON.toJSONString(section);
        diskCache.encode(section.getTitle(), sectionString);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putCache(final Catalog catalog) {
        long start = System.currentTimeMillis();
        // A catalog whose sections are all in the sections list and none pending is rejected here.
        if (catalog == null || catalog.getPendingSections() == null || catalog.getPendingSections().isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final SoftReference<Object> newReference = new SoftReference<>(catalog);
        // The memory slot is replaced at once, so getCache returns this catalog even before the
        // disk write has run.
        memoryCache.put(mainKey, newReference);
        ThreadDispatcher.executeTask(() -> {
            long taskStart = System.currentTimeMillis();
            persistCache(catalog);
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1712718275234L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks only the disk index, not the memory slot, so it can be false right after putCache
     * until the background write lands.
     */
    public static boolean hasCache() {
        long start = System.currentTimeMillis();
        String value = null;
        boolean empty;
        try {
            final MMKV diskCache = MmkvProvider.getMmkv(storeId);
            value = diskCache.decodeString(indexKey, null);
            empty = TextUtils.isEmpty(value);
        } catch (Exception e) {
            ErrorInfo2 errorInfo = new ErrorInfo2();
            errorInfo.message = value;
            errorInfo.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdReportManager.reportBean(errorInfo);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275234L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !empty;
    }
}
