/*
 * Binds a text input row: a ConstraintLayout root holding an edit text and a text view used as a
 * microphone button, plus a variant number chosen by the caller. bind finds both children under a
 * root and builds a variant 0 instance, or throws naming the first missing id.
 */
package app.binding;


import eu.galdarex.bgrouplibrary.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.BaseDecoder;
import androidx.viewbinding.ViewBinding;

public final class TextInputBinding implements ViewBinding {
  // Tells apart the layouts that share this binding class.
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatEditText textInput;

  public final TextView micInputBtn;

  public TextInputBinding(ConstraintLayout rootView, AppCompatEditText textInput,
      TextView micInputBtn, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.textInput = textInput;
    this.micInputBtn = micInputBtn;
  }

  @Override
  public View getRoot() {
    // Both branches return rootView, so variant never changes the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static TextInputBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_input;
      AppCompatEditText textInput = BaseDecoder.findDescendantView(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Checked only after text_input is found, so when both views are absent the message names
      // text_input.
      id = R.id.mic_input_btn;
      TextView micInputBtn = BaseDecoder.findDescendantView(rootView, id);
      if (micInputBtn == null) {
        break missingId;
      }

      // bind always passes variant 0 and casts rootView, so the root must be a ConstraintLayout.
      return new TextInputBinding((ConstraintLayout) rootView, textInput, micInputBtn, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
