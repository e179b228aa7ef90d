/*
 * Static helper that splits a millisecond span into whole days, hours, minutes and seconds and
 * joins them into text; formatBetween subtracts two Dates and hands the difference to
 * formatMillis.
 */
package unnamed;

import java.util.Date;

/**
 * 时长格式化工具类
 * <p>
 * 提供毫秒计算天、小时、分钟、秒的工具方法。
 * </p>
 */
public class DurationFormat {

    private DurationFormat() {
    }

    /**
     * 将两个时间点之间的毫秒差值拆分成天、小时、分钟、秒，并返回格式化字符串。
     * @param start 开始时间 Date
     * @param end 结束时间 Date
     * @return 格式化后的时长
     */
    public static String formatBetween(Date start, Date end) {
        // An end before start gives a negative span; since Java division and remainder truncate
        // toward zero, every part then comes out negative.
        long durationMillis = end.getTime() - start.getTime();
        return formatMillis(durationMillis);
    }

    /**
     * 将毫秒差值分解成天、小时、分钟、秒。
     *
     * @param durationMillis 时间差（毫秒）
     * @return 格式化后的字符串
     */
    public static String formatMillis(long durationMillis) {
        // Leftover milliseconds are dropped. Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute,
        // 1 second.
        long days = durationMillis / (1000 * 60 * 60 * 24);
        long hours = (durationMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (durationMillis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (durationMillis % (1000 * 60)) / 1000;
        return days + StringDecoder.decode(new byte[]{}, new byte[]{})
                + hours + StringDecoder.decode(new byte[]{}, new byte[]{})
                + minutes + StringDecoder.decode(new byte[]{}, new byte[]{})
                + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
