/*
 * Sends a map of string pairs to a URL as a URL-encoded form body and logs each line of the reply.
 * openConnection prepares the connection: for HTTPS it installs a socket factory from a new
 * SSLContext that has no client key managers, and for both HTTP and HTTPS it sets 3000 ms connect
 * and read timeouts. postForm then builds the body, writes it, closes the output and reads the
 * response line by line. All logging goes through AdLog2 under one fixed tag.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class FormPoster {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int TIMEOUT_MS = 3000;

    /**
     * The connection is only created here, not yet connected. A new SSLContext is built on every
     * call, so no context is shared between posts. The timeouts are set after the branch so plain
     * HTTP gets them too.
     */
    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection con = url.openConnection();
        if (con instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // null trust managers: the platform's default certificate checks apply
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory sslFactory = sslContext.getSocketFactory();
            HttpsURLConnection sslConn = (HttpsURLConnection)con;
            sslConn.setSSLSocketFactory(sslFactory);
        }

        con.setConnectTimeout(TIMEOUT_MS);
        con.setReadTimeout(TIMEOUT_MS);
        return con;
    }

    /**
     * Every key and value is cast to String, so any other type throws ClassCastException. Pairs
     * follow the map's key iteration order. For example, {a="1", b="x y"} gives "a=1&b=x+y". An
     * empty map still posts an empty body.
     */
    public static void postForm(Map<?, ?> args, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection con = openConnection(url);
        StringBuilder body = new StringBuilder();
        Iterator<?> keys = args.keySet().iterator();

        while(keys.hasNext()) {
            // The body is empty before the first pair, so '&' only ever goes between pairs, never
            // at the front.
            if (body.length() != 0) {
                body.append('&');
            }
            String key = (String)keys.next();
            body.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            body.append('=');
            body.append(URLEncoder.encode((String)args.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        // This must be set before getOutputStream. On an HTTP connection, enabling output turns
        // the request into a POST.
        con.setDoOutput(true);
        OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream());
        String tag = LOG_TAG;
        AdLog2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        out.write(body.toString());
        out.flush();
        out.close();
        AdLog2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input completes the exchange and returns the reply. For an HTTP error
        // status, getInputStream throws IOException instead of returning the reply body.
        BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream()));

        String line;
        while((line = rd.readLine()) != null) {
            AdLog2.debug(LOG_TAG, line);
        }

        rd.close();
    }
}
