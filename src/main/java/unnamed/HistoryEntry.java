package unnamed;

import java.util.Date;

/** The workout time recorded on one day. */
public class HistoryEntry {

    private final Date date;
    private long duration;

    public HistoryEntry(Date date, long duration) {
        this.date = date;
        this.duration = duration;
    }

    /** The day start of the entry's day. */
    public Date getDate() {
        return date;
    }

    /** The time in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void addTime(long millis) {
        duration += millis;
    }
}
