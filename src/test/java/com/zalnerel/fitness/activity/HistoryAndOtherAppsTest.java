/*
 * Checks two screens. In the history calendar, today's cell shows the day number followed by the
 * time saved for today. In the other-apps list, tapping a row opens that app's store page. cells
 * walks the view tree depth-first, collecting each CalendarCellView and not looking inside cells.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;
import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.history.HistoryCalendarActivity;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import unnamed.HistoryRepository;

public class HistoryAndOtherAppsTest extends AppTest {

    private static void cells(View view, List<CalendarCellView> found) {
        if (view instanceof CalendarCellView)
            found.add((CalendarCellView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                cells(((ViewGroup) view).getChildAt(i), found);
    }

    @Test
    public void theCalendarShowsTodaysRecordedTime() throws Exception {
        // 65000 ms is 1 min 5 s, which today's cell is expected to show as "01m" and "05s" on
        // lines below the day number; save stores it before the activity is launched.
        HistoryRepository.getInstance().getCurrent().addTime(65000);
        HistoryRepository.getInstance().save();
        HistoryCalendarActivity a = launch(HistoryCalendarActivity.class);
        List<CalendarCellView> found = new ArrayList<>();
        cells(a.findViewById(R.id.calendar_view), found);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        boolean shown = false;
        for (CalendarCellView cell : found) {
            String text = cell.getDayOfMonthTextView().getText().toString();
            if (cell.isToday()) {
                assertEquals(today + "\n01m\n05s", text);
                shown = true;
            } else {
                // Every other cell must show only its day number, with no time lines.
                assertTrue(text, !text.contains("\n"));
            }
        }
        // Fails when no cell reports itself as today.
        assertTrue(shown);
    }

    @Test
    public void otherAppsListsTheAppsAndOpensTheirStorePages() throws Exception {
        OtherAppsActivity a = launch(OtherAppsActivity.class);
        ViewGroup list = a.findViewById(R.id.other_apps_list);
        assertEquals(3, list.getChildCount());
        assertEquals("Running Coach", ((TextView) list.getChildAt(1).findViewById(R.id.other_app_name)).getText().toString());
        // Row 1 is the second app; its click should start a VIEW intent for that app's store page.
        list.getChildAt(1).performClick();
        Intent store = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=zz.old.fitness.running", store.getDataString());
    }
}
