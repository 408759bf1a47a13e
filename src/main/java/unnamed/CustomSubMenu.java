package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

/** The sub menu of an item added through SubMenuAwareMenuBuilder. */
public class CustomSubMenu extends SubMenuBuilder {

    public CustomSubMenu(Context context, MenuBuilder parent, MenuItemImpl item) {
        super(context, parent, item);
    }
}
