/*
 * Lets Volley send its requests through OkHttp by implementing Volley's HttpStack. performRequest
 * derives a client with the request's timeout, copies headers and chooses the HTTP method through
 * applyMethod. It then runs the call synchronously and converts the OkHttp response back into an
 * Apache HttpResponse via toProtocolVersion and toHttpEntity. The shared client passed in is not
 * changed; each request gets its own derived copy.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {
    private final OkHttpClient okHttpClient;

    public OkHttpStack(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * The entity wraps the live body stream rather than a copied buffer, so the body is read later
     * by whoever consumes the entity. contentLength is -1 when OkHttp does not know the length.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity basicHttpEntity = new BasicHttpEntity();
        ResponseBody body = response.body();
        basicHttpEntity.setContent(body.byteStream());
        basicHttpEntity.setContentLength(body.contentLength());
        basicHttpEntity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (body.contentType() != null) {
            // Only the top-level type is kept, so a body of application/json gives an entity type
            // of application.
            basicHttpEntity.setContentType(body.contentType().type());
        }
        return basicHttpEntity;
    }

    private static RequestBody createRequestBody(Request request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body becomes an empty body with no media type, because OkHttp's post, put and
        // patch require a non-null body.
        return body == null ? RequestBody.create(null, new byte[0]) : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    private static void applyMethod(okhttp3.Request.Builder builder, Request<?> request) throws IOException, AuthFailureError {
        // The cases follow Volley's Request.Method codes: -1 is the legacy get-or-post, 0 to 4 are
        // GET, POST, PUT, DELETE and HEAD, and 7 is PATCH.
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                // With no legacy post body nothing is set, which leaves the builder's default GET.
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                    break;
                }
                break;
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(createRequestBody(request));
                break;
            case 2:
                builder.put(createRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                // Codes 5 and 6 set a method by decoded name with no body.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(createRequestBody(request));
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        // Maps OkHttp's protocol to an Apache version: SPDY_3 is reported as version 3.1 and
        // HTTP_2 as 2.0, and any other protocol throws.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> map) throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient.Builder newBuilder = this.okHttpClient.newBuilder();
        long j = timeoutMs;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // One timeout from the Volley request, for example 2500 ms, becomes the read, connect and
        // write timeout of a client derived from the shared one.
        OkHttpClient build = newBuilder.readTimeout(j, timeUnit).connectTimeout(j, timeUnit).writeTimeout(j, timeUnit).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // Extra headers are added after the request's own; addHeader keeps both values when a name
        // repeats rather than replacing the first.
        for (Map.Entry<String, String> entry2 : map.entrySet()) {
            builder.addHeader(entry2.getKey(), entry2.getValue());
        }
        applyMethod(builder, request);
        // execute runs synchronously on the calling thread, and an IOException from the network
        // propagates to the caller.
        okhttp3.Response execute = build.newCall(builder.url(request.getUrl()).build()).execute();
        BasicStatusLine basicStatusLine = new BasicStatusLine(toProtocolVersion(execute.protocol()), execute.code(), execute.message());
        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(basicStatusLine);
        basicHttpResponse.setEntity(toHttpEntity(execute));
        Headers headers = execute.headers();
        int size = headers.size();
        // Every response header is copied over by index, so repeated names stay as separate
        // headers.
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (name != null) {
                basicHttpResponse.addHeader(new BasicHeader(name, value));
            }
        }
        return basicHttpResponse;
    }
}
