/*
 * Keeps a list of one-a-day HistoryEntry objects, loaded once from the "history" JSON string in
 * the shared preferences and written back only by save(). getCurrent finds or appends today's
 * entry so callers can add time to it. getEntries returns that same live list, so changes made
 * through either are what save() writes. The first getInstance needs BillingState to have its
 * context already.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The workout history, one entry a day, kept as JSON in the app's preferences. */
public class HistoryRepository {

    private static HistoryRepository instance;

    private final SharedPreferences prefs;
    private final List<HistoryEntry> entries = new ArrayList<>();

    private HistoryRepository(SharedPreferences prefs) {
        this.prefs = prefs;
        // A malformed string stops loading at the bad item: entries read before it are kept, the
        // rest are dropped, and only the stack trace is printed.
        try {
            JSONArray array = new JSONArray(prefs.getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Dates are stored as epoch milliseconds; each item needs both the "date" and
                // "duration" keys.
                entries.add(new HistoryEntry(new Date(item.getLong("date")), item.getLong("duration")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static synchronized HistoryRepository getInstance() {
        if (instance == null) {
            instance = new HistoryRepository(PreferencesHelper.getInstance(
                    BillingState.getInstance().getContext()).getPreferences());
        }
        return instance;
    }

    public List<HistoryEntry> getEntries() {
        return entries;
    }

    /** Today's entry, added when there is none yet. */
    public HistoryEntry getCurrent() {
        Date today = DateUtil.getToday();
        for (HistoryEntry entry : entries) {
            // Matching is exact Date equality with today's local midnight.
            if (entry.getDate().equals(today))
                return entry;
        }
        HistoryEntry entry = new HistoryEntry(today, 0);
        // The new entry exists in memory only until save() is called.
        entries.add(entry);
        return entry;
    }

    public void save() {
        JSONArray array = new JSONArray();
        try {
            for (HistoryEntry entry : entries) {
                array.put(new JSONObject().put("date", entry.getDate().getTime()).put("duration", entry.getDuration()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole list is rewritten on every save; apply() stores it in the background.
        prefs.edit().putString("history", array.toString()).apply();
    }
}
