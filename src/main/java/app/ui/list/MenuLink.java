package app.ui.list;

/**
 * A side menu row that shows a link.
 */
public class MenuLink extends MenuItem2 {

    public MenuLink(String title, int iconKey) {
        super(title, iconKey);
    }
}
