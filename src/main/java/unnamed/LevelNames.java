package unnamed;

import com.zalnerel.fitness.R;

/** The cue sounds a user can choose: their names and, at the same index, their raw resources. */
public class LevelNames {

    public static final String[] names = {"Beep", "Bell", "Whistle"};

    public static final int[] sounds = {R.raw.beep, R.raw.bell, R.raw.whistle};
}
