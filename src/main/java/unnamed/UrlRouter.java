/*
 * Builds navigation strings by joining a fixed, decoded prefix to a percent-encoded target
 * address. Most targets are the current environment's base URL from DeviceInfoHelper plus one of
 * the path constants below, sometimes followed by values the caller passes in. A few methods
 * instead hand a raw address to ArouterNavigator, or build an ARouter postcard with extras and
 * navigate at once. Methods that need the base URL fetch it through AppEnvironment.current() on
 * every call, so a change of environment shows up in the next result with no cache to reset. The
 * class keeps no mutable state; its only shared data are the constants decoded when the class is
 * initialized.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class UrlRouter {

    /**
     * Each constant is decoded once, in declaration order, during class initialization. The public
     * ones can be read outside this class, so changing one also changes any URL built from it
     * there.
     */
    public static final String HOST_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ROUTE_BASE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SCHEME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both buildUserUrl and buildOrderUrl encode this segment, so changing it alters both targets.
     */
    private static final String API_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SESSION_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACCOUNT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HISTORY_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ORDER_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ADDRESS_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The public page segment that buildPageUrl follows with a separator and the version number.
     */
    public static final String PARAM_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HOME_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TOKEN_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by buildDebugQuery and buildParamUrl, which add different query values after it.
     */
    private static final String SEARCH_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HELP_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AMOUNT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String UPLOAD_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SELECTED_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used alone by buildBaseUrl and as the start of the longer target in buildNamedUrl.
     */
    public static final String DEFAULT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MESSAGE_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DETAIL_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BUNDLE_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TIMED_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used alone by buildConfigUrl and with a title appended by buildSelectedUrl.
     */
    public static final String FLAG_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOGGLE_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VARIANT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VIDEO_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PARAM_LIST_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEBUG_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ITEM_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REPORT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both buildSearchPageUrl and containsRouteKey read this value, so the builder and the check
     * stay tied together.
     */
    public static final String INDEX_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CART_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PAGE_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENCODED_DETAIL_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PROFILE_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ROOT_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FOOTER_SEGMENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void openUrl() {
        // The suffix is appended without encoding, so the navigator receives a plain address
        // rather than an embedded parameter. The second argument is passed as null.
        ArouterNavigator.navigateToPage(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Appends source, latitude, longitude and flag to the base URL and SEARCH_SEGMENT, each after
     * its own decoded separator. The whole target is then encoded once behind the decoded prefix.
     * Doubles go through Double.toString, so a latitude of 30 appears as 30.0 and 0.00001 as
     * 1.0E-5. The flag appears as true or false.
     */
    public static String buildDebugQuery(String source, double latitude, double longitude, boolean flag) {
        // The inner buffer is turned into a string before it is encoded, so separators inside the
        // target are escaped too and only the outer prefix stays literal. For example, an & inside
        // source becomes %26.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())).append(SEARCH_SEGMENT).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(source).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(latitude).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(longitude).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString()))
                .toString();
    }

    public static String buildBaseUrl() {
        // URLEncoder.encode without a charset uses the platform default. It turns a space into +
        // and a colon into %3A, and leaves letters, digits and . - * _ unchanged.
        return (StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + DEFAULT_SEGMENT));
    }

    public static String buildIndexedUrl(String label, int index) {
        // label goes into the unencoded prefix between decoded pieces, so an & in label stays a
        // literal &. index is appended to HISTORY_SEGMENT inside the encoded part, so index 7 ends
        // the target with 7.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(label).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + HISTORY_SEGMENT + index)).toString();
    }

    public static String buildPathUrl() {
        // The path suffix here is a decoded literal rather than one of the named segment
        // constants.
        return (StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static String buildKeyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + CONFIG_SEGMENT);
    }

    public static String buildStandardReorderUrl(String route) {
        // route follows ITEM_SEGMENT directly, with no separator. A null route is concatenated as
        // the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + ITEM_SEGMENT + route);
    }

    public static String buildLogUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + BUNDLE_SEGMENT);
    }

    public static String buildTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + HELP_SEGMENT);
    }

    public static String chooseUrlVariant() {
        // Chooses between two decoded constants by an exact, case-sensitive equals against a
        // decoded reference string. equals is called on the base URL, so getBaseUrl must not
        // return null here.
        return DeviceInfoHelper.getBaseUrl(AppEnvironment.current()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    public static String buildConditionalUrl() {

        String start = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The branch depends only on DeviceInfoHelper.isPrefixTwo(). Both arms encode a decoded
        // constant instead of the base URL, so AppEnvironment has no effect on the result.
        if (DeviceInfoHelper.isPrefixTwo()) {
            return start + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return start + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildConfigUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + FLAG_SEGMENT);
    }

    public static String buildPairUrl(String prefix, String suffix) {
        // suffix is placed before prefix in the encoded target, after ENCODED_DETAIL_SEGMENT and
        // its separator, so swapping the arguments at a call site changes the URL.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + ENCODED_DETAIL_SEGMENT + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix);
    }


    public static String getRouteUrl() {
        // Returns a plain, unencoded address. buildRootUrl wraps this same value, so a change to
        // HOME_SEGMENT affects both methods.
        return DeviceInfoHelper.getBaseUrl(AppEnvironment.current())
                + HOME_SEGMENT;

    }
    public static String buildEncodedLogUrl() {
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        String end = null;
        try {
            // Unlike the other builders, this call passes a decoded charset name to
            // URLEncoder.encode.
            end = URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + TOKEN_SEGMENT, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is unsupported, the stack trace is printed and end stays null.
            // The concatenation below then yields start followed by the text null instead of
            // throwing.
            e.printStackTrace();
        }
        return start + end;
    }

    public static String buildNamedUrl(String path) {
        // Extends the buildBaseUrl target with a separator and path, so both URLs share the
        // DEFAULT_SEGMENT start.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + DEFAULT_SEGMENT + StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
    }
    public static String buildSearchUrl() {

        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Encodes DETAIL_SEGMENT after the base URL, with no caller input.
        return start + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + DETAIL_SEGMENT);
    }

    public static String buildStatusUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + UPLOAD_SEGMENT);
    }

    public static String buildSelectedUrl(String title) {
        // title follows FLAG_SEGMENT and a decoded separator. buildConfigUrl encodes FLAG_SEGMENT
        // alone, behind a different decoded prefix.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+ FLAG_SEGMENT +StringDecoder.decode(new byte[]{}, new byte[]{})+ title);
    }

    public static String buildRootUrl() {
        // The assembled route address from getRouteUrl is encoded here exactly once.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getRouteUrl());
    }

    public static String buildAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + SESSION_SEGMENT);
    }


    public static String buildParamUrl(String name, int age, int height, boolean isMale) {
        // Same shape as buildDebugQuery, carrying name, age, height and isMale. The ints appear in
        // decimal, for example 170, and the boolean as true or false.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())).append(SEARCH_SEGMENT).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(age).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(height).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isMale).toString()))
                .toString();
    }

    public static String buildAmountUrl(double amount) {
        // amount goes through Double.toString, so 12 becomes 12.0 and 0.1 + 0.2 shows as
        // 0.30000000000000004. Callers that need fixed decimals have to round first.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + AMOUNT_SEGMENT + amount);
    }

    public static void navigateWithFlags(String title) {
        // Builds an ARouter postcard for a decoded path and adds three boolean extras, set to
        // true, false and true, plus one string extra holding title. Navigation then starts
        // immediately. The extra keys are decoded constants, so the receiving page reads values
        // only under those same keys.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), title)
                .navigation();
    }

    public static String buildFlagUrl(String label) {
        // Returns an unencoded address with label appended directly after ROOT_SEGMENT.
        return DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + ROOT_SEGMENT + label;
    }

    public static String buildItemUrl(String itemName) {
        // itemName follows DEBUG_SEGMENT directly, inside the encoded part.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + DEBUG_SEGMENT + itemName);
    }

    public static String buildToggleUrl(int count, boolean status) {
        // count is written in decimal and status as 1 or 0 rather than true or false, each after
        // its own decoded separator. Count 3 with status true ends the target with 3, a separator
        // and 1.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) +  TOGGLE_SEGMENT + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + (status ? 1 : 0));
    }

    public static String getEnvironmentUrl() {
        // Uses the same isPrefixTwo branch as buildConditionalUrl, but returns a decoded constant
        // as it is, with no prefix and no encoding.
        if (DeviceInfoHelper.isPrefixTwo()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildUserUrl() {
        // buildOrderUrl encodes this same API_SEGMENT target, and the two methods differ only in
        // their decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + API_SEGMENT);
    }

    public static String buildSessionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + PROFILE_SEGMENT);
    }

    public static String getDefaultUrl() {
        // TextUtils.isEmpty treats null as empty, so the result takes the branch without a type
        // suffix.
        return buildMessageUrl(null);
    }

    public static String buildOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + API_SEGMENT);
    }

    public static String buildBundleUrl() {
        // The result has three parts: start, then end encoded once, then a second decoded piece
        // followed by start and end encoded together.
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        String end =  DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + PAGE_SEGMENT;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(start + end);
        // With start S, end E and middle piece M, the result is S + enc(E) + M + enc(S + E). The
        // target therefore appears twice, the second time with the prefix inside its encoding.
        return start + URLEncoder.encode(end) + url;

    }

    public static void navigateRoot() {
        // Same shape as openUrl, with its own decoded suffix, passed unencoded with a null second
        // argument.
        ArouterNavigator.navigateToPage(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildFooterUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + VIDEO_SEGMENT);
    }

    public static String logBundle() {
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Adds LOG_SUFFIX to the base URL.
        String center = DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + LOG_SUFFIX;

        // Logs at error level the same string the method returns. The encoding is computed again
        // below from the same input, so the logged and returned text are identical.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + start + URLEncoder.encode(center));
        return start +
                URLEncoder.encode(center);
    }

    // The formatted url is returned followed by an encoded copy of itself
    public static String buildMessageUrl(String type) {
        String end;
        // TextUtils.isEmpty is true for both null and the empty string, so either one yields the
        // bare KEY_SEGMENT target.
        if (TextUtils.isEmpty(type)) {
            end = URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + KEY_SEGMENT);
        } else {
            end = URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + KEY_SEGMENT
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
        // end is already encoded before formatting, so the trailing copy escapes it a second time.
        // A %3A inside front turns into %253A in the copy.
        String front = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), end);
        return front + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder
                .encode(front);

    }

    public static String buildHelpUrl() {
        // Appends RouteConstants.SETTINGS_FILTER after PATH_SEGMENT inside the encoded part.
        // buildSchemeUrl uses the same filter value.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + PATH_SEGMENT + RouteConstants.SETTINGS_FILTER);
    }

    public static String buildProfileUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + MESSAGE_SEGMENT);
    }

    public static String buildCountUrl(int version) {
        // version is appended in decimal directly after PARAM_LIST_SEGMENT, with no separator.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) +  PARAM_LIST_SEGMENT+ version);
    }

    public static String buildDetailUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+ENCODED_SEGMENT);
    }

    public static String buildHistoryUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+VARIANT_SEGMENT);
    }

    public static String buildReportUrl() {
        // Encodes CART_SEGMENT, which is private, so this method is the only way outside code gets
        // this target.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+CART_SEGMENT);
    }


    public static String buildUploadUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+SELECTED_SEGMENT);
    }

    public static String buildTimedUrl(String title, String message, long time) {
        // Uses android.net.Uri.encode instead of URLEncoder, so a space becomes %20 rather than +,
        // and ! ~ ' ( ) stay unescaped. The arguments are given to the decoded format string in
        // the order base URL, FOOTER_SEGMENT, title, message, time. The formatted target is
        // escaped in one pass.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoHelper.getBaseUrl(AppEnvironment.current()),
                        FOOTER_SEGMENT,
                        title,
                        message,
                        time)
                );
    }

    public static String buildEncodedIndexUrl(int version) {
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same three-part shape as buildBundleUrl. Here end is ADDRESS_SEGMENT, a separator and
        // the version number.
        String end =DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+ADDRESS_SEGMENT + StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(start + end);
        return start + URLEncoder.encode(end) + url;

    }
    public static String buildEncodedCountUrl(int version) {
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Uses the same steps and constants as buildEncodedIndexUrl, so both methods return the
        // same string for the same version. Editing only one of them makes their results differ.
        String end = DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+ADDRESS_SEGMENT + StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(start + end);
        return start + URLEncoder.encode(end) + url;

    }

    public static String buildVideoUrl() {
        // Encodes TIMED_SEGMENT after the base URL. buildTimedUrl uses FOOTER_SEGMENT instead, so
        // the two do not share a target.
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+TIMED_SEGMENT);
    }


    public static String buildPageUrl(int version) {
        // version follows PARAM_SEGMENT and a decoded separator, so version 2 ends the target with
        // that separator and 2.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + PARAM_SEGMENT + StringDecoder.decode(new byte[]{}, new byte[]{}) + version);
    }

    public static void navigateDefault() {
        // Navigates the same way as openUrl and navigateRoot, each with its own decoded suffix.
        ArouterNavigator.navigateToPage(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildCartUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+ORDER_SEGMENT);
    }

    public static String buildSearchPageUrl() {
        // Encodes INDEX_SEGMENT, the same value containsRouteKey searches for.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current()) + INDEX_SEGMENT);
    }

    public static String buildEncodedPathUrl() {
        String start = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same three-part shape as buildBundleUrl, with COUNT_SEGMENT and no caller value.
        String end =DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+COUNT_SEGMENT;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(start + end);
        return start + URLEncoder.encode(end) + url;

    }


    public static String buildAddressUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoHelper.getBaseUrl(AppEnvironment.current())+ACCOUNT_SEGMENT);
    }

    public static String buildSchemeUrl() {
        // The target is built only from decoded constants and RouteConstants.SETTINGS_FILTER, with
        // no base URL, so the current environment does not change it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})
                + RouteConstants.SETTINGS_FILTER
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public static void navigateWithInts(int flag1, int flag2) {
        // Builds a postcard for a decoded path with two int extras, flag1 and flag2, under decoded
        // keys, then navigates immediately.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), flag1)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), flag2)
                .navigation();
    }

    public static boolean containsRouteKey(String key) {
        // A plain substring test against the raw INDEX_SEGMENT. An encoded URL from
        // buildSearchPageUrl matches only where encoding leaves that segment unchanged. A null key
        // throws NullPointerException.
        return key.contains(INDEX_SEGMENT);
    }

}
