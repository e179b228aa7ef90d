// Stand-in for the ibalife date library's day-of-week enum (DateUtils3.getWeek).
package com.ibalife.ibaboss.utils.date;

public enum Week {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
