package unnamed;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("UnnecessaryLocalVariable")
public class StringResponseRequest extends ListenerRequest {

    public StringResponseRequest(String str, ApiCallbacks.SuccessCallback<String> listener, ApiCallbacks.ErrorCallback errorListener) {
        super(str, listener, errorListener);
    }

    public StringResponseRequest(int n, String str, ApiCallbacks.SuccessCallback<String> listener, ApiCallbacks.ErrorCallback errorListener) {
        super(n, str, listener, errorListener);
    }

    @Override
    public ApiCallbacks<String> parseNetworkResponse(NetworkResponse networkResponse) {
        long nanoTime = System.currentTimeMillis();

        String parsed;
        try {
            parsed = new String(networkResponse.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            parsed = new String(networkResponse.data);
        }

        ApiCallbacks<String> response = ApiCallbacks.success(parsed, HeaderParser.parseHeaders(networkResponse));

        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718274753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return response;
    }
}
