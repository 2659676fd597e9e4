/*
 * Touch handler with two modes in one class. Mode 0 drives an AdvancedScannerButton's press,
 * release and drag-to-choose-amount behaviour. Any other mode treats the target as
 * RegistrationDetails and times a hold on its popup. The target must match the mode, or the cast
 * throws ClassCastException. In mode 0 the listener reads and writes the button's pressed, state,
 * amount and scannedObject fields directly, so these fields are state it shares with the button.
 */
package app.gift;

import android.view.MotionEvent;
import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.scanner.ScanButtonListener;

import eu.galdarex.bgrouplibrary.fragments.scanner.InfoAndOrderScanFragment;
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton;
import eu.galdarex.bgrouplibrary.tools.ScanEntryListener;

import app.gift.RegistrationDetails;

public final class ScannerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public ScannerTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                AdvancedScannerButton btn = (AdvancedScannerButton) this.target;
                // While the button is highlighted, every touch is passed on unhandled by returning
                // false.
                if (!btn.highlighted) {
                    int action = event.getAction();
                    switch (action) {
                        // ACTION_DOWN while already pressed is swallowed. Only a press from state
                        // 0 moves to state 1: it clears the last scanned object, starts scanning
                        // in the fragment when a listener exists, and reports the change from 0 to
                        // 1.
                        case 0:
                            if (!btn.pressed) {
                                btn.pressed = true;
                                int currentState = btn.state;
                                if (currentState == 0) {
                                    btn.state = 1;
                                    btn.scannedObject = null;
                                    ScanEntryListener scannerListener = btn.listener;
                                    if (scannerListener != null) {
                                        InfoAndOrderScanFragment target = ((ScanButtonListener) scannerListener).target;
                                        target.startScanning();
                                    }
                                    btn.onStateChanged(0, btn.state);
                                    return true;
                                }
                                return true;
                            }
                            return true;
                        // ACTION_UP ends the press, lets the button handle the tap and cancels any
                        // pending state reset, in that order. An up without an earlier press is
                        // still consumed.
                        case 1:
                            if (btn.pressed) {
                                btn.pressed = false;
                                btn.handleTap();
                                btn.stateResetHandler.removeCallbacks(btn.stateResetRunnable);
                                return true;
                            }
                            return true;
                        case 2:
                            // The right part of the button selects amount 2, the left part amount 1;
                            // moving above or below the button clears the selection.
                            int btnWidth = btn.getMeasuredWidth();
                            float viewLeft = view.getLeft();
                            float eventX = event.getX();
                            float touchX = viewLeft + eventX;
                            // touchPoint is the horizontal position as a fraction of the button
                            // width. With width 200, left 0 and x 150 it is 0.75, which is above
                            // 0.55, so the amount is 2. With x 100 it is 0.5, so the amount is 1.
                            float touchPoint = touchX / ((float) btnWidth);
                            if (!(event.getY() < 0.0f) && !(event.getY() > ((float) view.getHeight()))) {
                                // refreshViews runs only when the amount actually changes, so
                                // moving within one half does not redraw.
                                if (touchPoint > 0.55f && btn.amount != 2) {
                                    btn.amount = 2;
                                    btn.refreshViews(true);
                                } else if (touchPoint <= 0.55f && btn.amount != 1) {
                                    btn.amount = 1;
                                    btn.refreshViews(true);
                                }
                            } else if (btn.amount != 0) {
                                btn.amount = 0;
                                btn.refreshViews(true);
                            }
                            return true;
                        // Other actions, such as ACTION_CANCEL, are not handled and return false.
                        default:
                            return false;
                    }
                }
                return false;
            default:
                int action = event.getAction();
                int ex = (int) event.getX();
                int ey = (int) event.getY();
                RegistrationDetails perm = (RegistrationDetails) this.target;
                // Coordinates are relative to the touched view and are compared with the popup's
                // size. A down inside the showing popup schedules resizeRunnable after 250 ms, and
                // the next up cancels it, so only a hold of at least 250 ms runs it.
                if (action == 0 && perm.popup != null && perm.popup.isShowing() && ex >= 0 && ex < perm.popup.getWidth() && ey >= 0 && ey < perm.popup.getHeight()) {
                    perm.handler.postDelayed(perm.resizeRunnable, 250L);
                } else if (action == 1) {
                    perm.handler.removeCallbacks(perm.resizeRunnable);
                }
                // Returning false lets the touched view still handle the event itself.
                return false;
        }
    }
}
