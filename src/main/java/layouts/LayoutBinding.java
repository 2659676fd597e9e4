package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.NumPadView;

/**
 * The views of the PIN screen (activity_pin): the fingerprint icon, the four PIN dots in id order
 * (four, one, three, two), the number pad, the toolbar and the message. kind tells the layout.
 */
public final class LayoutBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final AppCompatImageView fingerprintIcon;
    public final ImageView dotFour;
    public final ImageView dotOne;
    public final ImageView dotThree;
    public final ImageView dotTwo;
    public final NumPadView numPad;
    public final AdvancedToolbar toolbar;
    public final TextView messageView;
    public final int kind;

    public LayoutBinding(LinearLayout rootView, AppCompatImageView fingerprintIcon, ImageView dotFour, ImageView dotOne,
            ImageView dotThree, ImageView dotTwo, NumPadView numPad, AdvancedToolbar toolbar, TextView messageView, int kind) {
        this.rootView = rootView;
        this.fingerprintIcon = fingerprintIcon;
        this.dotFour = dotFour;
        this.dotOne = dotOne;
        this.dotThree = dotThree;
        this.dotTwo = dotTwo;
        this.numPad = numPad;
        this.toolbar = toolbar;
        this.messageView = messageView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
