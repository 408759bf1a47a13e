package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * The listener for the increase/decrease buttons of an exercise row
 */
public class CounterClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * Constructs a new exercise counter changed listener
     * @param activity the activity instance to listen for
     */
    public CounterClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Exercise e = (Exercise)view.getTag();
        TextView text = (TextView)view.getTag(2131230863);
        if(view.getId() == R.id.plus_button) {
            e.increase();
        } else {
            e.decrease();
        }

        text.setText(String.valueOf(e.getCount()));
    }
}
