/*
 * Checks how WorkoutCalendarDecorator fills a day cell. A day with recorded time shows its number,
 * then the time in two units or seconds alone, in red at one text size. A day with nothing
 * recorded shows just the number at another size. decorate adds the given time to today's history
 * entry before decorating, so repeated calls add up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.zalnerel.fitness.AppTest;

import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WorkoutCalendarDecoratorTest extends AppTest {

    private static TextView decorate(long recorded, Date day) {
        HistoryEntry entry = HistoryRepository.getInstance().getCurrent();
        entry.addTime(recorded);
        CalendarCellView cell = new CalendarCellView(RuntimeEnvironment.getApplication(), null);
        cell.setDayOfMonthTextView(new TextView(RuntimeEnvironment.getApplication()));
        new WorkoutCalendarDecorator().decorate(cell, day);
        return cell.getDayOfMonthTextView();
    }

    private static String day() {
        // Returns the day of the month, which the cell shows first.
        return String.valueOf(new Date().getDate());
    }

    @Test
    public void hoursShowWithMinutesInRedAtTheWorkoutSize() {
        // 3725000 ms is 1 h 2 min 5 s, so hours and minutes are shown and seconds dropped. The red
        // span starts right after the day number.
        TextView text = decorate(3725000, new Date());
        assertEquals(day() + "\n01h\n02m", text.getText().toString());
        Spanned span = (Spanned) text.getText();
        ForegroundColorSpan red = span.getSpans(0, span.length(), ForegroundColorSpan.class)[0];
        assertEquals(day().length(), span.getSpanStart(red));
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(2131296304), text.getTextSize(), 0.5f);
    }

    @Test
    public void minutesShowWithSecondsAndSecondsAlone() {
        assertEquals(day() + "\n01m\n05s", decorate(65000, new Date()).getText().toString());
        // Clearing the entries keeps the earlier 65000 ms from adding to the next 5000 ms, which
        // is under a minute and so shows seconds alone.
        HistoryRepository.getInstance().getEntries().clear();
        assertEquals(day() + "\n05s", decorate(5000, new Date()).getText().toString());
    }

    @Test
    public void aDaysWorkoutsAddUpWhateverTheirHour() {
        // A 60000 ms entry at noon today adds to the 5000 ms, giving 65000 ms, shown as 01m and
        // 05s.
        HistoryRepository.getInstance().getEntries().add(new HistoryEntry(new Date(DateUtil.getToday().getTime() + 43200000), 60000));
        assertEquals(day() + "\n01m\n05s", decorate(5000, new Date()).getText().toString());
    }

    @Test
    public void aDayWithoutWorkoutShowsItsNumberAtTheDaySize() {
        // The epoch's day has no recorded time.
        TextView text = decorate(5000, new Date(0));
        assertEquals(String.valueOf(new Date(0).getDate()), text.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(2131296303), text.getTextSize(), 0.5f);
    }
}
