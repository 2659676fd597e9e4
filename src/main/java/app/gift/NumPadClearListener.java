/*
 * A long press on the keypad's clear key gives haptic feedback, then empties the PinActivity's
 * entered PIN, clears its error flag and redraws the dots.
 */
package app.gift;

import android.view.View;

import widgets.NumPadListener;

import app.binding.ViewDelegate;

import eu.galdarex.bgrouplibrary.activities.PinActivity;
import eu.galdarex.bgrouplibrary.views.NumPadView;

public final class NumPadClearListener implements View.OnLongClickListener {
    public final NumPadView pad;

    public NumPadClearListener(NumPadView pad) {
        this.pad = pad;
    }

    @Override
    public final boolean onLongClick(View view) {
        view.performHapticFeedback(1);
        NumPadListener handler = this.pad.listener;
        if (handler != null) {
            PinActivity activity = (PinActivity) ((ViewDelegate) handler).target;
            activity.enteredPin = "";
            activity.hasError = false;
            activity.updatePinDots();
        }
        // Returning true consumes the long press, so no normal click follows it; this also happens
        // when no listener is attached.
        return true;
    }
}
