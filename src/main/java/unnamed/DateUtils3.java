/*
 * Parses, formats, converts and shifts dates held as strings or Date objects, using DateStyle
 * patterns. String inputs usually go through guessDateStyle, which tries each input style on the
 * whole string and lets pickClosestTime choose among the styles that parse. The chosen style then
 * drives parsing and, for the add*ToString and convert methods, the output format. All parsing and
 * formatting share one SimpleDateFormat per thread from getFormatter, which re-patterns it on
 * every call. Failures are printed and turned into null results, and the calendar field getters
 * return 0 for a null date.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils3 {

    private static final String stringKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * SimpleDateFormat is not safe to share across threads, so each thread keeps its own instance
     * and reuses it for every pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();
    private static final Object formatLock = new Object();

    /**
     * Each style is tried with a ParsePosition so that a partial match can be detected;
     * parse(String, ParsePosition) returns null on failure instead of throwing. Successful parses
     * are stored keyed by their millisecond value, so two styles giving the same instant collapse
     * into one entry, and the later style in enum order wins. A null string matches no style and
     * gives null.
     */
    public static DateStyle guessDateStyle(String dateString) {
        Map<Long, DateStyle> checkedDateStyleMap = new HashMap<Long, DateStyle>();
        List<Long> checkedDateStyleTimeList = new ArrayList<Long>();
        Date checkedDate;
        for (DateStyle style : DateStyle.values()) {
            // Show-only styles are used for output and are never tried as input.
            if (style.isShowOnly()) {
                continue;
            }
            checkedDate = null;
            if (dateString != null) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    SimpleDateFormat dateFormat = getFormatter(style.getValue());
                    Date dateObject = dateFormat.parse(dateString, pos);
                    // only accept a style that consumes the whole string
                    if (pos.getIndex() != dateString.length()) {
                        dateObject = null;
                    }

                    checkedDate = dateObject;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (checkedDate != null) {
                checkedDateStyleTimeList.add(checkedDate.getTime());
                checkedDateStyleMap.put(checkedDate.getTime(), style);
            }
        }

        // When several styles parse the string, the instant chosen here decides which style is
        // returned.
        Date rightChecked = pickClosestTime(checkedDateStyleTimeList);

        // The lookup works because pickClosestTime returns either null or one of the stored times.
        return rightChecked != null ? checkedDateStyleMap.get(rightChecked.getTime()) : null;
    }

    public static String convertToTime(String dateString) {
        return convertWithStyle(dateString, DateStyle.HH_MM_SS);
    }

    public static String addDaysToString(String dateString, int daysQuantity) {
        return addToString(dateString, Calendar.DATE, daysQuantity);
    }

    public static String addHoursToString(String dateString, int hoursQuantity) {
        return addToString(dateString, Calendar.HOUR_OF_DAY, hoursQuantity);
    }

    public static int getHour(String dateString) {
        Date date = parseDate(dateString);
        return getHour(date);
    }

    /**
     * Calendar.MONTH counts from 0, hence the added 1, so a null date gives 1 because the field
     * helper returns 0.
     */
    public static int getMonth(Date date) {
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    public static Date parseDate(String dateString) {
        return parseDateWithStyle(dateString, guessDateStyle(dateString));
    }

    public static Date addDays(Date date, int daysQuantity) {
        return addToCalendar(date, Calendar.DATE, daysQuantity);
    }

    public static String convertToDateString(String dateString) {
        return convertWithStyle(dateString, DateStyle.YYYY_MM_DD);
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static String addMonthsToString(String dateString, int monthsQuantity) {
        return addToString(dateString, Calendar.MONTH, monthsQuantity);
    }

    public static String addYearsToString(String dateString, int yearsQuantity) {
        return addToString(dateString, Calendar.YEAR, yearsQuantity);
    }

    /**
     * A null date or a pattern the formatter rejects gives null; exceptions are printed, not
     * thrown.
     */
    public static String formatDate(Date date, String pattern) {
        String formatDate = null;
        if (date != null) {
            try {
                SimpleDateFormat dateFormat = getFormatter(pattern);
                formatDate = dateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatDate;
    }

    // Picks a time out of the pair of parsed candidates that lie closest together
    private static Date pickClosestTime(List<Long> timeList) {
        Map<Long, long[]> compareTimeMap = new HashMap<Long, long[]>();
        List<Long> compareMinusTimeList = new ArrayList<Long>();
        long targetTime = 0;
        if (timeList == null || timeList.size() <= 0) {
            targetTime = 0;
        } else if (timeList.size() <= 1) {
            targetTime = timeList.get(0);
        } else {
            for (int i = 0; i < timeList.size(); i++) {
                for (int j = i + 1; j < timeList.size(); j++) {
                    long timeMinus = Math.abs(timeList.get(i) - timeList.get(j));
                    compareMinusTimeList.add(timeMinus);
                    long[] compareTime = {timeList.get(i), timeList.get(j)};
                    compareTimeMap.put(timeMinus, compareTime);
                }
            }
            long minCompareTime = -1;
            if (!compareMinusTimeList.isEmpty()) {
                minCompareTime = compareMinusTimeList.get(0);
                for (int i = 1; i < compareMinusTimeList.size(); i++) {
                    if (minCompareTime > compareMinusTimeList.get(i)) {
                        minCompareTime = compareMinusTimeList.get(i);
                    }
                }
            }

            if (minCompareTime != -1) {
                long[] closestTime = compareTimeMap.get(minCompareTime);
                targetTime = closestTime[0];
                if (compareMinusTimeList.size() > 1) {
                    long rightTime = closestTime[1];
                    if (Math.abs(targetTime) <= Math.abs(rightTime)) {
                        targetTime = rightTime;
                    }
                } else {
                    targetTime = 0;
                }
            }
        }

        // Zero doubles as the no-result marker, so a candidate at the epoch itself comes back as
        // null.
        return targetTime != 0 ? new Date(targetTime) : null;
    }

    public static String formatDateString(String dateString, DateStyle dateStyle) {
        return convertWithStyle(dateString, dateStyle);
    }

    public static Date addHours(Date date, int hoursQuantity) {
        return addToCalendar(date, Calendar.HOUR_OF_DAY, hoursQuantity);
    }

    /**
     * A missing style on either side gives null; otherwise the source pattern parses and the
     * target pattern formats.
     */
    public static String convertStyle(String dateString, DateStyle fromDateStyle, DateStyle toDateStyle) {
        if (fromDateStyle == null || toDateStyle == null) {
            return null;
        }
        return convertFormat(dateString, fromDateStyle.getValue(), toDateStyle.getValue());
    }

    public static Date addMonths(Date date, int monthsQuantity) {
        return addToCalendar(date, Calendar.MONTH, monthsQuantity);
    }

    public static int getMinute(String dateString) {
        Date date = parseDate(dateString);
        return getMinute(date);
    }

    /**
     * If parsing fails, the null date flows into formatDate, which returns null, so no exception
     * escapes.
     */
    public static String convertFormat(String dateString, String fromPattern, String toPattern) {
        Date date = parseDateWithPattern(dateString, fromPattern);
        return formatDate(date, toPattern);
    }

    /**
     * Returns the calling thread's single cached formatter after switching it to the given
     * pattern, so a reference obtained earlier in the same thread changes pattern with each call,
     * and callers must finish with one pattern before asking for another. Leniency is turned off
     * once, at creation, so out-of-range values such as a thirteenth month fail to parse instead
     * of rolling over. applyPattern throws IllegalArgumentException for a malformed pattern.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormatter(String pattern) throws RuntimeException {

        SimpleDateFormat dateFormat = formatCache.get();
        if (dateFormat == null) {
            synchronized (formatLock) {
                dateFormat = new SimpleDateFormat(pattern);
                dateFormat.setLenient(false);
                formatCache.set(dateFormat);
            }
        }
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    public static int getDay(String dateString) {
        Date date = parseDate(dateString);
        return getDay(date);
    }

    public static int getYear(String dateString) {
        Date date = parseDate(dateString);
        return getYear(date);
    }

    /**
     * Splits a millisecond duration into whole days, hours, minutes and seconds and drops leftover
     * milliseconds: 90061000 gives {1, 1, 1, 1}. Integer division truncates toward zero, so a
     * negative duration yields parts that are zero or negative.
     */
    public static long[] splitDuration(long duration) {
        long mounts = duration / (24 * 60 * 60 * 1000);
        long remain = duration % (24 * 60 * 60 * 1000);
        long hours = remain / (60 * 60 * 1000);
        remain = remain % (60 * 60 * 1000);
        long minutes = remain / (60 * 1000);
        remain = remain % (60 * 1000);
        long seconds = remain / 1000;
        return new long[]{mounts, hours, minutes, seconds};
    }

    public static String formatTime(Date date) {
        return formatDateWithStyle(date, DateStyle.HH_MM_SS);
    }

    public static String formatDateWithStyle(Date date, DateStyle dateStyle) {
        if (dateStyle != null) {
            return formatDate(date, dateStyle.getValue());
        }
        return null;
    }

    public static int getSecond(String dateString) {
        Date date = parseDate(dateString);
        return getSecond(date);
    }

    /**
     * Unlike guessDateStyle, this uses parse(String), which accepts a match followed by trailing
     * text and throws ParseException when nothing matches; that exception is caught and null is
     * returned.
     */
    public static Date parseDateWithPattern(String dateString, String pattern) {
        Date date = null;
        try {
            if (dateString != null) {
                SimpleDateFormat dateFormat = getFormatter(pattern);
                date = dateFormat.parse(dateString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Gives null when no style can be guessed, because convertStyle rejects a null source style.
     */
    public static String convertWithStyle(String dateString, DateStyle toDateStyle) {
        return convertStyle(dateString, guessDateStyle(dateString), toDateStyle);
    }

    public static String addSecondsToString(String dateString, int secondsQuantity) {
        return addToString(dateString, Calendar.SECOND, secondsQuantity);
    }

    public static String convertToPattern(String dateString, String toPattern) {
        return convertStyleToPattern(dateString, guessDateStyle(dateString), toPattern);
    }

    public static Date addYears(Date date, int yearsQuantity) {
        return addToCalendar(date, Calendar.YEAR, yearsQuantity);
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    /**
     * Calendar.add carries into larger fields and clamps the day, so adding one month to the 31st
     * lands on the last day of a shorter month. It works in the default time zone, and a null date
     * gives null.
     */
    private static Date addToCalendar(Date date, int field, int amount) {

        Date targetDate = null;

        if (date != null) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            targetDate = calendar.getTime();
        }

        return targetDate;
    }

    public static Date addSeconds(Date date, int secondsQuantity) {
        return addToCalendar(date, Calendar.SECOND, secondsQuantity);
    }

    /**
     * Parses with the guessed style and formats the shifted date back in that same style, so
     * fields the style does not print are lost; a string that matches no style gives null.
     */
    private static String addToString(String dateString, int field, int amount) {
        String targetDateString = null;
        DateStyle dateStyle = guessDateStyle(dateString);
        if (dateStyle != null) {
            Date date = parseDateWithStyle(dateString, dateStyle);
            Date resultDate = addToCalendar(date, field, amount);
            targetDateString = formatDateWithStyle(resultDate, dateStyle);
        }

        return targetDateString;
    }

    /**
     * Truncating division: 129600000 ms, one and a half days, gives 1.
     */
    public static long millisToDays(long millis) {
        return millis / (24 * 60 * 60 * 1000);
    }

    public static Week getWeek(String dateString) {
        Week week = null;
        DateStyle dateStyle = guessDateStyle(dateString);
        if (dateStyle != null) {
            Date date = parseDateWithStyle(dateString, dateStyle);
            week = getWeek(date);
        }

        return week;
    }

    /**
     * Each date is cut down to its calendar day by formatting it as YYYY_MM_DD and parsing it
     * back, so a time late on one day and a time early the next count as one day apart. The
     * difference is absolute, so argument order does not matter, and -1 signals that either date
     * was null or failed the round trip.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        String date = formatDateOnly(smdate);
        DateStyle dateStyle = DateStyle.YYYY_MM_DD;
        smdate = parseDateWithStyle(date, dateStyle);
        date = formatDateOnly(bdate);
        bdate = parseDateWithStyle(date, dateStyle);
        int betweenDays = 0;
        if (smdate != null && bdate != null) {
            long time = Math.abs(smdate.getTime() - bdate.getTime());
            betweenDays = (int) (time / (24 * 60 * 60 * 1000));
        } else {
            betweenDays = -1;
        }
        return betweenDays;
    }

    public static String convertStyleToPattern(String dateString, DateStyle fromDateStyle, String toPattern) {
        if (fromDateStyle == null) {
            return null;
        }
        return convertFormat(dateString, fromDateStyle.getValue(), toPattern);
    }

    public static int getDay(Date date) {
        return getCalendarField(date, Calendar.DATE);
    }

    public static Date addMinutes(Date date, int minutesQuantity) {
        return addToCalendar(date, Calendar.MINUTE, minutesQuantity);
    }

    /**
     * Round-trips the timestamp through the formatter, so any field the pattern does not print is
     * reset when parsed back. Both steps use the same reference with no getFormatter call in
     * between, so the pattern stays fixed. Any failure returns the input unchanged.
     */
    public static long normalizeTime(long timestamp) {
        try {
            SimpleDateFormat format = getFormatter(StringDecoder.decode(new byte[]{},new byte[]{}));
            String dateStr = format.format(new Date(timestamp));
            return format.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return timestamp;
        }
    }

    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * Strings that match no style parse to null, which daysBetween reports as -1.
     */
    public static int daysBetweenStrings(String smdate, String bdate) {
        Date startDate = parseDate(smdate);
        Date endDate = parseDate(bdate);
        return daysBetween(startDate, endDate);
    }

    public static String formatDateOnly(Date date) {
        return formatDateWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * Signed, unlike daysBetween, and works on raw milliseconds without aligning to day
     * boundaries: 36 hours gives 1 and minus 36 hours gives -1.
     */
    public static int daysDiff(long endDateReal, long startDateReal) {
        return (int) ((endDateReal - startDateReal) / (24 * 60 * 60 * 1000));
    }

    /**
     * A string counts as valid when some input style parses all of it and the style choice yields
     * a result; the flag starts true and is returned unchanged once a style is found.
     */
    public static boolean isValidDate(String dateString) {
        boolean convertSuccess = true;
        if (dateString == null) {
            return false;
        }

        DateStyle dateStyle = guessDateStyle(dateString);
        if (dateStyle == null) {
            return false;
        }
        return convertSuccess;
    }

    /**
     * Uses the default time zone and locale; a null date gives 0 rather than a field of the
     * current time.
     */
    private static int getCalendarField(Date date, int field) {

        Calendar calendar = Calendar.getInstance();
        int fieldInt = 0;
        if (date != null) {
            calendar.setTime(date);
            fieldInt = calendar.get(field);
        }

        return fieldInt;
    }

    public static int getMonth(String dateString) {
        Date date = parseDate(dateString);
        return getMonth(date);
    }

    public static String addMinutesToString(String dateString, int minutesQuantity) {
        return addToString(dateString, Calendar.MINUTE, minutesQuantity);
    }

    public static String convertStyleFrom(String dateString, String fromPattern, DateStyle toDateStyle) {
        if (toDateStyle == null) {
            return null;
        }
        return convertFormat(dateString, fromPattern, toDateStyle.getValue());

    }

    public static Date parseDateWithStyle(String dateString, DateStyle dateStyle) {
        if (dateStyle == null) return null;
        return parseDateWithPattern(dateString, dateStyle.getValue());
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps it onto 0 to 6
     * for the switch.
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int weekNumber = c.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
            default:
                break;
        }
        return week;
    }

}
