/*
 * Volley string request that decodes the whole response body with a charset name taken from
 * StringDecoder rather than from the response headers. If that charset is unsupported it falls
 * back to the platform default. The decoded text is returned as a success, with a cache entry
 * built from the response headers.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("UnnecessaryLocalVariable")
public class StringResponseRequest extends StringRequest {

    public StringResponseRequest(String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(str, listener, errorListener);
    }

    public StringResponseRequest(int n, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(n, str, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        long nanoTime = System.currentTimeMillis();

        String parsed;
        try {
            // The charset is fixed here and any charset named in Content-Type is not used.
            parsed = new String(networkResponse.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            // Falls back to the platform default charset.
            parsed = new String(networkResponse.data);
        }

        // parseCacheHeaders turns the response's caching headers into the entry Volley stores with
        // the result.
        Response<String> response = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));

        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718274753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return response;
    }
}
