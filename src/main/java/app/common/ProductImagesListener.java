package app.common;

import app.callbacks.SideMenuActivity;

import viewsupport.OnOpenDrawerListener;

/**
 * A listener whose kind, fixed at construction, says what target is and what the callback does.
 * Kind 0: the main screen's side menu drawer starts to open (target = the SideMenuActivity).
 */
public final class ProductImagesListener implements OnOpenDrawerListener {

    public final Object target;
    public final int kind;

    public ProductImagesListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onOpenDrawer() {
        if (kind == 0) {
            ((SideMenuActivity) target).onDrawerOpening();
        }
    }
}
