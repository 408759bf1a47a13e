package unnamed;

import org.json.JSONObject;

/** An exercise entry that stands for a circuit of the workout. */
public class CircuitWorkout extends Exercise {

    public CircuitWorkout(JSONObject json) {
        super(json);
    }
}
