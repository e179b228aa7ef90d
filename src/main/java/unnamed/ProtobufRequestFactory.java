/*
 * Builds Volley requests whose bodies are serialized protobuf messages and decodes each reply into
 * a message type chosen by the caller. A caller starts at newBuilder, which binds the given
 * message as the response prototype, adds a request body with setRequestMessage, and then calls
 * build; the outer constructor copies the builder's request message, prototype and cache flag into
 * final fields. createRequest wraps these in a ProtobufRequest whose success and error callbacks
 * route back through deliverResponse and deliverError, which log and then forward to the listeners
 * held by ApiRequest. ProtobufRequest keeps the raw bytes from the network and decodes them only
 * at delivery, either straight into the prototype type or by first unwrapping a
 * NetProtobuf.Response envelope whose code must be 0.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Protobuf请求工厂
 */
public class ProtobufRequestFactory<T extends Message> extends ApiRequest<ProtobufRequestFactory<T>, T> {

    /**
     * Serialized as the HTTP body by ProtobufRequest.getBody; it stays null when setRequestMessage
     * was never called, and then getBody returns null.
     */
    private final Message requestMessage;  // 请求参数
    /**
     * Only its type matters here: ProtobufRequest calls newBuilderForType on it to build each
     * decoded reply.
     */
    private final T prototype;  // 数据反序列化对象，可以是 Response 的 data 对象，也可以是 Response 对象
    /**
     * Taken from the builder's ignoreCache flag, so disableCache is what turns it on;
     * createRequest hands it to ProtobufRequest as rawMode.
     */
    private boolean shouldCache2;  // 是否直接按 prototype 解析整个响应体

    public ProtobufRequestFactory(Builder<T> builder) {
        super(builder);
        this.requestMessage = Builder.getRequestMessage(builder);
        // The cast is unchecked; the stored prototype comes from the T argument given to
        // newBuilder.
        this.prototype = (T) Builder.getPrototype(builder);
        shouldCache2 = Builder.isIgnoreCache(builder);
        // expectedCode is inherited from ApiRequest; 0 is also the envelope code that
        // handleResponse treats as success.
        expectedCode = 0;
    }

    /**
     * The message passed here becomes the response prototype through attachRequestMessage, not the
     * request body, so the body must be set separately with setRequestMessage. The builder is tied
     * to the queue that VolleyManager2.getCacheQueue returns for this context.
     */
    public static <T extends Message> Builder<T> newBuilder(final Context context, T protoMessage) {
        long startTime = System.currentTimeMillis();
        Builder<T> builder = Builder.attachRequestMessage(
                new Builder<>(context, VolleyManager2.getCacheQueue(context)), protoMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Both callbacks capture token, so the log lines in deliverResponse and deliverError show
     * which call they belong to. The same token goes to ProtobufRequest, whose getHeaders sends it
     * when it is non-empty.
     */
    @Override
    public Request<?> createRequest(String token, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        Response.Listener<Message> success = response -> deliverResponse(token, response);

        Response.ErrorListener errorListener = error -> deliverError(token, error);
        final Request<?> request = new ProtobufRequest<>(method, url, token, requestMessage, prototype, shouldCache2,
                success, errorListener);

        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Without a policy from the builder, Volley's DefaultRetryPolicy gets a 10000 ms
            // initial timeout, one retry and a backoff multiplier of 1.0, so the retry's timeout
            // grows to 10000 + 10000 × 1.0 = 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        // All diagnostic output is skipped when LogUtils is disabled, so the JSON conversion of
        // requestMessage costs nothing in that case.
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When params is set it is logged in place of the protobuf body; otherwise the request
            // message is printed as JSON, or as nothing when it is null.
            if (params != null) {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            } else {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Success path for the callback built in createRequest: it logs the call and the reply, then
     * hands the decoded message to the listener inherited from ApiRequest. sign is the token
     * captured in createRequest.
     */
    private void deliverResponse(final String sign, final Message response) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sign);
            // The reply is printed as JSON unless it is null or its class simple name equals one
            // of two decoded names; in those cases only a fixed line is logged.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            } else {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        final Response.Listener<T> listener;
        // The raw cast lets a Message reach a listener typed on T; replies are built from
        // prototype.newBuilderForType, so at run time they have the prototype's class. When no
        // listener is set, the reply is dropped after logging.
        if ((listener = this.listener) != null) {
            ((Response.Listener) listener).onResponse(response);
        }
        // 告警耗时处理
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path: it logs the call, the token (passed in as response) and the error message, then
     * forwards the same VolleyError to the inherited errorListener if one is set. That error may
     * be a network error, or a YGServerError or ParseError from handleResponse.
     */
    private void deliverError(final String response, final VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (error != null ? error.getMessage() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Response.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects request settings on top of RequestBuilder2; its constructor is private, so
     * instances come only from newBuilder.
     */
    public static class Builder<T extends Message> extends ApiRequest.RequestBuilder2<ProtobufRequestFactory<T>, T> {
        private Message requestMessage;
        private T prototype;
        /**
         * Defaults to false, so replies are unwrapped from the NetProtobuf.Response envelope
         * unless disableCache is called.
         */
        private boolean ignoreCache = false;

        private Builder(final Context context, final RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Sets the message whose bytes become the HTTP body; calling it again replaces the earlier
         * message.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The factory constructor reads this flag into shouldCache2, and createRequest passes it
         * as rawMode, so the whole response body is decoded directly as the prototype type instead
         * of as an envelope.
         */
        public Builder<T> disableCache() {
            long startTime = System.currentTimeMillis();
            this.ignoreCache = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        @Override
        public ProtobufRequestFactory<T> build() {
            long startTime = System.currentTimeMillis();
            final ProtobufRequestFactory<T> build3 = this.build3();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return build3;
        }

        /**
         * A null url throws IllegalArgumentException before any factory is created; params gets an
         * empty JSONObject first, so that default sticks even when the check fails.
         */
        public ProtobufRequestFactory<T> build3() {
            long startTime = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                final IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ex;
            }
            // The constructor copies requestMessage, prototype and ignoreCache from this builder
            // through the static accessors below, so they must be set before this call; later
            // builder changes do not reach the new factory's final fields.
            final ProtobufRequestFactory<T> protobufRequestFactory = new ProtobufRequestFactory<>(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return protobufRequestFactory;
        }

        /**
         * Private; it is reached only through attachRequestMessage, which newBuilder calls.
         */
        private Builder<T> setPrototype(T prototype) {
            long startTime = System.currentTimeMillis();
            this.prototype = prototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raw-typed static accessor the outer constructor uses to read builder state; it returns
         * the field as it is, possibly null.
         */
        public static Message getRequestMessage(final Builder builder) {
            long startTime = System.currentTimeMillis();
            final Message requestMessage = builder.requestMessage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestMessage;
        }

        /**
         * Stores message as the prototype, not as the request message, and returns the same
         * builder for chaining.
         */
        public static Builder attachRequestMessage(final Builder builder, final Message message) {
            long startTime = System.currentTimeMillis();
            final Builder setPrototype = builder.setPrototype(message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return setPrototype;
        }

        public static Message getPrototype(final Builder builder) {
            long startTime = System.currentTimeMillis();
            final Message prototype = builder.prototype;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return prototype;
        }

        public static boolean isIgnoreCache(final Builder builder) {
            long startTime = System.currentTimeMillis();
            final boolean ignoreCache = builder.ignoreCache;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274758L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ignoreCache;
        }
    }

    /**
     * Volley request typed on raw bytes: parseNetworkResponse keeps the body undecoded, and
     * deliverResponse decodes it through handleResponse, so protobuf parsing happens at delivery
     * rather than during network parsing.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        public static final int VERSION = 0;
        private final String authToken;
        private final Response.Listener<T> listener;
        private final T parser;
        private final MessageLite protoMessage;
        /**
         * True decodes the whole body as the parser type; false unwraps a NetProtobuf.Response
         * first and decodes only its data field.
         */
        private final boolean rawMode;
        /**
         * Guards only the read of listener in parseAndDeliver.
         */
        private final Object lock;

        public ProtobufRequest(final int method, final String url, final String authToken,
                               final MessageLite protoMessage, final T parser, final boolean rawMode,
                               final Response.Listener<T> listener,
                               @Nullable final Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.lock = new Object();
            this.authToken = authToken;
            this.protoMessage = protoMessage;
            this.listener = listener;
            this.parser = parser;
            this.rawMode = rawMode;
        }

        /**
         * Decodes the bytes into a new message of the parser's type and passes it to the listener.
         * With no listener the bytes are never decoded, so malformed data then raises no
         * InvalidProtocolBufferException.
         */
        private void parseAndDeliver(final ByteString byteString) throws InvalidProtocolBufferException {
            long startTime = System.currentTimeMillis();
            if (this.listener != null) {
                // 只在锁内读取监听器，回调在锁外执行
                final Response.Listener<T> listener;
                synchronized (this.lock) {
                    listener = this.listener;
                }
                listener.onResponse((T) parser.newBuilderForType().mergeFrom(byteString).build());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A non-empty authToken yields a map holding only that one header under a decoded name, in
         * place of whatever Request.getHeaders would return. A null or empty token falls back to
         * the base headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                final HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }
            final Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * The content type is a decoded constant and does not depend on the message being sent.
         */
        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            final String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        }

        /**
         * Called from deliverResponse with the bytes kept by parseNetworkResponse. A successful
         * decode goes to the listener, while a non-zero server code or malformed bytes go to
         * Volley's deliverError.
         */
        public void handleResponse(final byte[] array) {
            long startTime = System.currentTimeMillis();
            try {
                if (this.rawMode) {
                    this.parseAndDeliver(ByteString.copyFrom(array));
                } else {
                    final NetProtobuf.Response from = NetProtobuf.Response.parseFrom(array);
                    if (LogUtils.isEnabled()) {
                        // n is the payload size in whole thousands of bytes: a 7999-byte payload
                        // gives 7 and is printed in full as JSON, while 8000 bytes gives 8 and
                        // only n is logged.
                        final int n = from.getData().size() / 1000;
                        if (n <= 7) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(from));
                        } else {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + n
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Only code 0 counts as success, and only then is the data field decoded as
                    // the parser type.
                    if (from.getCode() == 0) {
                        this.parseAndDeliver(from.getData());
                    } else {
                        // Any other code becomes a YGServerError that carries the server's code
                        // and message, which deliverError sends to the error listener.
                        final YGServerError error = new YGServerError();
                        error.setErrorCode(from.getCode());
                        error.setMessage(from.getMsg());
                        this.deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                if (LogUtils.isEnabled()) {
                    ex.printStackTrace();
                }
                // Malformed envelope or payload bytes are reported as a ParseError whose stack
                // trace is copied from the protobuf exception.
                final ParseError parseError = new ParseError(ex);
                parseError.setStackTrace(ex.getStackTrace());
                this.deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Volley calls this with the result of parseNetworkResponse once the request has
         * succeeded; all decoding is delegated to handleResponse.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            handleResponse(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Response<byte[]> parseNetworkResponse(final NetworkResponse networkResponse) {
            long startTime = System.currentTimeMillis();
            final Response<byte[]> success;
            try {
                // The body bytes pass through unchanged, together with a cache entry parsed from
                // the response headers; any exception here becomes a ParseError response instead
                // of escaping.
                success = Response.success(networkResponse.data, HttpHeaderParser.parseCacheHeaders(networkResponse));
            } catch (Exception ex) {
                final Response<byte[]> error = Response.error(new ParseError(ex));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return success;
        }

        /**
         * A null protoMessage returns null, which Volley treats as a request without a body;
         * otherwise the message is serialized again on each call.
         */
        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            if (this.protoMessage != null) {
                final byte[] byteArray = this.protoMessage.toByteArray();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274759L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return byteArray;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274759L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
