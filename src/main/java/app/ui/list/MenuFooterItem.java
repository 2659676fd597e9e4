package app.ui.list;

/**
 * The closing row at the bottom of the side menu.
 */
public class MenuFooterItem extends MenuEntry {

    public MenuFooterItem(String title, int iconKey) {
        super(title, iconKey);
    }
}
