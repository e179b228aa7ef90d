/*
 * Reads an identifier token from three places: a content provider, the clipboard, or a text file
 * in external storage. Both readers expect a single "key, separator, value" string and return the
 * value only when the key matches exactly; otherwise they return an empty string. getToken keeps
 * one process-wide value in cachedToken using double-checked locking. It first searches the
 * external file for a line keyed by suffix plus tokenSuffix, and otherwise takes the Android ID
 * and appends it to that file in the same line format.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenStore {
    private static final String tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile makes a token written inside the synchronized block visible to threads that read it
     * in the unlocked first check.
     */
    private static volatile String cachedToken;

    /**
     * 从跨应用provider读取数据
     */
    public static String queryProviderValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri providerUri = Uri.withAppendedPath(uri, "");

        Cursor cursor = null;
        try {
            // The query has no projection, selection or sort, and only the first row is read.
            cursor = contentResolver.query(providerUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column makes getColumnIndexOrThrow throw; the catch below turns that
                // into the empty-string result.
                String encodedValue = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String[] parts = encodedValue.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // split treats its argument as a regex and drops trailing empty strings, so a
                // stored value with an empty right side, such as "k" followed only by the
                // separator, gives one part and is rejected.
                if (parts != null && parts.length == 2) {
                    String storedKey = parts[0];
                    if (!TextUtils.isEmpty(storedKey) && storedKey.equals(key)) {
                        // Returning from inside the try still runs the finally block, so the
                        // cursor is closed on this path too.
                        return parts[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if ((System.currentTimeMillis() - startTime) > 1712718274775L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * 从剪切板读取数据
     */
    public static String readClipboardValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first clip item is read, and a non-text item gives null text, which
                // leads to the empty result.
                CharSequence textData = clip.getItemAt(0).getText();
                if (textData != null) {
                    String clipboardContent = textData.toString();
                    String[] parts = clipboardContent.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts != null && parts.length == 2) {
                        String storedKey = parts[0];
                        if (!TextUtils.isEmpty(storedKey) && storedKey.equals(key)) {
                            if ((System.currentTimeMillis() - startTime) > 1712718274775L)
                                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return parts[1]; // 返回值部分
                        }
                    }
                }
            }
        }
        if ((System.currentTimeMillis() - startTime) > 1712718274775L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * The first call that sets cachedToken fixes it for the whole process; later calls return it
     * and ignore their suffix argument.
     */
    public static String getToken(Context context, String suffix) {
        long startTime = System.currentTimeMillis();
        if (cachedToken == null) {
            synchronized (TokenStore.class) {
                if (cachedToken == null) {
                    // 构建完整key：原始key + 内部tokenSuffix
                    String fullKey = suffix + tokenSuffix;
                    // 尝试从外部存储获取
                    String externalContent = FileUtils2.readExternalText(context, storageKey);
                    // 用正则表达式提取完整键值对
                    String pattern = StringDecoder.decode(new byte[]{}, new byte[]{}) + fullKey + StringDecoder.decode(new byte[]{}, new byte[]{});
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(externalContent);

                    if (m.find()) {
                        String lines = m.group();
                        // 去掉换行后按tokenSuffix分割，取第二项
                        if (!TextUtils.isEmpty(lines)) {
                            // For a matched line made of S, tokenSuffix and T, followed by a
                            // newline, the newline is removed and the split gives parts S and T,
                            // so T is cached.
                            String[] parts = lines.replace("\n", "").split(tokenSuffix);
                            if (parts.length >= 2) {
                                cachedToken = parts[1];
                            }
                        }
                    }

                    // 外部存储没有时，使用AndroidId作为新token
                    if (TextUtils.isEmpty(cachedToken)) {
                        cachedToken = DeviceInfo.getAndroidId(context);
                        if (!TextUtils.isEmpty(cachedToken)) {
                            // 存入外部存储（使用完整key）
                            FileUtils2.appendToStorage(context, storageKey, suffix + tokenSuffix + cachedToken, "\n");
                        }
                    }
                }
            }
        }
        if ((System.currentTimeMillis() - startTime) > 1712718274775L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedToken;
    }

}
