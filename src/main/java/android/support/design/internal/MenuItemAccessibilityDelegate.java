/*
 * Accessibility delegate for a navigation menu item view. It keeps the default node info and then
 * marks the node as checkable from the view's mCheckable flag, so accessibility services can
 * report the item's checkable state.
 */
package android.support.design.internal;

import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;

public class MenuItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    final NavigationMenuItemView menuItemView;

    public MenuItemAccessibilityDelegate(NavigationMenuItemView menuItemView) {
        this.menuItemView = menuItemView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(menuItemView.mCheckable);
    }
}
