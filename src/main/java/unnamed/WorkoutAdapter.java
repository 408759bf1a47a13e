/*
 * Fills a workout_row view for each WorkoutItem, reusing recycled views, with the workout's name
 * and a details line built from its exercise count and rounds. Each row's tag holds its item, and
 * the adapter handles every row's click. A click reads the tag back and makes that workout current
 * in WorkoutRepository, which also resets the saved exercise index to 0. It then starts
 * NewWorkoutActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.NewWorkoutActivity;

import java.util.ArrayList;

/**
 * Rows of the workout list: each shows the workout's name and exercise count; choosing one makes
 * it the workout in WorkoutRepository and opens the workout screen.
 */
public class WorkoutAdapter extends ArrayAdapter<WorkoutItem> implements View.OnClickListener {

    public WorkoutAdapter(Context context, ArrayList<WorkoutItem> workouts) {
        super(context, R.layout.workout_row, workouts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; otherwise a new row is inflated without a
        // parent.
        View row = convertView != null ? convertView
                : View.inflate(getContext(), R.layout.workout_row, null);
        WorkoutItem item = getItem(position);
        ((TextView) row.findViewById(R.id.workout_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.workout_details)).setText(
                getContext().getString(R.string.workout_details, item.exercises.size(), item.rounds));
        // The tag is set on every bind because a recycled row still carries the item it showed
        // before.
        row.setTag(item);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        // The tag is the item bound last, so the click always chooses the workout the row shows
        // now.
        WorkoutRepository.getInstance().setWorkout((WorkoutItem) row.getTag());
        getContext().startActivity(new Intent(getContext(), NewWorkoutActivity.class));
    }
}
