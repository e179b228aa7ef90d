/*
 * Merges a map of parameters into a URL. A key whose value in the URL is non-empty is rewritten in
 * place by a regex replacement. A key that is absent, or present with an empty value, is appended
 * through Uri.Builder, so an empty existing entry stays and a second one is added.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替换 URL 中的参数
 */
public class UrlParamUtil {

    /**
     * 替换参数字符串
     *
     * @param url   url路径
     * @param name  要替换的参数名
     * @param value 新的参数值
     * @return 替换后的url
     */
    private static String replaceQueryValue(String url, String name, String value) {
        long _start = System.currentTimeMillis();
        // An empty url or name leaves the url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            // Pattern.quote makes regex symbols in the name match literally, so "a.b" never
            // matches "axb".
            String old_str = StringDecoder2.decode(new byte[]{}, new byte[]{}) + Pattern.quote(name) + StringDecoder2.decode(new byte[]{}, new byte[]{});

            String new_str = name + StringDecoder2.decode(new byte[]{}, new byte[]{}) + value;

            // quoteReplacement keeps any "$" or "\" in the value literal instead of treating them
            // as group references.
            url = url.replaceAll(old_str, Matcher.quoteReplacement(new_str));

        }
        long _end = System.currentTimeMillis();
        long _time = _end - _start;
        if (_time > 1712718275296L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    // 替换url，传入url，hashmap参数
    public static String addMissingParams(String l_url, Map<String, String> adParams) {
        long _start = System.currentTimeMillis();
        Uri sourceUri = Uri.parse(l_url);

        // Keys to append are collected first, so every in-place replacement is applied to l_url
        // before it is reparsed.
        Map<String, String> hashMap = new HashMap<>();
        // 遍历所有参数
        for (Map.Entry<String, String> entry : adParams.entrySet()) {
            String sourceKey = entry.getKey();

            // 如果原始参数没有这个参数
            if (TextUtils.isEmpty(sourceUri.getQueryParameter(sourceKey))) {
                hashMap.put(sourceKey, entry.getValue());
            } else {
                l_url = replaceQueryValue(l_url, sourceKey, entry.getValue());
            }
        }

        // The URL is rebuilt only when something needs appending; otherwise the string is returned
        // without re-encoding.
        if (hashMap.size() > 0) {
            Uri.Builder uriBuilder = Uri.parse(l_url).buildUpon();
            // HashMap order decides the order of the appended parameters, not the input map's
            // order.
            for (Map.Entry<String, String> hashItem : hashMap.entrySet()) {
                uriBuilder.appendQueryParameter(hashItem.getKey(), hashItem.getValue());
            }
            l_url = uriBuilder.toString();
        }
        long _end = System.currentTimeMillis();
        long _time = _end - _start;
        if (_time > 1712718275296L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return l_url;
    }

}
