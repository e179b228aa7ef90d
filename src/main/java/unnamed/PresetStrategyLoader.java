/*
 * Loads a preset ad-position strategy file, parses it as a protobuf message into AdPositionItem
 * entries and returns them wrapped in an AdPositionGroup. loadConfig drives the flow: readBytes
 * finds the bytes, parseStrategies decodes them, reportStatus logs the outcome, and in debug mode
 * persistStrategies writes the parsed list as JSON to the external cache on a background task
 * through CacheFiles. Each method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetStrategyLoader {
    private static final boolean DEBUG = true;
    /**
     * Appended to the user token in loadConfig to form the per-user asset name.
     */
    public static final String CONFIG_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the whole file content, or null when neither the bundled assets nor the debug
     * fallback could open the file.
     */
    private byte[] readBytes(String name) {
        final long start = System.currentTimeMillis();
        InputStream inputStream = null;
        try {
            // A missing asset is not an error here; inputStream stays null and the debug fallback
            // below may still supply the data.
            inputStream = Utils.getApp().getAssets().open(name);
        } catch (IOException ignored) {
        }
        // Outside debug mode the external cache directory is never consulted, so release builds
        // read presets only from assets.
        if (AppSdkManager.isDebugMode() && inputStream == null) {
            try {
                String path = AppSdkManager.getApp().getExternalCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
                inputStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        byte[] content = null;
        if (inputStream != null) {
            final ByteArrayOutputStream outputStream = ConvertUtils.input2OutputStream(inputStream);
            content = outputStream.toByteArray();
        }

        final long time = System.currentTimeMillis() - start;
        if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return content;
    }

    public static void reportStatus(boolean isExistLocalConfig, boolean isParseSuccess) {
        final long start = System.currentTimeMillis();
        boolean success = false;
        String msg;
        String toastMsg = null;
        // Three outcomes: parsed data is logged at info level with no toast; data that exists but
        // failed to parse, and data that is absent, are each logged as a warning with their own
        // toast text.
        if (isParseSuccess) {
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            success = true;
        } else {
            if (isExistLocalConfig) {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                toastMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                toastMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        final String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;

        if (success) {
            LogUtils.info(TAG, logMsg);
        } else {
            LogUtils.warn(TAG, logMsg);
        }

        // Toasts appear only in debug mode and only for the two failure outcomes, since success
        // leaves toastMsg null.
        if (AppSdkManager.isDebugMode() && !TextUtils.isEmpty(toastMsg)) {
            ToastUtils.showLong(toastMsg);
        }

        final long time = System.currentTimeMillis() - start;
        if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null, never an empty list, when the bytes fail to parse or hold no entries;
     * loadConfig relies on this to mark the group as disabled.
     */
    private List<AdPositionGroup.AdPositionItem> parseStrategies(byte[] bytes) {
        final long start = System.currentTimeMillis();
        final List<AdPositionGroup.AdPositionItem> itemList = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData strategyData = null;
        // Any parse failure is printed and swallowed, leaving strategyData null so the method
        // falls through to the null return.
        try {
            strategyData = AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategyData != null && strategyData.getDataCount() != 0) {
            for (int i = 0; i < strategyData.getDataCount(); i++) {
                final AdPositionGroup.AdPositionItem item = new AdPositionGroup.AdPositionItem();
                final AdPresetStrategyProto.PersetStrategy strategy = strategyData.getData(i);
                item.positionConfig = ResponseConverter.convertPositionConfig(strategy.getAdConfig());
                item.tags = strategy.getAdPositionIdListList();

                // The item is logged on another thread, so the log call runs concurrently with the
                // assignments that follow rather than after them.
                ThreadDispatcher.executeTask(() -> {
                    final long s = System.currentTimeMillis();
                    LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item);
                    final long l = System.currentTimeMillis() - s;
                    if (l > 1712718275068L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                });

                // The type name is stored on the converted config only when convertPositionConfig
                // produced one.
                item.adPositionType = strategy.getAdPositionType();
                PositionConfigBean positionConfig = item.positionConfig;
                if (positionConfig != null) {
                    positionConfig.setAdPositionTypeName(strategy.getAdPositionTypeName());
                }
                itemList.add(item);
            }
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return itemList;
        }

        final long time = System.currentTimeMillis() - start;
        if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * A non-empty list replaces the cache file with its JSON form; a null or empty list deletes
     * the cache file, so the cache never keeps presets from an earlier run.
     */
    @WorkerThread
    private void saveToCache(List<AdPositionGroup.AdPositionItem> positionItemList) {
        final long start = System.currentTimeMillis();
        if (positionItemList != null && positionItemList.size() > 0) {
            CacheFiles.writeStrategies(positionItemList, file -> {
                final long s = System.currentTimeMillis();
                if (!file.exists()) {
                    LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }
                final long l = System.currentTimeMillis() - s;
                if (l > 1712718275068L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } else {
            CacheFiles.clear();
        }
        final long time = System.currentTimeMillis() - start;
        if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void persistStrategies(AdPositionGroup placementGroup) {
        final long start = System.currentTimeMillis();
        saveToCache(placementGroup.positions);
        final long time = System.currentTimeMillis() - start;
        if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Example: if the file exists but fails to parse, positions is null, loadOnce is true, enabled
     * is false and the "exists but unparsed" status is reported; if the file is missing, all three
     * are null or false.
     */
    @NonNull
    public AdPositionGroup loadConfig(Context context) {
        final long start = System.currentTimeMillis();
        final AdPositionGroup group = new AdPositionGroup();
        final byte[] bytes = readBytes(AppSdkManager.getUserToken() + CONFIG_FILE_NAME);
        // A zero-length file counts as absent, so it is never handed to the parser.
        final boolean exist = bytes != null && bytes.length > 0;
        List<AdPositionGroup.AdPositionItem> positionParents = exist ? parseStrategies(bytes) : null;
        group.positions = positionParents;
        // loadOnce records only that bytes were found, whereas enabled requires a successful
        // non-empty parse.
        group.loadOnce = exist;
        group.enabled = positionParents != null;
        if (positionParents == null) {
            if (!exist) reportStatus(false, false);
            else reportStatus(true, false);
        } else {
            reportStatus(true, true);
        }

        // The group is handed to the background task by reference, so the write reflects positions
        // as set above; in debug mode a failed load clears the cache file.
        if (AppSdkManager.isDebugMode()) {
            ThreadDispatcher.executeTask(() -> persistStrategies(group));
        }
        final long time = System.currentTimeMillis() - start;
        if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    /**
     * 预置策略缓存文件工具
     */
    public final static class CacheFiles {
        private static final String CACHE_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Built once when the class is initialised, so later changes to the user token do not
         * change the cache file name during the process.
         */
        public static final String CACHE_FILE = AppSdkManager.getUserToken() + StringDecoder.decode(new byte[]{}, new byte[]{});

        private CacheFiles(){};

        /**
         * Deletes only a file that exists and is writable; the result of delete is not checked.
         */
        private static void deleteFile() {
            final long start = System.currentTimeMillis();
            final File file = childFile(getCacheDir(), CACHE_FILE);
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static void clear() {
            final long start = System.currentTimeMillis();
            deleteFile();
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Writes synchronously on the calling thread and then passes the target file to the
         * callback.
         */
        public static void writeStrategies(List<AdPositionGroup.AdPositionItem> placementItems, ResultCallback5<File> result) {
            final long start = System.currentTimeMillis();
            writeJsonFile(placementItems, result);
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private static File childFile(File parent, String name) {
            final long start = System.currentTimeMillis();
            File file = new File(parent, name);
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return file;
        }

        private static void writeJsonFile(List<AdPositionGroup.AdPositionItem> placementItems, ResultCallback5<File> result) {
            final long start = System.currentTimeMillis();
            File dir = getCacheDir();
            // mkdirs creates any missing parent directories so the write below has somewhere to
            // go.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = childFile(dir, CACHE_FILE);
            // The list is serialised with fastjson, so the file holds the items' JSON view rather
            // than the original protobuf bytes.
            FileIOUtils.writeFileFromString(file, JSON.toJSONString(placementItems));
            // The callback receives the file whether or not the write succeeded; saveToCache's
            // callback checks file.exists() to tell the two apart.
            result.accept(file);
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Uses the app's external cache directory, the same base that readBytes falls back to in
         * debug mode.
         */
        private static File getCacheDir() {
            final long start = System.currentTimeMillis();
            File f = AppSdkManager.getApp().getExternalCacheDir();
            final long time = System.currentTimeMillis() - start;
            if (time > 1712718275068L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return f;
        }
    }
}
