/*
 * Shows a calendar that runs from the first day of the month of the earliest workout history entry
 * up to and including today, with today selected. WorkoutCalendarDecorator marks the cells.
 * onCreate scans the entries of the shared HistoryRepository once to find the start, so with no
 * history the range starts at the first of the current month.
 */
package com.zalnerel.fitness.activity.history;

import android.os.Bundle;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.BaseActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import unnamed.DateUtil;
import unnamed.HistoryEntry;
import unnamed.HistoryRepository;
import unnamed.WorkoutCalendarDecorator;

/** The workout history as a calendar from the first recorded month to today. */
public class HistoryCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setTitle(R.string.history_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // first starts at today, so an empty history, or one with only later entries, still gives
        // a valid start; only an earlier entry moves it back.
        Date today = DateUtil.getToday();
        Date first = today;
        for (HistoryEntry entry : HistoryRepository.getInstance().getEntries()) {
            if (entry.getDate().before(first))
                first = entry.getDate();
        }
        Calendar from = Calendar.getInstance();
        from.setTime(first);
        // Snapping to day 1 shows the whole first month: an earliest entry on the 17th of a month
        // gives a range that starts on the 1st of that month.
        from.set(Calendar.DAY_OF_MONTH, 1);
        Calendar to = Calendar.getInstance();
        to.setTime(today);
        // init takes an exclusive end date, so adding one day keeps today inside the range that
        // withSelectedDate needs.
        to.add(Calendar.DAY_OF_MONTH, 1);

        CalendarPickerView calendar = findViewById(R.id.calendar_view);
        calendar.setDecorators(Collections.<CalendarCellDecorator>singletonList(new WorkoutCalendarDecorator()));
        calendar.init(from.getTime(), to.getTime()).withSelectedDate(today);
    }
}
