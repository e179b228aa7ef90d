/*
 * Static date and time helpers that share no state, so they can be called in any order. Most of
 * them build a fresh SimpleDateFormat on each call, using a pattern from StringDecoder.decode, and
 * then format or parse with it. isSameShiftedDay, minutesOfHour and daysBetween instead work on
 * raw epoch milliseconds with integer arithmetic, and daysBetweenMillis uses Calendar in the
 * default time zone.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils4 {

    /**
     * Millisecond lengths of one day (86,400,000) and one hour (3,600,000), used only by
     * isSameShiftedDay.
     */
    private static final long DAY_MILLIS   = TimeUnit.DAYS.toMillis(1L);
    private static final long HOUR_MILLIS  = TimeUnit.HOURS.toMillis(1L);

    public static boolean isSameShiftedDay(long a, long b) {
        // 偏移规则：以「上一天 16:00」为一天的起始
        long adjA = (a / DAY_MILLIS) * DAY_MILLIS;
        long adjB = (b / DAY_MILLIS) * DAY_MILLIS;
        // Each time is first floored to a whole epoch day with no time zone applied, then moved
        // one day later if its hour within that day is 16 or more. For example, a at day 1 + 17 h
        // and b at day 2 + 3 h both become day 2, so the result is true.
        if ((a % DAY_MILLIS) / HOUR_MILLIS >= 16) adjA += DAY_MILLIS;
        if ((b % DAY_MILLIS) / HOUR_MILLIS >= 16) adjB += DAY_MILLIS;
        return adjA == adjB;
    }

    public static long parseToMillis(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // parse with a ParsePosition returns null instead of throwing on text it cannot read, so
        // getTime then throws NullPointerException for unparseable input.
        return sdf.parse(s, new ParsePosition(0)).getTime();
    }

    public static String minutesOfHour(long time) {
        int MILLISECONDS_PER_MINUTE = 60 * 1000;
        int MILLISECONDS_PER_HOUR = 60 * MILLISECONDS_PER_MINUTE;//3600000
        int MILLISECONDS_PER_DAY = 24 * MILLISECONDS_PER_HOUR;//86400000
        // Keeps only the remainder within the hour and divides by 60,000. For example, 3,723,000
        // ms (1 h 2 min 3 s) leaves 123,000 and yields "2". Because % keeps the sign, negative
        // input gives a negative minute.
        time = time % MILLISECONDS_PER_DAY;
        time = time % MILLISECONDS_PER_HOUR;
        int minute = (int) (time / MILLISECONDS_PER_MINUTE);
        return "" + minute;
    }

    public static Date parseDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        // Returns null rather than throwing when the text does not match the pattern, so callers
        // must check the result.
        return format.parse(time, pos);
    }

    public static int daysBetween(Date startTime, Date endTime) {
        long time1 = startTime.getTime();
        long time2 = endTime.getTime();
        long diff = time2 - time1;
        // Integer division truncates toward zero, so 36 hours gives 1 and 12 hours gives 0. An end
        // before the start gives a negative count.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    public static String formatMillis(long millis) {
        // A new formatter on every call keeps calls independent, because SimpleDateFormat
        // instances hold mutable state and are not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // format(Object) accepts the long as milliseconds. The two times count as one day only
        // when their formatted text is equal, so the result depends on which fields the decoded
        // pattern prints.
        String day1 = sdf.format(time1);
        String day2 = sdf.format(time2);
        boolean isSameDay = day1.equals(day2);
        return isSameDay;
    }

    public static long daysBetweenMillis(long starTime, long endTime) {
        Calendar cal1 = Calendar.getInstance();
        Date date1 = new Date(starTime);
        cal1.setTime(date1);
        // Moving both times to midnight in the default time zone makes this count calendar days:
        // 23:00 on one day and 01:00 on the next give 1 even though they are two hours apart.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date(endTime));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long endDayMillis = cal2.getTime().getTime();
        long startDayMillis = cal1.getTime().getTime();
        // Math.abs makes the order of the two arguments irrelevant to the result.
        return Math.abs((endDayMillis - startDayMillis) / (1000 * 3600 * 24));
    }

    public static String formatToday() {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formatdate = format.format(now);
        return formatdate;
    }

    public static String formatDateOnly(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatServerNow() {
        // Formats the value from ElapsedClock.currentTime() rather than new Date(), as
        // formatServerTime also does.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(ElapsedClock.currentTime());
    }

    public static String formatMillisAlt(long millis) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(millis));
    }

    public static String formatNow() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    public static String formatServerTime() {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(ElapsedClock.currentTime());
    }

    public static String formatCurrent() {
        Date date = new Date();
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }
}
