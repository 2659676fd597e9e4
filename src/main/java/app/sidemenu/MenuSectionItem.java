package app.sidemenu;

import app.menu.update.SideMenuOwner;
import app.ui.list.MenuEntry;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;

/**
 * The logout row at the end of the side menu; shown while a user is logged in.
 */
public class MenuSectionItem extends MenuEntry {

    public final SideMenuOwner owner;

    public MenuSectionItem(SideMenuOwner owner) {
        super("menu_item_logout", 0);
        this.owner = owner;
        this.visible = app.ui.common.ApiClient.isLoggedIn();
    }

    @Override
    public void onClick() {
        ((BaseActivity) owner.getActivity()).logout(false);
    }
}
