/*
 * Runs a timed workout from the exercise list and defaults in WorkoutRepository and the stored
 * settings in Preferences, using two CountdownTimers: one for the current exercise and one for
 * rests. loadWorkouts prepares both timers and the views in a paused ready state, and setPaused
 * starts, resumes or pauses them. The listener and receiver objects call back through the static
 * accessors at the end of the class to read and move exerciseIndex and roundIndex and to refresh
 * the views. Leaving by back, up or the pause-state action button goes through onFinishRequested,
 * which records elapsed time in HistoryRepository, then shows a rating prompt, an interstitial or
 * finishes. Reaching the end goes through setFinished to FinishActivity, and ads are set up only
 * without a subscription.
 */
package com.zalnerel.fitness.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalnerel.fitness.R;
import com.zalnerel.fitness.view.AppIconTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityExitCallback;
import unnamed.BillingState;
import unnamed.CountdownListener;
import unnamed.CountdownTimer;
import unnamed.Exercise;
import unnamed.HideViewReceiver;
import unnamed.HistoryRepository;
import unnamed.LevelNames;
import unnamed.Logger;
import unnamed.NewWorkoutActionListener;
import unnamed.NewWorkoutAdCloseListener;
import unnamed.NewWorkoutToggleListener;
import unnamed.NextExerciseClickListener;
import unnamed.NextStepListener;
import unnamed.Preferences;
import unnamed.ProgressCounter;
import unnamed.RateAppDialog;
import unnamed.ResourceLookup;
import unnamed.ToastMaker;
import unnamed.WorkoutCountdownListener;
import unnamed.WorkoutRepository;
import unnamed.WorkoutSummaryFragment;
import unnamed.YouTubeSearchClickListener;

public class NewWorkoutActivity extends BaseActivity {

    private BillingState session = BillingState.getInstance();
    private Preferences preferences = Preferences.getInstance(session.getContext());
    private List<Exercise> exercises;
    private ProgressCounter progressCounter;
    private View headerView;
    private TextView exerciseNameText;
    private AppIconTextView pauseButton;
    private AppIconTextView playButton;
    private TextView timerText;
    private TextView statusText;
    private SimpleDraweeView exerciseImage;
    private View skipButton;
    private TextView nextExerciseText;
    /**
     * Index into exercises of the exercise on screen; loadWorkouts reads it from Preferences, and
     * the callback classes change it through the static accessors.
     */
    private int exerciseIndex;
    private CountdownListener nextStepListener = new NextStepListener(this);

    /**
     * prepTime and restTime are stored in seconds but hold milliseconds once onCreate has
     * converted them.
     */
    private int prepTime;
    private int restTime;
    private SoundPool soundPool;
    private int soundId;
    private TextView finishText;
    /**
     * When true, showTime turns the remaining time into time passed, so the display counts up from
     * zero.
     */
    private boolean countUp;
    private boolean ratePromptOffered;
    private RateAppDialog rateAppDialog;
    private ViewGroup controlsContainer;
    private AnimationDrawable frameAnimation;
    private View restView;
    private View counterContainer;
    private TextView counterText;
    private View prevButton;
    private View nextButton;
    private TextView roundText;
    /**
     * roundIndex is 1-based, as the round text and the (roundIndex - 1) whole rounds counted in
     * saveProgress show.
     */
    private int totalRounds;
    private int roundIndex;
    private ViewGroup exerciseContainer;
    public AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * True when there is nothing to run, either no exercises or a finished workout; onPause then
     * leaves the timers alone.
     */
    private boolean idle;
    private NumberFormat numberFormat;
    private boolean paused;

    protected PowerManager.WakeLock wakeLock;
    private SimpleDraweeView nextExerciseImage;
    private CountdownTimer workoutTimer;
    private CountdownTimer restTimer;

    /**
     * Receives the rest timer's ticks, which loadWorkouts sets to every 250 ms.
     */
    private CountdownListener restTickListener = new WorkoutCountdownListener(this);
    /**
     * Registered in onCreate for the subscription-bought broadcast and unregistered in onDestroy.
     */
    private HideViewReceiver hideViewReceiver = new HideViewReceiver(this);

    private int frameDurationMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_main);

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A pool of one stream, so at most one cue sound plays at a time; soundId is the handle
        // playSound uses.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The saved exercise sound is used as an index into LevelNames.sounds and must be in range.
        soundId = soundPool.load(this, LevelNames.sounds[preferences.getExerciseSound()], 1);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WorkoutRepository workoutRepository = WorkoutRepository.getInstance();
        setTitle(workoutRepository.getTitle());


        frameDurationMillis = getResources().getInteger(R.integer.config_default_frame_duration_millis);

        adView = (AdView) findViewById(R.id.adView);

        // With a subscription the banner is hidden and no interstitial is made, so interstitialAd
        // stays null and showInterstitialOrFinish just finishes.
        if (session.hasSubscription()) {
            if (adView != null)
                adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
            adView.loadAd(adRequest);


            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.my_ad_unit_id));
            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest1);

            interstitialAd.setAdListener(new NewWorkoutAdCloseListener(NewWorkoutActivity.this));
        }

        // Two integer digits, rounding down, so 5 is shown as 05; showTime uses this for every
        // part of the clock.
        numberFormat = DecimalFormat.getInstance();

        numberFormat.setMaximumIntegerDigits(2);
        numberFormat.setMinimumIntegerDigits(2);
        numberFormat.setParseIntegerOnly(true);
        numberFormat.setRoundingMode(RoundingMode.DOWN);

        countUp = preferences.isCountUp();

        prepTime = preferences.getPrepSeconds();

        // A stored 0 means unset and falls back to the workout default; the seconds then become
        // milliseconds, e.g. 10 becomes 10000.
        if (prepTime == 0) {
            prepTime = workoutRepository.getDefaultPrepSeconds();
        }

        prepTime = prepTime * 1000;

        restTime = preferences.getRestSeconds();

        if (restTime == 0) {
            restTime = workoutRepository.getDefaultRestSeconds();
        }

        restTime = restTime * 1000;

        // Acquired here and released only in onDestroy, so the screen stays dimly on for the whole
        // life of the activity.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        wakeLock.acquire();

        exerciseImage = (SimpleDraweeView) findViewById(R.id.exerciseImage);

        exerciseNameText = (TextView) findViewById(R.id.exerciseName);
        timerText = (TextView) findViewById(R.id.timerText);
        statusText = (TextView) findViewById(R.id.statusText);
        counterContainer = findViewById(R.id.counterContainer);
        counterText = (TextView) findViewById(R.id.counterText);
        prevButton = findViewById(R.id.prevButton);
        roundText = (TextView) findViewById(R.id.roundText);
        nextButton = findViewById(R.id.nextButton);


        playButton = (AppIconTextView) findViewById(R.id.playButton);
        playButton.setOnClickListener(new NewWorkoutToggleListener(this));


        pauseButton = (AppIconTextView) findViewById(R.id.pauseButton);
        pauseButton.setVisibility(View.INVISIBLE);
        pauseButton.setOnClickListener(new NewWorkoutActionListener(this));

        nextExerciseImage = (SimpleDraweeView) findViewById(R.id.nextExerciseImage);
        nextExerciseText = (TextView) findViewById(R.id.nextExerciseName);
        controlsContainer = (ViewGroup) findViewById(R.id.controlsContainer);
        exerciseContainer = (ViewGroup) findViewById(R.id.exerciseContainer);

        // loadWorkouts needs the views found above; the workout then waits paused until
        // setPaused(false) starts it.
        loadWorkouts();
        paused = true;


        rateAppDialog = new RateAppDialog(this);

        restView = findViewById(R.id.restView);
        progressCounter = new ProgressCounter();
        headerView = findViewById(R.id.header);

        skipButton = findViewById(R.id.skipButton);
        skipButton.setOnClickListener(new YouTubeSearchClickListener(NewWorkoutActivity.this));

        finishText = (TextView) findViewById(R.id.finishText);

        finishText.setOnClickListener(new NextExerciseClickListener(NewWorkoutActivity.this));

        // Registering on the application context matches the unregister call in onDestroy, which
        // uses the same context.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver
                (hideViewReceiver, new IntentFilter("intent_bought_subscription"));


    }

    /**
     * When the ad is loaded it is shown and the activity stays open for the ad listener set in
     * onCreate; otherwise the activity finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Called from onCreate and again from every onResume, so each resume restores the stored
     * indices and builds both timers anew. With no exercises it shows a toast, marks the activity
     * idle and returns before any timer is built.
     */
    private void loadWorkouts() {
        idle = false;
        WorkoutRepository workoutRepository = WorkoutRepository.getInstance();
        exercises = workoutRepository.getExercises();

        if (exercises == null || exercises.size() == 0) {

            ToastMaker.make(this, R.string.msg_no_workout).show();
            idle = true;
            return;

        }
        pauseButton.setVisibility(View.INVISIBLE);

        // Stored indices are used as they are; exerciseIndex must lie within exercises or the get
        // calls in showExercise and below throw.
        exerciseIndex = preferences.getExerciseIndex();
        roundIndex = preferences.getRoundIndex();

        // This 1/N is overwritten by updateProgress inside showExercise, which uses the real
        // exerciseIndex.
        counterText.setText("1/" + exercises.size());

        totalRounds = preferences.getTotalRounds();

        // A stored 0 means unset and falls back to the workout default; one round or fewer hides
        // the round navigation buttons.
        if (totalRounds == 0) {
            totalRounds = workoutRepository.getDefaultRounds();
        }

        if (totalRounds <= 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

            roundText.setText(roundIndex + "/" + totalRounds);
        }


        showExercise();

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.icon_ready);
        timerText.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setTextFontIcon(R.string.icon_pause);

        // The exercise timer gets the current exercise's duration in milliseconds, e.g. 45 s gives
        // 45000; the rest timer gets restTime and ticks every 250 ms, four display updates a
        // second.
        workoutTimer = new CountdownTimer(exercises.get(exerciseIndex).getDurationSeconds() * 1000);
        CountdownTimer.setListener(workoutTimer, nextStepListener);

        restTimer = new CountdownTimer(this.restTime);
        restTimer.setTickIntervalMs(250L);
        CountdownTimer.setListener(restTimer, restTickListener);
    }


    /**
     * Pausing shows the pause-state button and the wait icon and pauses whichever timer is
     * running. Unpausing shows the clock, resumes the rest timer if it runs, else the exercise
     * timer if it runs, else starts the exercise timer fresh, and plays the cue sound. A paused
     * timer must still report isRunning for resume to be chosen over a new start.
     */
    private void setPaused(boolean paused) {

        this.paused = paused;

        if (paused) {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setTextFontIcon(R.string.icon_pause);
            timerText.setText(R.string.icon_wait);

            if (restTimer.isRunning()) {
                restTimer.pause();
            }

            if (workoutTimer.isRunning()) {
                workoutTimer.pause();
            }

            return;
        }

        if (timerText.getVisibility() == View.GONE) {
            timerText.setVisibility(View.VISIBLE);
        }

        statusText.setVisibility(View.GONE);
        pauseButton.setVisibility(View.INVISIBLE);
        playButton.setTextFontIcon(R.string.icon_play);
        if (restTimer.isRunning()) {
            restTimer.resume();
        } else if (workoutTimer.isRunning()) {
            workoutTimer.resume();
        } else {
            CountdownTimer.start(workoutTimer);
        }
        playSound();


    }


    /**
     * Refreshes the counters and the header, then shows the exercise as a looping animation of
     * bundled images when it has more than one, or else as a single image loaded from the remote
     * image path; it ends by previewing the next exercise.
     */
    private void showExercise() {
        Exercise exercise = exercises.get(exerciseIndex);

        updateProgress(this);

        showExerciseHeader(exercise);


        // Stops the previous exercise's animation before a new one replaces it.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }

        ArrayList<String> images = exercise.getImages();

        // Every exercise needs at least one image, since images.get(0) here and for the next
        // exercise assumes one.
        if (images.size() > 1) {

            frameAnimation = new AnimationDrawable();
            frameAnimation.setOneShot(false);

            for (String imageName : images) {
                // Names with no matching resource give id 0 and are skipped; each frame lasts
                // getFrameSeconds seconds, e.g. 2 gives 2000 ms.
                int id = ResourceLookup.getResourceId(this, imageName);

                if (id != 0)
                    frameAnimation.addFrame(getResources().getDrawable(id), exercise.getFrameSeconds() * 1000);
            }

        /*
         * Set it as the ImageView's background.
         */
            exerciseImage.setBackgroundDrawable(frameAnimation);

        /*
         * Programmatically start the animation
         */
            frameAnimation.start();
        } else {
            Uri uri = Uri.parse("http://www.fitness-api.example/api/workout/Images/" + images.get(0));
            exerciseImage.setImageURI(uri);
        }

        // On the last exercise the preview becomes the finish label and its image is hidden.
        int nextExerciseIndex = exerciseIndex + 1;
        if (nextExerciseIndex < exercises.size()) {

            nextExerciseImage.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("http://www.fitness-api.example/api/workout/Images/" + exercises.get(nextExerciseIndex).getImages().get(0));
            nextExerciseImage.setImageURI(uri);
            nextExerciseText.setText(exercises.get(nextExerciseIndex).getName());
        } else {
            nextExerciseText.setText(R.string.next_exercise_finish);
            nextExerciseImage.setVisibility(View.GONE);
        }


    }

    /**
     * Splits the duration into zero-padded minutes and seconds, e.g. 75 s gives "Name - 01:15";
     * minutes of 10 or more are shown as they are.
     */
    private void showExerciseHeader(Exercise exercise) {
        int secondsDurationValue = exercise.getDurationSeconds() % 60;
        int minutesDurationValue = exercise.getDurationSeconds() / 60;

        String minutes = (minutesDurationValue < 10 ? "0" + minutesDurationValue : "" + minutesDurationValue);

        String seconds = (secondsDurationValue < 10 ? "0" + secondsDurationValue : "" + secondsDurationValue);

        exerciseNameText.setText(exercise.getName() + " - " + minutes + ":" + seconds);


    }


    /**
     * millis is the time left; with countUp it becomes duration minus time left, the time passed,
     * with a "- " prefix. The last part is hundredths: 83450 ms gives 450 / 10 = 45, 83 s is 1 min
     * 23 s, so the text is 01:23:45.
     */
    private void showTime(long millis) {
        String prefix = "";
        if (countUp) {
            millis = exercises.get(exerciseIndex).getDurationSeconds() * 1000 - millis;
            prefix = "- ";
        }
        int millisValue = (int) (millis % 1000 / 10);
        int secondsValue = (int) (millis / 1000);
        int minutesValue = secondsValue / 60;
        secondsValue = secondsValue % 60;
        String updateString = prefix + numberFormat.format(minutesValue) + ":" + numberFormat.format(secondsValue) + ":" + numberFormat.format(millisValue);


        Logger.log("updateText", updateString);


        timerText.setText(updateString);
    }

    /**
     * onFinishRequested may show a prompt or an interstitial, but finish() follows regardless.
     */
    @Override
    public void onBackPressed() {
        onFinishRequested();
        finish();
    }


    /**
     * Each resume stores total rounds 0 and round 1 before loadWorkouts reads them, so totalRounds
     * falls back to the workout default and the round restarts at 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferences.setTotalRounds(0);
        preferences.setRoundIndex(1);

        loadWorkouts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Leaving the screen pauses the workout through setPaused(true).
        if (!idle) {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setTextFontIcon(R.string.icon_pause);
            setPaused(true);
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_workout, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Adds the time done so far to the current history entry and saves it: elapsed seconds of the
     * current exercise, plus the full durations before it, plus whole earlier rounds. Example:
     * durations 30, 40 and 50, round 2, exerciseIndex 2, 10 s in gives 10 + 30 + 40 + 120 = 200 s,
     * stored as 200000 ms.
     */
    private void saveProgress() {
        // Nothing to record when loadWorkouts never built the timers.
        if (workoutTimer == null)
            return;

        WorkoutRepository workoutRepository = WorkoutRepository.getInstance();
        List<Exercise> exercises = workoutRepository.getExercises();

        // While resting, the current exercise has not started yet
        if (restTimer.isRunning()) {
            // Steps back one exercise, or to the last exercise of the previous round when at the
            // first; at exercise 0 of round 1 nothing changes. The fields themselves are changed.
            if (exerciseIndex > 0) {
                exerciseIndex--;
            } else if (roundIndex > 1) {
                roundIndex--;
                exerciseIndex = exercises.size() - 1;
            }
        }

        int elapsedSeconds = workoutTimer.getElapsedSeconds();

        for (int i = 0; i < exerciseIndex; i++) {
            elapsedSeconds += exercises.get(i).getDurationSeconds();
        }

        if (roundIndex > 1) {
            int roundSeconds = 0;
            for (int i = 0; i < exercises.size(); i++) {
                roundSeconds += exercises.get(i).getDurationSeconds();
            }
            elapsedSeconds += (roundIndex - 1) * roundSeconds;
        }

        HistoryRepository historyRepository = HistoryRepository.getInstance();

        historyRepository.getCurrent().addTime(elapsedSeconds * 1000);

        historyRepository.save();
    }

    private void onFinishRequested() {
        // Progress is saved first, while the timers still hold their elapsed time and running
        // state, and only then are they reset.
        saveProgress();

        if (workoutTimer != null)
            workoutTimer.reset();

        if (restTimer != null)
            restTimer.reset();

        // The rating prompt is offered only once; otherwise leave via the interstitial
        boolean promptShown = false;
        if (!ratePromptOffered) {
            rateAppDialog.setListener(new ActivityExitCallback(this));
            // When the prompt is shown, ActivityExitCallback handles the exit; otherwise the
            // interstitial or finish follows below.
            promptShown = rateAppDialog.tryShowPrompt();
            ratePromptOffered = true;
        }

        if (!promptShown) {
            showInterstitialOrFinish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onFinishRequested();
            return true;
        }

        if (id == R.id.action_count_up) {
            // The new setting applies from the next showTime call and is stored for later
            // workouts.
            countUp = !countUp;

            preferences.setCountUp(countUp);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void playSound() {
        // Full volume on both sides, priority 1, no loop, normal rate.
        soundPool.play(soundId, 1, 1, 1, 0, 1f);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate acquired: the receiver, the wake lock, the sound pool and the
        // banner.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(hideViewReceiver);
        wakeLock.release();
        soundPool.release();
        if (adView != null)
            adView.destroy();
    }

    /**
     * Static accessors that let the listener and receiver classes reach private state and run the
     * same private methods.
     */
    public static void setPaused(NewWorkoutActivity a, boolean paused) { a.setPaused(paused); }
    public static boolean isPaused(NewWorkoutActivity a) { return a.paused; }
    public static CountdownTimer getExerciseTimer(NewWorkoutActivity a) { return a.workoutTimer; }
    public static CountdownTimer getRestTimer(NewWorkoutActivity a) { return a.restTimer; }
    public static long getRestDuration(NewWorkoutActivity a) { return a.restTime; }
    /** Between rounds the get-ready time is counted down. */
    public static long getRoundRestDuration(NewWorkoutActivity a) { return a.prepTime; }
    public static List<Exercise> getExercises(NewWorkoutActivity a) { return a.exercises; }
    public static int getExerciseIndex(NewWorkoutActivity a) { return a.exerciseIndex; }
    public static void setExerciseIndex(NewWorkoutActivity a, int index) { a.exerciseIndex = index; }
    /**
     * nextExercise and nextRound only increment; they do no range check and refresh no view, which
     * updateExerciseViews does.
     */
    public static void nextExercise(NewWorkoutActivity a) { a.exerciseIndex++; }
    public static int getRound(NewWorkoutActivity a) { return a.roundIndex; }
    public static void nextRound(NewWorkoutActivity a) { a.roundIndex++; }
    public static int getRoundCount(NewWorkoutActivity a) { return a.totalRounds; }
    public static void updateExerciseViews(NewWorkoutActivity a) { a.showExercise(); }
    /**
     * Index 2 of 5 exercises shows 3/5; the round text shows roundIndex over totalRounds.
     */
    public static void updateProgress(NewWorkoutActivity a) {
        a.counterText.setText((a.exerciseIndex + 1) + "/" + a.exercises.size());
        a.roundText.setText(a.roundIndex + "/" + a.totalRounds);
    }
    public static View getSkipButton(NewWorkoutActivity a) { return a.skipButton; }
    public static ViewGroup getControlsLayout(NewWorkoutActivity a) { return a.controlsContainer; }
    public static View getWorkoutLayout(NewWorkoutActivity a) { return a.exerciseContainer; }
    public static View getContentLayout(NewWorkoutActivity a) { return a.restView; }
    public static TextView getCountdownTitleView(NewWorkoutActivity a) { return a.statusText; }
    public static TextView getCountdownView(NewWorkoutActivity a) { return a.timerText; }
    /** The tick gives the time elapsed; the timer text shows what is left. */
    public static void updateRemainingTime(NewWorkoutActivity a, long elapsed) {
        a.showTime(a.exercises.get(a.exerciseIndex).getDurationSeconds() * 1000 - elapsed);
    }
    public static void onCountdownLastSecond(NewWorkoutActivity a) { a.playSound(); }
    /** The button shown while paused ends the workout as back does. */
    public static void handleActionClick(NewWorkoutActivity a) { a.onFinishRequested(); }
    /**
     * Returns a new fragment on every call.
     */
    public static Fragment getSummaryFragment(NewWorkoutActivity a) { return new WorkoutSummaryFragment(); }
    public static ProgressCounter getCompletionTracker(NewWorkoutActivity a) { return a.progressCounter; }
    public static Preferences getWorkoutState(NewWorkoutActivity a) { return a.preferences; }
    /** The end of the workout: its time is recorded and the finish screen follows. */
    public static void setFinished(NewWorkoutActivity a, boolean finished) {
        // With finished true, the onPause that follows finish() finds idle set and does not pause
        // the timers.
        a.idle = finished;
        a.saveProgress();
        a.startActivity(new Intent(a, FinishActivity.class));
        a.finish();
    }
}
