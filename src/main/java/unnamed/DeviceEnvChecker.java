/*
 * Classifies the running app by comparing three inputs against constant strings produced by
 * StringDecoder: the channel string from ChannelManager, the shared
 * SettingsConstants.settingFilter value, and Build.MANUFACTURER. Channel checks are either
 * single-value tests (primary, secondary, tertiary, exact) or eight-candidate family tests, and
 * isKnownDevice chains the family tests together with the knownIds list. The settingFilter value
 * drives isKnownBrand and two lookups that turn it into a brand or model string. isCompromised
 * combines a brand test, a UserConfig flag, family three and the manufacturer test. The class
 * keeps no mutable state after class initialization, so each call re-reads its inputs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceEnvChecker {
    /**
     * The three ids are decoded once, when the class loads. isPrimary, matchesSecondaryId and
     * matchesTertiaryId each compare the current channel against one of them.
     */
    public static final String primaryId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tertiaryId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled only by the static block below, with twelve entries, and read only by isKnownDevice
     * through contains, which matches by equals. Because it is a list, an entry that appears twice
     * does no harm to the lookup.
     */
    private static final List<String> knownIds = new ArrayList<>();

    static {
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * The call is made on the channel value, so a null channel throws NullPointerException here.
     * matchesTertiaryId and matchesSecondaryId put the constant first, so a null channel simply
     * gives false there.
     */
    public static boolean isPrimary(Context context) {
        return ChannelManager.getChannel(context).equals(primaryId);
    }

    // True only when all four checks pass; the concatenated message is built but not used
    public static boolean isCompromised(Context context) {
        // The flag is read once into a local and reused in the return, so both uses see the same
        // value even if the config changes meanwhile.
        boolean cachedEnabled = UserConfig.getInstance().isFlagSet();
        boolean condition1 = isKnownBrand();
        boolean condition2 = cachedEnabled;
        boolean condition3 = matchesFamilyThree(context);
        boolean condition4 = isManufacturerMatch();

        String DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String log = StringDecoder.decode(new byte[]{}, new byte[]{})
                + condition1
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + condition2
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + condition3
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + condition4;
        // The && chain short-circuits from left to right. If isKnownBrand is false, the UserConfig
        // value is never consulted and matchesFamilyThree and isManufacturerMatch are not run.
        return isKnownBrand() && cachedEnabled && matchesFamilyThree(context) && isManufacturerMatch();
    }


    /**
     * Maps settingFilter through seven candidate/result pairs checked in order, and the first
     * equal candidate decides the result. For example, if settingFilter equals the third
     * candidate, the third result is returned and the later pairs are not decoded. Because equals
     * is called on the decoded constant, a null settingFilter falls through to the default on the
     * last line rather than throwing.
     */
    public static String getBrandName() {
        String filter = SettingsConstants.settingFilter;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Delegates to the provider held by the ComponentManager singleton, and adds no caching or
     * fallback of its own.
     */
    public static boolean isFeatureEnabled() {
        return ComponentManager.Companion.getInstance().getProvider()
                .isFeatureEnabled();
    }

    /**
     * Uses the same settingFilter source and the same first-match-wins, seven-pair shape as
     * getBrandName, with its own set of results and its own default. Callers such as
     * getCandidateIds rely only on the returned string.
     */
    public static String getModelName(Context context) {
        String manufacturer = SettingsConstants.settingFilter;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(manufacturer))
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * Fetches the channel once and tests it against eight decoded candidates. The || chain stops
     * decoding at the first match, so a match on the first candidate costs one decode. On a match
     * it builds a tag and message before returning true. A null channel throws here, because
     * equals is called on it.
     */
    public static boolean matchesFamilyOne(Context context) {
        String channel = ChannelManager.getChannel(context);
        String DEBUG_TAG;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channelMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Returns true when settingFilter equals any of four decoded candidates, checked in order.
     * Otherwise, including when settingFilter is null, it returns false.
     */
    public static boolean isKnownBrand() {
        String filter = SettingsConstants.settingFilter;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(filter))
            return true;
        return false;
    }

    public static boolean matchesTertiaryId(Context context) {
        return tertiaryId.equals(ChannelManager.getChannel(context));
    }


    /**
     * Builds a new two-element list on each call, so callers may modify it freely. The model name
     * is first, resolved with the application object from AppUtils3 rather than a caller context,
     * and primaryId is second.
     */
    public static List<String> getCandidateIds() {
        List<String> candidateIds = new ArrayList<>();
        candidateIds.add(getModelName(AppUtils3.getApplication()));
        candidateIds.add(primaryId);
        return candidateIds;
    }

    /**
     * Same shape as matchesFamilyOne, but with its own eight candidates. It is consulted second by
     * isKnownDevice.
     */
    public static boolean matchesFamilyTwo(Context context) {
        String channel = ChannelManager.getChannel(context);
        String DEBUG_TAG;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channelMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: the knownIds list first, then families two, three, one, five
     * and four, returning at the first hit. Each step fetches the channel again through
     * ChannelManager, and the device counts as unknown only when every step fails.
     */
    public static boolean isKnownDevice(Context context) {
        if (knownIds.contains(ChannelManager.getChannel(context))) return true;
        if (matchesFamilyTwo(context)) return true;
        if (matchesFamilyThree(context)) return true;
        if (matchesFamilyOne(context)) return true;
        if (matchesFamilyFive(context)) return true;
        if (matchesFamilyFour(context)) return true;

        return false;
    }


    /**
     * Shares the eight-candidate pattern of the other family checks. Besides isKnownDevice, this
     * one is also a required term in isCompromised.
     */
    public static boolean matchesFamilyThree(Context context) {
        String channel = ChannelManager.getChannel(context);
        String DEBUG_TAG;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channelMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Eight-candidate channel check with the same flow as matchesFamilyOne. It is the last test
     * isKnownDevice tries before giving up.
     */
    public static boolean matchesFamilyFour(Context context) {
        String channel = ChannelManager.getChannel(context);
        String DEBUG_TAG;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channelMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    //验证厂商
    public static boolean isManufacturerMatch() {
        // The target is decoded again on each call. It is compared with equals, which is
        // case-sensitive, so a manufacturer string that differs only in letter case does not
        // match.
        String target = StringDecoder.decode(new byte[]{}, new byte[]{});
        String current = Build.MANUFACTURER;
        return target.equals(current);
    }

    /**
     * The single-candidate variant of the family checks: one decoded value is compared with the
     * channel, with the same tag and message steps on a match.
     */
    public static boolean isExactMatch(Context context) {
        String channel = ChannelManager.getChannel(context);
        String DEBUG_TAG;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channelMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Eight-candidate channel check with the same flow as matchesFamilyOne, tried fifth by
     * isKnownDevice.
     */
    public static boolean matchesFamilyFive(Context context) {
        String channel = ChannelManager.getChannel(context);
        String DEBUG_TAG;
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            String channelMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Constant-first comparison, so an absent (null) channel yields false instead of throwing.
     */
    public static boolean matchesSecondaryId(Context context) {
        return secondaryId.equals(ChannelManager.getChannel(context));
    }
}
