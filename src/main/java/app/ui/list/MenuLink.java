package app.ui.list;

/**
 * A side menu row that shows a link.
 */
public class MenuLink extends MenuEntry {

    public MenuLink(String title, int iconKey) {
        super(title, iconKey);
    }
}
