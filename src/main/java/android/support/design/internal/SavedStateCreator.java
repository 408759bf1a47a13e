/*
 * Rebuilds BottomNavigationPresenter.SavedState objects from a Parcel for the platform's
 * Parcelable machinery. The raw Creator callbacks delegate to typed helpers: createState reads the
 * parcel through the SavedState constructor, and createStateArray allocates a typed array.
 */
package android.support.design.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.internal.BottomNavigationPresenter;

/**
 * Saved instance state necessities.
 */
public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createState(source);
    }

    @Override
    public Object[] newArray(int size) {
        // The returned array's slots start null for the caller to fill.
        return createStateArray(size);
    }

    public BottomNavigationPresenter.SavedState createState(Parcel source) {
        return new BottomNavigationPresenter.SavedState(source);
    }

    public BottomNavigationPresenter.SavedState[] createStateArray(int size) {
        return new BottomNavigationPresenter.SavedState[size];
    }

}
