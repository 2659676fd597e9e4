package app.ui.list;

/**
 * Empty space between groups of side menu rows.
 */
public class MenuSpacer extends MenuEntry {

    public MenuSpacer(String title, int iconKey) {
        super(title, iconKey);
    }
}
