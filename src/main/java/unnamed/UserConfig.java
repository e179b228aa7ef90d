/*
 * Persists and reads user settings and flags through three stores: PreferenceHelper2 user
 * preferences, one MMKV store opened by the name in mmkvName through MmkvManager, and
 * MediaStoreKeyValue. Each accessor fetches its helper afresh and reads or writes a single key
 * produced by StringDecoder.decode, so calls share state only through those stores and through the
 * in-memory cache map. Instance methods are reached through the lazily created singleton from
 * getInstance, while the launch counter is static. isAgreedPrivacy combines an override from the
 * component layer with two stored preferences, and setEnabledAndNotify writes a preference and
 * then may post a sticky EnabledEvent on EventBus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserConfig {

    /**
     * Key read by getCachedFlag from the in-memory map; it is an instance field, so it is decoded
     * once per UserConfig object.
     */
    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which cacheInt stores an int and getCachedInt reads it back.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Store name passed to MmkvManager.getMmkv by every MMKV-backed method here, so they all read
     * and write the same MMKV store.
     */
    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key shared by cacheFlag and isCachedEnabled in the in-memory map.
     */
    private final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key holding the counter that incrementLaunchCount raises and getLaunchCount reads.
     */
    private static final String launchCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile is needed for the double-checked locking in getInstance: without it, another thread
     * could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile UserConfig instance = null;

    /**
     * Plain HashMap holding boxed Integer and Boolean values in memory only, so cached values are
     * lost when the process restarts; access is not synchronized.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    /**
     * Returns 0 both when the MMKV store is null and when the key has never been written.
     */
    public static long getLaunchCount() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) return mmkv.decodeLong(launchCountKey, 0);
        return 0;
    }

    /**
     * Falls back to an empty string when the key is absent.
     */
    public String getStoredString() {
        PreferenceHelper2 storageHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return storageHelper2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public String getMmkvRaw() {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        return mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The null default lets callers tell an absent key from a stored empty string, which
     * getStoredString cannot.
     */
    @Nullable
    public String getStoredNullableString() {
        PreferenceHelper2 storageHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return storageHelper2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Ends with apply() where most other setters here call commit2().
     */
    public void saveStringApply(String token) {
        PreferenceHelper2 storageHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        storageHelper2.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        storageHelper2.apply();
    }

    public void saveLong(long token) {
        PreferenceHelper2 storageHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        storageHelper2.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        storageHelper2.commit2();
    }

    public long getStoredLong() {
        PreferenceHelper2 storageHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return storageHelper2.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    /**
     * The stored string, empty if absent, is compared with a decoded constant; the method returns
     * false only on exact equality and true for any other stored content.
     */
    public boolean isNotDefaultValue() {
        PreferenceHelper2 storageHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        String token = storageHelper2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static UserConfig getInstance() {
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) {
                    instance = new UserConfig();
                }
            }
        }
        return instance;
    }

    public void setBooleanPref(boolean userAgreed) {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgreed);
        preferenceHelper2.commit2();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean isOptedOut() {
        PreferenceHelper2 umPreferenceHelper = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return umPreferenceHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isAgreedPrivacy() {
        // A value supplied by the component layer takes precedence over the stored one
        Boolean bool = ComponentManager.Companion.getInstance().getAppComponent().isPrivacyAgreed();
        if (bool != null) return bool;

        // With no override, the stored agreement is consulted only while isFlagSet is true, and an
        // absent key then counts as agreed; for example, a null override, flag true and no stored
        // value give true, while flag false gives false whatever is stored.
        if(isFlagSet()){
            PreferenceHelper2 umPreferenceHelper = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
            boolean result = umPreferenceHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
            return result;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

    /**
     * Goes through getInstance, which returns this same object once created; true only when the
     * key exists and isAgreedPrivacy is false, and that answer may come from the component
     * override rather than storage.
     */
    public boolean hasStoredKeyButNotAgreed() {
        return getInstance().hasStoredKey() && !getInstance().isAgreedPrivacy();
    }

    // Checks the parity of the character code of the id's last character
    public static boolean isLastDigitEven(Context context) {
        String clientId = DeviceInfoHelper.getClientId(context);
        // A null or empty id gives false.
        if (TextUtils.isEmpty(clientId)) return false;
        // The char widens to its code, so '7' becomes 55 and gives false, and 'a' becomes 97 and
        // also gives false; because '0' is 48, a decimal digit's parity matches the digit's own
        // parity.
        int lastDigit = Integer.valueOf(clientId.charAt(clientId.length() - 1));
        return lastDigit % 2 == 0;
    }

    /**
     * Returns a constant regardless of any stored value.
     */
    public boolean isFeatureEnabled() {
        return false;
    }

    /**
     * An empty or absent stored string is replaced with a decoded value, a stored string equal to
     * one specific decoded value is replaced with another, and any other content is left
     * untouched; both writes are committed with commit2.
     */
    public void initDefaults() {
        PreferenceHelper2 umPreferenceHelper = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        String content = umPreferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(content)) {
            umPreferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            umPreferenceHelper.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)) {
            umPreferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            umPreferenceHelper.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, so the store
     * must hold decimal text such as that written by saveIntAsString; "0" maps to
     * SettingsConstants.DEFAULT_LEVEL, and "3" or "-2" are returned as they are.
     */
    public int getStoredInt() {
        String tempValue = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int level = Integer.parseInt(tempValue);
        if (level == 0) {
            return SettingsConstants.DEFAULT_LEVEL;
        }
        return level;
    }

    public void setBoolFlag(boolean isClosed) {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isClosed);
        preferenceHelper2.commit2();
    }

    public String getStoredToken() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Absent key counts as enabled.
     */
    public boolean isEnabledByDefault() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void setBoolState(boolean isAgreePrivacy) {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isAgreePrivacy);
        preferenceHelper2.commit2();
    }

    /**
     * Tests only for the key's presence, so a stored false still counts as present.
     */
    public boolean hasStoredKey() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * This flag gates both the stored-agreement branch of isAgreedPrivacy and the event posted by
     * setEnabledAndNotify.
     */
    public boolean isFlagSet() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Absent key counts as enabled.
     */
    public boolean isStoredEnabled() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean isStoredFlagOff() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean isStoredFlagOn() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Same write as saveStringApply's pattern but finished with commit2().
     */
    public void saveStringCommit(String token) {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        preferenceHelper2.commit2();
    }

    public boolean isMmkvFlagSet() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        return mmkv.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Writes straight to MMKV; there is no commit step as with the preference setters.
     */
    public void setMmkvFlag(boolean bool) {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), bool);
    }

    public void saveMmkvString(String data) {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    public void saveInt(int data) {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        preferenceHelper2.commit2();
    }

    public int getStoredCount() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        return preferenceHelper2.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * The int is boxed to an Integer and kept only in memory.
     */
    public void cacheInt(int i) {
        cache.put(cacheKey, i);
    }

    /**
     * -1 is the sentinel for an absent key, a null value, or a non-Integer value, whose
     * ClassCastException is caught; after cacheInt(5) this returns 5, but a cached -1 cannot be
     * told apart from absence.
     */
    public int getCachedInt() {
        if (cache.containsKey(cacheKey)) {
            Object object = cache.get(cacheKey);
            if (object != null) {
                try {
                    return (int) object;
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public void cacheFlag(boolean isEnabled) {
        cache.put(stateKey, isEnabled);
    }

    /**
     * Defaults to true when the key is absent; the cast unboxes, which cannot fail on values from
     * cacheFlag because it boxes a primitive boolean.
     */
    public boolean isCachedEnabled() {
        if (cache.containsKey(stateKey)) {
            boolean value = (boolean) cache.get(stateKey);
            return value;
        } else {
            return true;
        }
    }

    /**
     * Defaults to false when the key is absent.
     */
    public boolean getCachedFlag() {
        if (cache.containsKey(flagKey)) {
            boolean value = (boolean) cache.get(flagKey);
            return value;
        } else {
            return false;
        }
    }

    /**
     * Stores the decimal text of the int, so 12 becomes "12".
     */
    public void saveIntAsString(int data) {
        MediaStoreKeyValue.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(data));
    }

    /**
     * Reads through getLaunchCount, so an absent key starts at 0 and the first call stores 1; when
     * the store is null nothing is written.
     */
    public static void incrementLaunchCount() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) mmkv.encode(launchCountKey, getLaunchCount() + 1);
    }

    /**
     * True when there is no stored date, when formatting gives an empty string, or when
     * daysBetweenStrings(current, stored) is strictly greater than 55, so 56 gives true and 55
     * gives false.
     */
    public boolean needsRefresh() {
        PreferenceHelper2 umPreferenceHelper = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        String dateStr = umPreferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDateStr = DateUtils3.formatDateOnly(new Date());
        return TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(currentDateStr) ||
                DateUtils3.daysBetweenStrings(currentDateStr, dateStr) > 55;
    }

    /**
     * The preference is committed before the event is built; the sticky EnabledEvent is posted
     * only while isFlagSet is true, and EventBus keeps the last sticky event of that type and
     * delivers it to subscribers that register later.
     */
    public void setEnabledAndNotify(boolean enabled) {
        PreferenceHelper2 umPreferenceHelper = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        umPreferenceHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        umPreferenceHelper.commit2();
        if (isFlagSet()) {
            EventBus.getDefault().postSticky(new EnabledEvent(enabled));
        }
    }

    public String getMmkvString() {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        return mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes true whatever the current value is.
     */
    public void setFlagTrue() {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        preferenceHelper2.commit2();
    }

    public void setFlagCommit(boolean status) {
        PreferenceHelper2 preferenceHelper2 = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        preferenceHelper2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        preferenceHelper2.commit2();
    }

    public String getMmkvValue() {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        return mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveStringValue(String messageIds) {
        PreferenceHelper2 umPreferenceHelper = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
        umPreferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), messageIds);
        umPreferenceHelper.commit2();
    }

    public void saveMmkvValue(String string) {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
    }

    /**
     * Writes straight to MMKV with no commit step.
     */
    public void saveMmkvText(String date) {
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV mmkv = mmkvManager.getMmkv(mmkvName);
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
    }
}
