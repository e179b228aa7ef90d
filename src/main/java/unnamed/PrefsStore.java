/*
 * Supplies the ad unit id by reading the string stored under one fixed key. Sending JSON and
 * flushing go straight to BaseAdRequest, with only a timing check around each call.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class PrefsStore extends BaseAdRequest {

    /**
     * The key is decoded once, when the class loads, and every instance shares it.
     */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public PrefsStore(Context context) {
        super(context);
    }

    @Override
    public String getAdUnitId() {
        long currentTimeMillis = System.currentTimeMillis();
        // getString comes from BaseAdRequest, and its result is returned unchanged, including for
        // a key with no stored value.
        String string = getString(KEY);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275532L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public void sendJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // No work is done before or after the superclass call, so any ordering needs are those of
        // BaseAdRequest.
        super.sendJson(jSONObject);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275532L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        super.flush();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275532L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
