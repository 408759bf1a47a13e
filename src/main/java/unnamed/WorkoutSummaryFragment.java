/*
 * Gives a Fragment whose whole view is one TextView, built in code on the host activity and set to
 * the workout_complete string; it inflates no layout and leaves the container and saved state
 * unused.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnerel.fitness.R;

/** Shown over the workout screen once the workout is complete. */
public class WorkoutSummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(R.string.workout_complete);
        return text;
    }
}
