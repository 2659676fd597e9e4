package viewsupport;

/**
 * Told when a drawer starts to open, before it is visible.
 */
public interface OnOpenDrawerListener {

    void onOpenDrawer();
}
