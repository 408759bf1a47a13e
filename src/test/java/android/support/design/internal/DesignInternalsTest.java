/*
 * Runs two Robolectric checks on design-library internals. The first checks that a navigation menu
 * item's accessibility delegate reports checkable exactly as the item view was last set. The
 * second checks that the bottom-navigation saved state reads its selected item id from a parcel,
 * writes it back unchanged, and has a creator that makes arrays of the asked length.
 */
package android.support.design.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesignInternalsTest {

    @Test
    public void nodeInfoIsCheckableAsTheItemViewIs() {
        // The item view gets a fully set-up app activity as its context.
        AppCompatActivity activity = Robolectric.buildActivity(com.zalnerel.fitness.activity.BaseActivity.class).setup().get();
        NavigationMenuItemView itemView = new NavigationMenuItemView(activity);
        MenuItemAccessibilityDelegate delegate = new MenuItemAccessibilityDelegate(itemView);
        itemView.setCheckable(true);
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
        delegate.onInitializeAccessibilityNodeInfo(itemView, info);
        assertTrue(info.isCheckable());
        itemView.setCheckable(false);
        // A fresh node info is obtained, so the second check can't pass on a flag left over from
        // the first.
        info = AccessibilityNodeInfoCompat.obtain();
        delegate.onInitializeAccessibilityNodeInfo(itemView, info);
        assertFalse(info.isCheckable());
    }

    @Test
    public void bottomNavigationStateSurvivesAParcel() {
        SavedStateCreator creator = new SavedStateCreator();
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(42);
        // Rewinds to the start, so createFromParcel reads the 42 just written.
        parcel.setDataPosition(0);
        BottomNavigationPresenter.SavedState state = (BottomNavigationPresenter.SavedState) creator.createFromParcel(parcel);
        assertEquals(42, state.selectedItemId);

        Parcel copy = Parcel.obtain();
        // Round trip: the state is written into a second parcel, which createState reads back, so
        // the id must still be 42.
        state.writeToParcel(copy, 0);
        copy.setDataPosition(0);
        assertEquals(42, creator.createState(copy).selectedItemId);
        assertEquals(3, creator.newArray(3).length);
    }
}
