package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One exercise of a workout, read from its JSON: name, image names, seconds, seconds a frame and
 * a count that the settings screen changes.
 */
public class Exercise {

    private final String name;
    private final ArrayList<String> images = new ArrayList<>();
    private final int durationSeconds;
    private final int frameSeconds;
    private final int defaultCount;
    private int count;

    public Exercise(JSONObject json) {
        name = json.optString("name");
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        durationSeconds = json.optInt("seconds");
        frameSeconds = json.optInt("frameSeconds", 1);
        defaultCount = json.optInt("count", 1);
        count = defaultCount;
    }

    /** A "circuit" entry becomes a CircuitWorkout, anything else a plain exercise. */
    public static Exercise fromJson(JSONObject json) {
        return "circuit".equals(json.optString("type")) ? new CircuitWorkout(json) : new Exercise(json);
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getFrameSeconds() {
        return frameSeconds;
    }

    public int getCount() {
        return count;
    }

    public void increase() {
        count++;
    }

    public void decrease() {
        if (count > 0)
            count--;
    }

    public void reset() {
        count = defaultCount;
    }
}
