/*
 * Handles taps on PIN keypad buttons and changes a PinActivity's entry state directly. Mode 0
 * deletes the last digit, and any other mode appends the digit held in the button's tag. The pad's
 * listener must be a ViewDelegate whose target is a PinActivity, or the casts throw. enteredPin is
 * capped at four characters. Reaching four runs either the change flow, which asks for the PIN
 * twice and stores a hashed value, or the check flow, which compares a hashed value with the
 * stored one. Every change to enteredPin is followed by updatePinDots.
 */
package app.gift;

import android.view.View;

import widgets.NumPadListener;

import app.binding.ViewDelegate;

import eu.galdarex.bgrouplibrary.activities.PinActivity;
import eu.galdarex.bgrouplibrary.data.SecurityMeasures;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.SecurityMeasuresRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.NumPadView;

import app.viewutils.CartViewUtils;

public final class NumPadButtonListener implements View.OnClickListener {
    public final int mode;
    public final NumPadView pad;

    public NumPadButtonListener(NumPadView pad, int mode) {
        this.mode = mode;
        this.pad = pad;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Constant 1 is HapticFeedbackConstants.VIRTUAL_KEY; the feedback fires even when
                // no listener is attached.
                view.performHapticFeedback(1);
                NumPadListener pinInputListener = this.pad.listener;
                if (pinInputListener != null) {
                    PinActivity pinActivity = (PinActivity) ((ViewDelegate) pinInputListener).target;
                    // An empty PIN is left alone, so backspace on nothing neither clears hasError
                    // nor redraws the dots.
                    if (pinActivity.enteredPin.length() > 0) {
                        String pin = pinActivity.enteredPin;
                        pinActivity.enteredPin = pin.substring(0, pin.length() - 1);
                        pinActivity.hasError = false;
                        pinActivity.updatePinDots();
                        return;
                    }
                    return;
                }
                return;
            default:
                view.performHapticFeedback(1);
                // The tag must be a numeric String; a missing or non-numeric tag throws
                // NumberFormatException. A tag of 07 is appended as 7.
                int digit = Integer.valueOf((String) view.getTag()).intValue();
                NumPadListener listener = this.pad.listener;
                if (listener != null) {
                    PinActivity pinActivity2 = (PinActivity) ((ViewDelegate) listener).target;
                    // A digit is appended only while the PIN is shorter than four characters, and
                    // each append clears hasError.
                    if (pinActivity2.enteredPin.length() < 4) {
                        pinActivity2.hasError = false;
                        pinActivity2.enteredPin += String.valueOf(digit);
                        pinActivity2.updatePinDots();
                    }
                    if (pinActivity2.enteredPin.length() == 4) {
                        // extra.mode 1 selects the change flow. Any other value, or no value
                        // (default 2), selects the check flow.
                        if (pinActivity2.getIntent().getIntExtra("extra.mode", 2) == 1) {
                            // pinLength acts as a stage marker: 0 is the first entry and 1 is the
                            // repeat. The first entry is kept in title, and enteredPin is emptied
                            // for the repeat.
                            if (pinActivity2.pinLength == 0) {
                                pinActivity2.setMessage(LocalizationManager.localize("local_authentication_change_pin_repeat_message").toString(), false);
                                pinActivity2.title = pinActivity2.enteredPin;
                                pinActivity2.enteredPin = "";
                                pinActivity2.pinLength = 1;
                            } else {
                                String temp = pinActivity2.title;
                                // If the first entry is missing or differs, both entries are
                                // cleared and the stage goes back to 0, so the user starts over.
                                if (temp == null || !temp.equals(pinActivity2.enteredPin)) {
                                    pinActivity2.setMessage(LocalizationManager.localize("local_authentication_change_pin_error_message").toString(), true);
                                    pinActivity2.enteredPin = "";
                                    pinActivity2.title = "";
                                    pinActivity2.pinLength = 0;
                                } else {
                                    // On a match, the string that CartViewUtils.sha256Hex returns
                                    // for the PIN is stored as the user's pin. The activity then
                                    // returns RESULT_OK (-1) with its result intent and finishes.
                                    SecurityMeasuresRepository repository = pinActivity2.repository;
                                    User user = (User) pinActivity2.getIntent().getSerializableExtra("extra.user");
                                    String pin = pinActivity2.enteredPin;
                                    SecurityMeasures measures = repository.getMeasures(user);
                                    measures.setPin(CartViewUtils.sha256Hex(pin));
                                    repository.setMeasures(user, measures);
                                    pinActivity2.setResult(-1, pinActivity2.createResultIntent());
                                    pinActivity2.finish();
                                }
                            }
                        } else {
                            SecurityMeasuresRepository repository2 = pinActivity2.repository;
                            User user2 = (User) pinActivity2.getIntent().getSerializableExtra("extra.user");
                            String enteredPin = pinActivity2.enteredPin;
                            SecurityMeasures securityMeasures = repository2.getMeasures(user2);
                            // The entry is rejected when a PIN is stored and the hashed entry
                            // differs from it; when the measures report no PIN, the entry is
                            // accepted. Rejection clears enteredPin but keeps the activity open.
                            if (enteredPin == null || (securityMeasures.hasPin() && !CartViewUtils.sha256Hex(enteredPin).equals(securityMeasures.getPin()))) {
                                pinActivity2.setMessage(LocalizationManager.localize("local_authentication_check_pin_error_message").toString(), true);
                                pinActivity2.enteredPin = "";
                            } else {
                                pinActivity2.setResult(-1, pinActivity2.createResultIntent());
                                pinActivity2.finish();
                            }
                        }
                        // Runs after every four-digit outcome, including right after finish, so
                        // the dots match the cleared or final entry.
                        pinActivity2.updatePinDots();
                    }
                }
        }
    }
}
