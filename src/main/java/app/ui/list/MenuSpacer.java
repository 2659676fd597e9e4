package app.ui.list;

/**
 * Empty space between groups of side menu rows.
 */
public class MenuSpacer extends MenuItem2 {

    public MenuSpacer(String title, int iconKey) {
        super(title, iconKey);
    }
}
