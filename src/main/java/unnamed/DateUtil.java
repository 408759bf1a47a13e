package unnamed;

import java.util.Calendar;
import java.util.Date;

/** Day-start helpers: history entries are keyed by the local midnight of their day. */
public class DateUtil {

    public static Date getToday() {
        return getDayStart(new Date());
    }

    public static Date getDayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
