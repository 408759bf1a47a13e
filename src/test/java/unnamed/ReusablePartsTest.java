/*
 * Unit tests for small shared pieces: the chained sixteen-slot CategoryNode, ClassMatcher, the
 * menu builder that ties sub-menus to their items, CountdownTimer driven by the main looper, and
 * the application's tracker. The timer test relies on idle advancing simulated time, so pauses of
 * several seconds cost nothing in real time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.SubMenu;

import com.zalnerel.fitness.FitnessApplication;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReusablePartsTest {

    @Test
    public void categoryNodeHoldsSixteenSlotsThenChainsANewNode() {
        CategoryNode node = new CategoryNode();
        Category[] values = Category.values();
        // Fills slots 0 to 15 with ordinals 1 to length-1 in turn, never ordinal 0; insert returns
        // null while the slot fits in this node.
        for (int slot = 0; slot < 16; slot++)
            assertNull(node.insert(slot, values[1 + slot % (values.length - 1)]));
        for (int slot = 0; slot < 16; slot++)
            assertEquals(values[1 + slot % (values.length - 1)], node.getValue(slot));
        // Slot 16 does not fit, so insert creates the next node, links it, stores the value at
        // that node's slot 0 and returns it.
        CategoryNode next = node.insert(16, Category.CORE);
        assertSame(next, node.getNext());
        assertEquals(Category.CORE, next.getValue(0));
        assertNull(next.getValue(1));
    }

    @Test
    public void categoryNodeReadsSlotZeroOfTheTableAsNoValue() {
        CategoryNode node = new CategoryNode();
        // NONE stored at slot 2 reads back as null, the same as the never-filled slot 5.
        node.insert(2, Category.NONE);
        assertNull(node.getValue(2));
        assertNull(node.getValue(5));
    }

    @Test
    public void categoryNodeKeepsPayloadsBySlot() {
        CategoryNode node = new CategoryNode();
        assertNull(node.insertWithPayload(15, Category.STRETCH, "last"));
        assertEquals(Category.STRETCH, node.getValue(15));
        assertEquals("last", node.getPayload(15));
        // Payloads follow their values into the next node. Slot 0 of the first node was never
        // filled, so its payload is null.
        CategoryNode next = node.insertWithPayload(16, Category.CARDIO, "first of next");
        assertEquals("first of next", next.getPayload(0));
        assertEquals(Category.CARDIO, next.getValue(0));
        assertNull(node.getPayload(0));
    }

    @Test
    public void classMatcherCases() {
        // A null or empty class list matches nothing. Otherwise a class matches when it fits any
        // listed type, as String does through Serializable and Long through Number.
        assertFalse(ClassMatcher.create(null).matches(Object.class));
        assertFalse(ClassMatcher.create(new Class<?>[0]).matches(Object.class));
        ClassMatcher one = ClassMatcher.create(new Class<?>[]{Number.class});
        assertTrue(one.matches(Integer.class));
        assertFalse(one.matches(String.class));
        ClassMatcher several = ClassMatcher.create(new Class<?>[]{Serializable.class, Number.class});
        assertTrue(several.matches(String.class));
        assertTrue(several.matches(Long.class));
        assertFalse(several.matches(Thread.class));
    }

    @Test
    public void addSubMenuTiesTheSubMenuToItsNewItem() {
        SubMenuAwareMenuBuilder menu = new SubMenuAwareMenuBuilder(RuntimeEnvironment.getApplication());
        // The sub-menu's item and the item's sub-menu point at each other, and the item takes the
        // title.
        SubMenu sub = menu.addSubMenu(0, 7, 0, "More");
        assertTrue(sub instanceof CustomSubMenu);
        MenuItem item = menu.findItem(7);
        assertSame(item, sub.getItem());
        assertSame(sub, item.getSubMenu());
        assertEquals("More", item.getTitle());
    }

    @Test
    public void countdownTicksPausesResumesAndFinishes() {
        List<Long> ticks = new ArrayList<>();
        boolean[] finished = new boolean[1];
        CountdownTimer timer = new CountdownTimer(1000);
        CountdownTimer.setListener(timer, new CountdownListener() {
            @Override
            public void onTick(long time) {
                ticks.add(time);
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        // Half of the 1000 ms run gives seven ticks, the seventh reporting 450.
        CountdownTimer.start(timer);
        idle(500);
        assertTrue(timer.isRunning());
        assertEquals(7, ticks.size());
        assertEquals(450, (long) ticks.get(6));
        // While paused, 5 s pass with no ticks. After resume, 450 ms more (950 ms run) leaves the
        // timer short of its end. Another 100 ms (1050 ms) finishes it at one elapsed second.
        timer.pause();
        idle(5000);
        assertEquals(7, ticks.size());
        timer.resume();
        idle(450);
        assertFalse(finished[0]);
        idle(100);
        assertTrue(finished[0]);
        assertFalse(timer.isRunning());
        assertEquals(1, timer.getElapsedSeconds());

        // After reset, start alone runs nothing: there is no ticking and no finish until a
        // duration is set again.
        timer.reset();
        finished[0] = false;
        CountdownTimer.start(timer);
        idle(2000);
        assertFalse(timer.isRunning());
        assertFalse(finished[0]);

        timer.setDurationMs(1000);
        CountdownTimer.start(timer);
        idle(300);
        // Pausing and resetting mid-run discards the 300 ms already run. With 500 ms set, 400 ms
        // is not enough and 600 ms finishes it.
        timer.pause();
        timer.reset();
        timer.setDurationMs(500);
        CountdownTimer.start(timer);
        idle(400);
        assertFalse(finished[0]);
        idle(200);
        assertTrue(finished[0]);
    }

    @Test
    public void theApplicationMakesOneTracker() {
        // getTracker is expected to create a tracker and then keep returning that same instance.
        FitnessApplication app = FitnessApplication.getInstance();
        assertNotNull(app.getTracker());
        assertSame(app.getTracker(), app.getTracker());
    }

    /**
     * Advances the main looper's clock by millis, running every task due within that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
