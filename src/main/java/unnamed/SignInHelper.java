/*
 * Decides whether a daily sign-in qualifies for a reward, using counters kept in the user
 * preferences and a JSON rule list stored beside them. checkDailySign reads the stored lastDay,
 * lastCount, lastDate and rules, and picks the rule whose code matches the last character of the
 * client id. It then computes the day gap between today and lastDate, and updates and commits the
 * counters when isSign is true. Finally it hands the rule's minCount and maxCount, with the
 * counters, to isRewardEligible. keyName is decoded once, when the class is loaded.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class SignInHelper {
  public static final String keyName;
  static {
    byte[] key = new byte[]{};
    byte[] data = new byte[]{};
    keyName = StringDecoder.decode(key, data);
  }

  public static boolean checkDailySign(boolean isSign) {
    // All four values come from the same preference store, and the -1 and empty-string defaults
    // mark a value that was never saved.
    PreferenceHelper2 sp = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
    byte[] key = new byte[]{};
    byte[] data = new byte[]{};
    int lastDay = sp.getInt(StringDecoder.decode(key, data), -1);
    key = new byte[]{};
    data = new byte[]{};
    int lastCount = sp.getInt(StringDecoder.decode(key, data), -1);
    key = new byte[]{};
    data = new byte[]{};
    String lastDate = sp.getString(StringDecoder.decode(key, data), "");
    key = new byte[]{};
    data = new byte[]{};
    String rules = sp.getString(StringDecoder.decode(key, data), "");
    byte[] byteArray = new byte[]{};
    key = new byte[]{};
    StringDecoder.decode(byteArray, key);
    byteArray = new byte[]{};
    key = new byte[]{};
    StringBuilder sb1 = new StringBuilder(StringDecoder.decode(byteArray, key));
    sb1.append(lastDay);
    byteArray = new byte[]{};
    key = new byte[]{};
    sb1.append(StringDecoder.decode(byteArray, key));
    sb1.append(lastCount);
    byteArray = new byte[]{};
    key = new byte[]{};
    sb1.append(StringDecoder.decode(byteArray, key));
    sb1.append(lastDate);
    String logInfo = sb1.toString();
    byteArray = new byte[]{};
    key = new byte[]{};
    StringDecoder.decode(byteArray, key);
    byteArray = new byte[]{};
    key = new byte[]{};
    String logInfo2 = StringDecoder.decode(byteArray, key) + rules;
    // Any missing value makes the check fail before rule parsing, so with nothing saved the method
    // returns false without writing to the preferences.
    if (TextUtils.isEmpty(lastDate) || lastDay == -1 || lastCount == -1 || TextUtils.isEmpty(rules)) {
      key = new byte[]{};
      data = new byte[]{};
      String logInfo3 = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String logInfo4 = StringDecoder.decode(key, data);
      return false;
    }
    try {
      // Parsing errors from fastjson are thrown, caught below and turned into false rather than
      // propagated.
      List<SignRule> ruleList = JSON.parseArray(rules, SignRule.class);
      if (ruleList == null) {
        key = new byte[]{};
        data = new byte[]{};
        String logInfo5 = StringDecoder.decode(key, data);
        key = new byte[]{};
        data = new byte[]{};
        String logInfo6 = StringDecoder.decode(key, data);
        return false;
      }
      String deviceId = DeviceInfoHelper.getClientId(AppUtils3.getApplication());
      if (TextUtils.isEmpty(deviceId)) {
        key = new byte[]{};
        data = new byte[]{};
        String logInfo7 = StringDecoder.decode(key, data);
        key = new byte[]{};
        data = new byte[]{};
        String logInfo8 = StringDecoder.decode(key, data);
        return false;
      }
      // The rule is picked by the last character of the device id
      String lastChar = deviceId.substring(deviceId.length() - 1);
      // Rules are matched by comparing the last character of the client id to rule.code; for a
      // client id ending in "7", the rule with code "7" is used.
      Integer minCount = null;
      Integer maxCount = null;
      for (SignRule rule : ruleList) {
        // The break keeps the first matching rule when several share a code.
        if (lastChar.equals(rule.code)) {
          minCount = rule.minCount;
          maxCount = rule.maxCount;
          key = new byte[]{};
          data = new byte[]{};
          String logInfo9 = StringDecoder.decode(key, data);
          key = new byte[]{};
          data = new byte[]{};
          StringBuilder sb2 = new StringBuilder(StringDecoder.decode(key, data));
          sb2.append(rule.code);
          key = new byte[]{};
          data = new byte[]{};
          sb2.append(StringDecoder.decode(key, data));
          sb2.append(minCount);
          key = new byte[]{};
          data = new byte[]{};
          sb2.append(StringDecoder.decode(key, data));
          sb2.append(maxCount);
          break;
        }
      }
      // Null bounds mean no rule matched, so there is nothing to judge against.
      if (minCount == null || maxCount == null) return false;
      // 获取当前日期
      String today = DateUtils3.formatDateOnly(new Date());
      int daysDiff = DateUtils3.daysBetweenStrings(today, lastDate);
      byte[] byteArray1 = new byte[]{};
      byte[] key1 = new byte[]{};
      StringDecoder.decode(byteArray1, key1);
      byteArray1 = new byte[]{};
      key1 = new byte[]{};
      StringBuilder sb3 = new StringBuilder(StringDecoder.decode(byteArray1, key1));
      sb3.append(today);
      byteArray1 = new byte[]{};
      key1 = new byte[]{};
      sb3.append(StringDecoder.decode(byteArray1, key1));
      sb3.append(lastDate);
      byteArray1 = new byte[]{};
      key1 = new byte[]{};
      sb3.append(StringDecoder.decode(byteArray1, key1));
      sb3.append(daysDiff);
      // A gap of -1 from daysBetweenStrings is treated as a failed date comparison.
      if (daysDiff == -1) {
        key = new byte[]{};
        data = new byte[]{};
        String logInfo11 = StringDecoder.decode(key, data);
        key = new byte[]{};
        data = new byte[]{};
        String logInfo12 = StringDecoder.decode(key, data);
        return false;
      }
      if (isSign) {
        // daysDiff is incremented before the comparison. With lastDay 3 and a gap of 2, the streak
        // continues and lastCount grows by one. With lastDay 3 and a gap of 0, the new lastDay
        // becomes 1 and lastCount restarts at 1.
        if (lastDay == ++daysDiff) {
          lastCount += 1;
        } else {
          sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), daysDiff);
          lastDay = daysDiff;
          lastCount = 1;
        }
        // The count is written in both branches, while lastDay is written only when it changes;
        // commit2 then persists both to the store.
        sp.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastCount);
        sp.commit2();
        key = new byte[]{};
        data = new byte[]{};
        StringDecoder.decode(key, data);
        key = new byte[]{};
        data = new byte[]{};
        StringBuilder sb4 = new StringBuilder(StringDecoder.decode(key, data));
        sb4.append(lastCount);
        key = new byte[]{};
        data = new byte[]{};
        sb4.append(StringDecoder.decode(key, data));
        sb4.append(lastDay);
      }
      // When isSign is false the stored counters are judged unchanged, so this path leaves the
      // preferences as they were.
      boolean isEligible = isRewardEligible(minCount, maxCount, lastDay, lastCount);
      key = new byte[]{};
      data = new byte[]{};
      StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      StringBuilder sb5 = new StringBuilder(StringDecoder.decode(key, data));
      sb5.append(isEligible);
      return isEligible;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * minCount selects the lastDay test and maxCount the lastCount test, each in the range 0 to 2: 0
   * means greater than 1, 1 means exactly 1, and 2 means no test. For example, minCount 1 with
   * maxCount 0 accepts lastDay 1 with lastCount 3. Any pair outside 0 to 2 returns false.
   */
  public static boolean isRewardEligible(int minCount, int maxCount, int lastDay, int lastCount) {
    if (minCount == 0 && maxCount == 0) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastDay > 1 && lastCount > 1;
    } else if (minCount == 0 && maxCount == 1) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastDay > 1 && lastCount == 1;
    } else if (minCount == 0 && maxCount == 2) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastDay > 1;
    } else if (minCount == 1 && maxCount == 0) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastDay == 1 && lastCount > 1;
    } else if (minCount == 1 && maxCount == 1) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastDay == 1 && lastCount == 1;
    } else if (minCount == 1 && maxCount == 2) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastDay == 1;
    } else if (minCount == 2 && maxCount == 0) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastCount > 1;
    } else if (minCount == 2 && maxCount == 1) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      return lastCount == 1;
    } else if (minCount == 2 && maxCount == 2) {
      byte[] key = new byte[]{};
      byte[] data = new byte[]{};
      String tip = StringDecoder.decode(key, data);
      key = new byte[]{};
      data = new byte[]{};
      String rule = StringDecoder.decode(key, data);
      // Both bounds at 2 place no test on either counter, so every pair of counters qualifies.
      return true;
    }
    return false;
  }
}
