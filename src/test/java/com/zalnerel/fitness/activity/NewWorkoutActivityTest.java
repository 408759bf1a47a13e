package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingState;
import unnamed.HistoryRepository;
import unnamed.PreferencesHelper;

/** The first workout of the stand-in's list: Jumping jacks 20 s, Push-ups 30 s, rest 10 s, get ready 5 s, 2 rounds. */
public class NewWorkoutActivityTest extends AppTest {

    private static void idle(long millis) {
        // Runs every task due within the next millis of the looper's clock, which is what moves
        // the workout timer forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(NewWorkoutActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static long today() {
        // Today's recorded workout time in milliseconds, as the assertions compare it.
        return HistoryRepository.getInstance().getCurrent().getDuration();
    }

    /** Up, as a person leaves; the rate prompt, when it shows. */
    private static unnamed.RateAppDialog leaveByUp(NewWorkoutActivity a) {
        shadowOf(a).clickMenuItem(android.R.id.home);
        // Fragment commits are posted to the looper, so without this idle the rate prompt couldn't
        // be found yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (unnamed.RateAppDialog) a.getSupportFragmentManager().findFragmentByTag("fragment_register");
    }

    private NewWorkoutActivity start() throws Exception {
        chooseWorkout(0);
        return launch(NewWorkoutActivity.class);
    }

    @Test
    public void runsEachStepToTheEndAndRecordsTheTime() throws Exception {
        NewWorkoutActivity a = start();
        assertEquals("Jumping jacks - 00:20", text(a, R.id.exerciseName));
        assertEquals("Push-ups", text(a, R.id.nextExerciseName));
        assertEquals("1/2", text(a, R.id.counterText));
        assertEquals("1/2", text(a, R.id.roundText));
        assertEquals("Ready", text(a, R.id.statusText));

        a.findViewById(R.id.playButton).performClick();
        // 5 s into the 20 s exercise, 15 s are left; only the minutes:seconds prefix is compared.
        idle(5000);
        assertEquals("00:15", text(a, R.id.timerText).substring(0, 5));
        // At 20.5 s the first exercise is over and the 10 s rest is 0.5 s in, so the timer shows
        // 9.
        idle(15500);
        assertEquals("Push-ups - 00:30", text(a, R.id.exerciseName));
        assertEquals("Finish", text(a, R.id.nextExerciseName));
        assertEquals("2/2", text(a, R.id.counterText));
        assertEquals("Get ready", text(a, R.id.statusText));
        assertEquals("9", text(a, R.id.timerText));
        // At 61 s (rest to 30 s, push-ups to 60 s) round 2's 5 s get-ready is 1 s in, showing 4.
        idle(40500);
        assertEquals("Jumping jacks - 00:20", text(a, R.id.exerciseName));
        assertEquals("2/2", text(a, R.id.roundText));
        assertEquals("4", text(a, R.id.timerText));
        // At 96 s (get-ready to 65 s, jumping jacks to 85 s, rest to 95 s) push-ups are 1 s in,
        // leaving 29 s.
        idle(35000);
        assertEquals("00:29:", text(a, R.id.timerText).substring(0, 6));
        idle(30000);

        assertTrue(a.isFinishing());
        assertEquals(FinishActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(View.GONE, a.findViewById(R.id.controlsContainer).getVisibility());
        // At 126 s everything is done; only exercise time counts: 2 rounds × (20 + 30) s = 100000
        // ms.
        assertEquals(100000, today());
    }

    @Test
    public void pauseHoldsTheTimeAndPlayResumesIt() throws Exception {
        NewWorkoutActivity a = start();
        a.findViewById(R.id.playButton).performClick();
        idle(5000);
        a.findViewById(R.id.playButton).performClick();
        assertEquals("Play", text(a, R.id.playButton));
        // A minute while paused must not move the workout on.
        idle(60000);
        assertEquals("Jumping jacks - 00:20", text(a, R.id.exerciseName));
        a.findViewById(R.id.playButton).performClick();
        assertEquals("Pause", text(a, R.id.playButton));
        // Resumed at 5 s: 5 + 14 = 19 s is still inside the 20 s exercise, and 1.1 s more (20.1 s)
        // passes its end.
        idle(14000);
        assertEquals("Jumping jacks - 00:20", text(a, R.id.exerciseName));
        idle(1100);
        assertEquals("Push-ups - 00:30", text(a, R.id.exerciseName));
    }

    @Test
    public void leavingThePausedScreenPausesTheWorkout() throws Exception {
        chooseWorkout(0);
        org.robolectric.android.controller.ActivityController<NewWorkoutActivity> c = controller(NewWorkoutActivity.class);
        c.get().findViewById(R.id.playButton).performClick();
        idle(5000);
        c.pause();
        // Pausing the activity itself must stop the timer too, so a minute later the first
        // exercise is still shown.
        idle(60000);
        assertEquals("Jumping jacks - 00:20", text(c.get(), R.id.exerciseName));
    }

    @Test
    public void nextExerciseSkipsAheadAndPauses() throws Exception {
        NewWorkoutActivity a = start();
        a.findViewById(R.id.finishText).performClick();
        assertEquals("Push-ups - 00:30", text(a, R.id.exerciseName));
        assertEquals("2/2", text(a, R.id.counterText));
        // Skipping leaves the workout paused.
        assertEquals("Play", text(a, R.id.playButton));
        a.findViewById(R.id.playButton).performClick();
        idle(1000);
        // No rest or get-ready comes before the exercise skipped to, so 1 s after play, 29 of its
        // 30 s are left.
        assertEquals("00:29:", text(a, R.id.timerText).substring(0, 6));
    }

    @Test
    public void theCueAtTheCountdownsLastSecondIsTheChosenSound() throws Exception {
        PreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("exercise_sound", 2).commit();
        NewWorkoutActivity a = start();
        java.lang.reflect.Field field = NewWorkoutActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        org.robolectric.shadows.ShadowSoundPool sounds = shadowOf((android.media.SoundPool) field.get(a));
        // Cleared here and again after the clicks, so only cues played by the timer are checked.
        sounds.clearPlayed();
        a.findViewById(R.id.finishText).performClick();
        a.findViewById(R.id.playButton).performClick();
        sounds.clearPlayed();
        // Push-ups end at 30 s and the 5 s get-ready then runs; at 32.6 s it still shows 2, so no
        // cue yet.
        idle(30100 + 2500);
        assertFalse(sounds.wasResourcePlayed(R.raw.whistle));
        // At 33.6 s the countdown shows 1, its last second; with exercise_sound 2 the test expects
        // the whistle there and no beep.
        idle(1000);
        assertTrue(sounds.wasResourcePlayed(R.raw.whistle));
        assertFalse(sounds.wasResourcePlayed(R.raw.beep));
    }

    @Test
    public void countUpIsStoredAndShowsTheElapsedTime() throws Exception {
        NewWorkoutActivity a = start();
        // Clicked through the activity's menu handling, which is what must store count_up.
        shadowOf(a).clickMenuItem(R.id.action_count_up);
        assertTrue(PreferencesHelper.getInstance(a).getPreferences().getBoolean("count_up", false));
        a.findViewById(R.id.playButton).performClick();
        idle(5000);
        assertEquals("- 00:04", text(a, R.id.timerText).substring(0, 7));
    }

    @Test
    public void leavingEarlyAddsTheTimeDoneToToday() throws Exception {
        NewWorkoutActivity a = start();
        a.findViewById(R.id.playButton).performClick();
        // 40.6 s: jumping jacks done, rest done, push-ups 10.6 s in; 30000 ms is the expected
        // total, with the rest not counted.
        idle(20100 + 10000 + 10500);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(30000, today());
    }

    @Test
    public void leavingInTheSecondOfThreeRoundsCountsOneRoundDone() throws Exception {
        chooseWorkout(1);
        NewWorkoutActivity a = launch(NewWorkoutActivity.class);
        // Each finishText click skips one step; three clicks bring workout 1 to round 2 of 3.
        for (int i = 0; i < 3; i++)
            a.findViewById(R.id.finishText).performClick();
        assertEquals("2/3", text(a, R.id.roundText));
        leaveByUp(a);
        long round = 0;
        // One full round's time, the sum of every exercise's duration, is expected even though the
        // exercises were skipped rather than timed.
        for (unnamed.Exercise exercise : unnamed.WorkoutRepository.getInstance().getExercises())
            round += exercise.getDurationSeconds() * 1000;
        assertEquals(round, today());
    }

    @Test
    public void leavingReleasesTheWakeLockAndTheBroadcast() throws Exception {
        chooseWorkout(0);
        org.robolectric.android.controller.ActivityController<NewWorkoutActivity> c = controller(NewWorkoutActivity.class);
        // The wake lock is taken while the screen is set up.
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        c.pause().stop().destroy();
        assertFalse(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("intent_bought_subscription"));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast comes after destroy, so the ad staying visible shows the receiver no
        // longer acts.
        assertEquals(View.VISIBLE, c.get().adView.getVisibility());
    }

    @Test
    public void stopDuringTheRestCountsTheExerciseDoneOnly() throws Exception {
        NewWorkoutActivity a = start();
        a.findViewById(R.id.playButton).performClick();
        // 23.1 s is inside the rest that follows the 20 s exercise.
        idle(20100 + 3000);
        a.findViewById(R.id.playButton).performClick();
        // The pause-button click ends the workout; only the finished 20 s exercise is recorded,
        // and the rest time is not.
        a.findViewById(R.id.pauseButton).performClick();
        assertTrue(a.isFinishing());
        assertEquals(20000, today());
    }

    @Test
    public void theRatePromptComesEveryTenthTimeUntilRatedOrDeclined() throws Exception {
        android.content.SharedPreferences prefs = PreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getPreferences();
        NewWorkoutActivity a = start();
        // With the counter at 0, leaving only raises it to 1, and the screen finishes without a
        // prompt.
        assertNull(leaveByUp(a));
        assertEquals(1, prefs.getInt("rate_app_condition_counter", 0));
        assertTrue(a.isFinishing());

        // At 9, the next leave is the tenth, and the prompt holds the screen open until it is
        // answered.
        prefs.edit().putInt("rate_app_condition_counter", 9).commit();
        a = start();
        unnamed.RateAppDialog prompt = leaveByUp(a);
        assertFalse(a.isFinishing());
        prompt.getView().findViewById(R.id.decline_rate).performClick();
        assertTrue(a.isFinishing());

        // After a decline, the prompt never comes again, even at the tenth leave.
        prefs.edit().putInt("rate_app_condition_counter", 9).commit();
        a = start();
        assertNull(leaveByUp(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void remindLaterStartsTheCountAgainAndRateOpensTheStore() throws Exception {
        android.content.SharedPreferences prefs = PreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getPreferences();
        prefs.edit().putInt("rate_app_condition_counter", 9).commit();
        NewWorkoutActivity a = start();
        unnamed.RateAppDialog prompt = leaveByUp(a);
        prompt.getView().findViewById(R.id.remind_later).performClick();
        // Remind later sets the counter back to 0 and lets the screen finish.
        assertEquals(0, prefs.getInt("rate_app_condition_counter", -1));
        assertTrue(a.isFinishing());

        prefs.edit().putInt("rate_app_condition_counter", 9).commit();
        a = start();
        prompt = leaveByUp(a);
        prompt.getView().findViewById(R.id.rate_app).performClick();
        // The rate button's store intent is started from the application, so it is read there, and
        // show_rate_app turns false.
        assertEquals("market://details?id=zz.old.fitness.workout.stretch_12min", nextStartedOfApp().getDataString());
        assertFalse(prefs.getBoolean("show_rate_app", true));
    }

    @Test
    public void videoSearchAsksForTheExerciseAndKeepsThePlace() throws Exception {
        NewWorkoutActivity a = start();
        a.findViewById(R.id.finishText).performClick();
        a.findViewById(R.id.skipButton).performClick();
        Intent search = nextStarted(a);
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("Push-ups", search.getStringExtra("query"));
        // The place is saved as index 1, the zero-based position of push-ups, so the workout can
        // go on there.
        assertEquals(1, PreferencesHelper.getInstance(a).getPreferences().getInt("exercise_index", 0));

        // Robolectric now resolves intents against installed activities, so the search intent
        // finds no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.skipButton).performClick();
        assertEquals(a.getString(R.string.no_application_error), ShadowToast.getTextOfLatestToast());
        // After the failed start, the screen shows its error toast and stays paused.
        assertEquals("Play", text(a, R.id.playButton));
    }

    @Test
    public void withoutAWorkoutItSaysSoAndLeavesCleanly() throws Exception {
        // AppTest cleared WorkoutRepository, so no workout is set when the screen opens here.
        NewWorkoutActivity a = controller(NewWorkoutActivity.class).pause().get();
        assertEquals(a.getString(R.string.msg_no_workout), ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Nothing ran, so leaving adds no time.
        assertEquals(0, today());
    }

    @Test
    public void subscribersGetNoAdsAndTheBroadcastHidesThem() throws Exception {
        NewWorkoutActivity a = start();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("intent_bought_subscription"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.adView.getVisibility());

        BillingState.getInstance().setSubscribed(true);
        // A subscription set before launch hides the ad from the start.
        assertEquals(View.GONE, start().adView.getVisibility());
    }
}
