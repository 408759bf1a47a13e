/*
 * Follows the app screen by screen. start waits for the intent StartActivity fires and hands it to
 * follow. follow builds that activity, waits where its content arrives later, records it through
 * show, and then recurses into every intent it starts. On WelcomeActivity, start taps each home
 * row in turn and follows whatever each tap starts before the next tap. The count field is shared
 * by every show call in a run and numbers the pictures in the order the screens were shown.
 */
package com.zalnerel.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnerel.fitness.activity.ChooseWorkout;
import com.zalnerel.fitness.activity.StartActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches StartActivity with the stand-in server running
 * (-Dpromo=true offers the promo), follows each screen that is opened, taps each row of the home
 * screen (choosing the first workout of the list), and prints every screen's activity, title and visible texts, with a PNG of it under
 * target/screens/. Run alone: mvn test -Dtest=StartProgram.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

    /**
     * Pre-incremented in show, so the first picture is named 01-<Activity>.png.
     */
    private int count;

    @Test
    public void start() throws Exception {
        // listFiles returns null when the folder doesn't exist yet, hence the null check before
        // deleting old pictures.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++)
            old[i].delete();
        // Boolean.getBoolean reads the system property "promo", giving false when it is absent or
        // anything other than "true".
        server.promo = Boolean.getBoolean("promo");
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A one-element array lets the lambda hand the found intent back, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(start)) != null);
        Activity first = follow(next[0]);
        if (first instanceof WelcomeActivity) {
            for (int row : new int[]{R.id.midele_anchor, R.id.settings_row, R.id.rating_row, R.id.history_row, R.id.share_row}) {
                System.out.println("-- tap " + first.getResources().getResourceEntryName(row));
                first.findViewById(row).performClick();
                Intent intent;
                // Drains every screen this tap started before the next row is tapped.
                while ((intent = nextStarted(first)) != null)
                    follow(intent);
            }
        }
    }

    /** Opens the screen of the intent, shows it and follows what it opens by itself. */
    private Activity follow(Intent intent) throws Exception {
        // Builds the activity named by the intent's component and passes the intent, so its extras
        // reach the new screen.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Waits until something has replaced the app-name title, so the screen is recorded with
        // its real title.
        if (activity instanceof WelcomeActivity)
            waitFor(() -> !activity.getTitle().equals(activity.getString(R.string.app_name)));
        // The workout list is empty until its adapter is set, so showing it earlier would capture
        // no rows.
        if (activity instanceof ChooseWorkout)
            waitFor(() -> ((ListView) activity.findViewById(R.id.workout_container)).getAdapter() != null);
        show(activity);
        if (activity instanceof ChooseWorkout) {
            ListView list = activity.findViewById(R.id.workout_container);
            System.out.println("-- choose the first workout");
            // Clicks the row view the adapter builds for position 0, which is how the first
            // workout is chosen.
            list.getAdapter().getView(0, null, list).performClick();
        }
        Intent opened;
        // An intent without a component is implicit and names no app class to build, so it is only
        // printed.
        while ((opened = shadowOf(activity).getNextStartedActivity()) != null) {
            if (opened.getComponent() != null)
                follow(opened);
            else
                System.out.println("  starts outside the app: " + opened);
        }
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " | title: " + activity.getTitle());
        for (String text : texts)
            System.out.println("   " + text.replace('\n', ' '));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
        // Math.max keeps both sides at least 1, because createBitmap rejects a zero width or
        // height, as a root that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown())
            return;
        // Only non-empty texts are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
