package app.util;

import android.widget.ImageView;

import layouts.LayoutBinding;

/**
 * Holds the views a screen works with. For the PIN screen: the message, the PIN dots in input
 * order, the toolbar, the number pad and the fingerprint icon.
 */
public final class GroupHeaderBinding {

    public final Object messageView;
    public final Object dots;
    public final Object toolbar;
    public final Object numPad;
    public final Object fingerprintIcon;

    public GroupHeaderBinding(LayoutBinding pin) {
        this.messageView = pin.messageView;
        this.dots = new ImageView[]{pin.dotOne, pin.dotTwo, pin.dotThree, pin.dotFour};
        this.toolbar = pin.toolbar;
        this.numPad = pin.numPad;
        this.fingerprintIcon = pin.fingerprintIcon;
    }
}
