/*
 * Decides whether a JSON response for a URL is intercepted. It checks a cached URL list from the
 * AdSdkApi module and three fixed URLs before falling back to the next filter. It returns true on
 * the first rule that matches. Otherwise it returns the next filter's answer, or false when there
 * is no next filter.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class RequestFilterChain implements JsonFilter {

    private final JsonFilter next;

    public RequestFilterChain(JsonFilter next) {
        this.next = next;
    }

    @Override
    public boolean intercept(String url, JSONObject response) {
        long t0 = System.currentTimeMillis();
        AdSdkApi sdkApi = ModuleRegistry.getModule(AdSdkApi.class);
        // A null or empty list means no URL counts as listed.
        List<String> skipApis = sdkApi.getCachedList();

        // True when an int field reads 0 and a boolean field reads false. optInt and optBoolean
        // give 0 and false for absent keys, so a response missing both fields also qualifies.
        boolean zeroAndUnflagged = response.optInt(DiagnosticsApi.decode(new byte[]{}, new byte[]{})) == 0
                && !response.optBoolean(DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        boolean skipManaged = skipApis != null && skipApis.size() > 0 && skipApis.contains(url);
        boolean skipManagedNot200 = skipManaged && response.optInt(DiagnosticsApi.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isFirstUrl = DiagnosticsApi.decode(new byte[]{}, new byte[]{}).equals(url);
        boolean isSecondUrl = DiagnosticsApi.decode(new byte[]{}, new byte[]{}).equals(url);
        boolean isThirdUrl = DiagnosticsApi.decode(new byte[]{}, new byte[]{}).equals(url);

        boolean result;
        // Each fixed URL has its own rule. The second needs zeroAndUnflagged, the third needs to
        // be listed with a code other than 200, and the first only needs to be listed. A failed
        // rule falls through to the next filter rather than returning false.
        if (isFirstUrl || isSecondUrl || isThirdUrl) {
            result = (isSecondUrl && zeroAndUnflagged) || (isThirdUrl && skipManagedNot200) || (isFirstUrl && skipManaged);
            if (result) {
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1712718275536L) {
                    System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (skipManaged) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712718275536L) {
                System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        result = next != null && next.intercept(url, response);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275536L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
