package app.tiles;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The express delivery row shown as a switch; the adapter assigns the switch after inflating.
 */
public final class SwitchViewHolder extends CartEntryController {

    public SwitchCompat expressSwitch;

    public SwitchViewHolder(View view) {
        super(view);
    }
}
