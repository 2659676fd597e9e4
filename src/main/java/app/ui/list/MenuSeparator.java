package app.ui.list;

/**
 * A divider line between groups of side menu rows.
 */
public class MenuSeparator extends MenuEntry {

    public MenuSeparator(String title, int iconKey) {
        super(title, iconKey);
    }
}
