/*
 * Wraps two UMShareAPI calls for the SHARE_MEDIA.WEIXIN platform and passes their UMAuthListener
 * outcomes on to a ResultCallback. logout removes the stored authorization, and getUserInfo
 * fetches the user profile and copies its fields into an AuthResult. In both methods the callback
 * may be null, in which case every outcome is dropped, and onStart does nothing.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareAuthHelper {
    public static void logout(final Activity activity, final ResultCallback callback) {
        // The outcome of deleteOauth reaches the caller only through the listener below, not
        // through a return value.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // A successful logout carries no data, so onResult receives null and callers
                    // must not expect a result object.
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // This error message is one fixed decoded string and includes neither the int
                    // code nor the throwable, unlike the error path in getUserInfo.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public static void getUserInfo(final Activity activity, final ResultCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    AuthResult result = new AuthResult();
                    // Each field is looked up with a decoded key. Map.get returns null for any key
                    // the platform did not send, so any AuthResult field can be null.
                    result.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.nickName = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.language = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.headImgUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.privilege = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.extra = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message joins a decoded prefix, the int error code, a decoded separator
                    // and the throwable's message, using an empty string when throwable is null.
                    // For example, code 2 with message m gives the prefix, then 2, then the
                    // separator, then m.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
