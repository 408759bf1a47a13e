/*
 * Menu builder whose sub menus are CustomSubMenu instances. addSubMenu adds the parent item
 * through addInternal, then attaches and returns a CustomSubMenu bound to this builder and that
 * item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

public class SubMenuAwareMenuBuilder extends MenuBuilder {

    public SubMenuAwareMenuBuilder(Context context) {
        super(context);
    }

    /**
     * Adds a sub menu item backed by a {@link CustomSubMenu}.
     */
    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        final MenuItemImpl item = (MenuItemImpl)addInternal(group, id, categoryOrder, title);
        final CustomSubMenu subMenu = new CustomSubMenu(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
