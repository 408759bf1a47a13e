/*
 * Labels calendar cells with each day's total workout time. The constructor reads the history
 * entries once and sums their durations per day start. decorate looks up each cell by its day
 * start and writes the day number, plus any total in red, so entries added later need a new
 * decorator.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.zalnerel.fitness.FitnessApplication;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkoutCalendarDecorator implements CalendarCellDecorator {
    private Map<Date, Long> dateTotals = new HashMap<>();

    public WorkoutCalendarDecorator() {
        List<HistoryEntry> list = HistoryRepository.getInstance()
                .getEntries();
        // A null entry list leaves the map empty, so every cell then shows only its day number.
        if (list != null) {
            for (HistoryEntry entry : list) {
                Date d = entry.getDate();
                if (d != null) {
                    // Keyed by the day start, as lookups are; entries of the same day are summed.
                    Date day = DateUtil.getDayStart(d);
                    Long dayTotal = dateTotals.get(day);
                    // For example, durations of 1,800,000 and 900,000 on one day add up to
                    // 2,700,000, which is shown as "45m\n00s".
                    dateTotals.put(day, (dayTotal == null ? 0 : dayTotal) + entry.getDuration());
                }
            }
        }
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        String dayOfMonthText = Integer.toString(date.getDate());
        String durationText;
        Long workoutDuration = dateTotals.get(DateUtil.getDayStart(date));
        if (workoutDuration == null) {
            durationText = "";
        } else {
            durationText = "\n" + formatDuration(workoutDuration);
        }
        // With day 7 and a total of 3,725,000 ms the text is "7\n01h\n02m". The day number is
        // drawn at half size, and the eight characters after it are coloured red.
        Spannable span = new SpannableString(dayOfMonthText + durationText);
        span.setSpan(new RelativeSizeSpan(0.5f), 0, dayOfMonthText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(durationText)) {
            int textLength = durationText.length();
            span.setSpan(new ForegroundColorSpan(Color.RED),
                    span.length() - textLength,
                    span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The day text size comes from one of two dimension resources, chosen by whether a
            // duration line is shown.
            cellView.getDayOfMonthTextView().setTextSize(
                    FitnessApplication.getInstance()
                            .getResources()
                            .getDimensionPixelSize(2131296304));
        } else {
            cellView.getDayOfMonthTextView().setTextSize(
                    FitnessApplication.getInstance()
                            .getResources()
                            .getDimensionPixelSize(2131296303));
        }

        cellView.getDayOfMonthTextView().setText(span);
    }

    /**
     * Splits the milliseconds into whole hours, the minutes left over and the seconds left over.
     * It shows two units starting at the largest non-zero one, or seconds alone. For example,
     * 3,725,000 gives "01h\n02m", 125,000 gives "02m\n05s", 45,000 gives "45s", and anything under
     * one second gives "00s".
     */
    private String formatDuration(long millis) {
        String formattedDuration;
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));

        if (hours > 0) {
            formattedDuration = String.format("%02dh\n%02dm", hours, minutes);
        } else {
            if (minutes > 0) {
                formattedDuration = String.format("%02dm\n%02ds", minutes, seconds);
            } else {
                formattedDuration = String.format("%02ds", seconds);
            }
        }
        return formattedDuration;
    }
}
