/*
 * Rate-the-app prompt whose state lives in shared preferences: a flag that says whether the prompt
 * may still appear, and a counter of qualifying events. tryShowPrompt counts each call and shows
 * the dialog on every tenth. The three buttons decide whether the prompt ever returns and report
 * the choice to an optional ExitListener. Preferences are fetched once in the constructor, and
 * every write is committed at once.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.zalnerel.fitness.R;

public class RateAppDialog extends DialogFragment implements View.OnClickListener {
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private FragmentActivity activity;

    private Button declineButton;
    private Button remindLaterButton;
    private Button rateButton;

    /**
     * Receives 0 after rating, 1 after remind later and 2 after decline; it may be null.
     */
    public ExitListener listener;

    public RateAppDialog(FragmentActivity activity){
        super();
        this.activity = activity;
        // Preferences are resolved through the BillingState context, not through the activity
        // passed in.
        prefs = PreferencesHelper.getInstance(BillingState.getInstance().getContext()).getPreferences();
        prefsEditor = prefs.edit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rate_app_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rateButton = (Button) view.findViewById(R.id.rate_app);
        rateButton.setOnClickListener(this);
        remindLaterButton = (Button) view.findViewById(R.id.remind_later);
        remindLaterButton.setOnClickListener(this);
        declineButton = (Button) view.findViewById(R.id.decline_rate);
        declineButton.setOnClickListener(this);
    }

    /**
     * Returns true only when the dialog is shown. With 9 stored, the next call reaches 10, stores
     * 0 and shows the dialog; with 3 stored, it stores 4 and returns false. Once the show flag is
     * false, the counter is left untouched.
     */
    public boolean tryShowPrompt(){
        if(!shouldShowRateApp()) return false;

        int conditionCounter = getConditionCounter();
        conditionCounter++;
        if(conditionCounter >= 10){
            setConditionCounter(0);
            show(activity.getSupportFragmentManager(), "fragment_register");
            return true;
        } else {
            setConditionCounter(conditionCounter);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.remind_later:
                // Restarting the count means ten more tryShowPrompt calls before the next prompt.
                setConditionCounter(0);
                dismissAllowingStateLoss();
                if(listener != null) listener.onExit(1);
                break;
            case R.id.decline_rate:
                // Clearing the flag stops tryShowPrompt from showing the dialog unless
                // setShowRateApp(true) is called later.
                setShowRateApp(false);
                dismissAllowingStateLoss();
                if(listener != null) listener.onExit(2);
                break;
            case R.id.rate_app:
                setShowRateApp(false);
                AppLinkHelper.openStorePage(getActivity());
                dismissAllowingStateLoss();
                if(listener != null) listener.onExit(0);
                break;
        }
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    private int getConditionCounter(){
        return prefs.getInt("rate_app_condition_counter", 0);
    }

    private void setConditionCounter(int conditionCounter){
        prefsEditor.putInt("rate_app_condition_counter", conditionCounter);
        // commit writes synchronously, so the new count is stored before the method returns.
        prefsEditor.commit();
    }

    public boolean shouldShowRateApp(){
        // Defaults to true, so a fresh install is eligible for the prompt.
        return prefs.getBoolean("show_rate_app", true);
    }

    public void setShowRateApp(boolean show){
        prefsEditor.putBoolean("show_rate_app", show);
        prefsEditor.commit();
    }
}
