/*
 * Holds typed references to the four required children of the
 * dialog_scanner_multiple_amount_tooltip_page layout: two background views and two text views.
 * Both inflate variants inflate the page without attaching, optionally add it to the parent, and
 * then call bind. bind checks the ids in a fixed order and throws, naming the first one that is
 * absent. Instances are immutable and rooted at a ConstraintLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class DialogScannerMultipleAmountTooltipPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundImage;

  @NonNull
  public final View backgroundText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after it has found every child.
   */
  private DialogScannerMultipleAmountTooltipPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundImage, @NonNull View backgroundText, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundText = backgroundText;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScannerMultipleAmountTooltipPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScannerMultipleAmountTooltipPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens on the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scanner_multiple_amount_tooltip_page, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScannerMultipleAmountTooltipPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. A page missing both
      // tvMessage and tvTitle reports tvMessage, because the break happens at the first failure
      // and id is not overwritten afterwards.
      id = R.id.backgroundImage;
      View backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundText;
      View backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the page layout's root is a ConstraintLayout and fails with
      // ClassCastException otherwise.
      return new DialogScannerMultipleAmountTooltipPageBinding((ConstraintLayout) rootView,
          backgroundImage, backgroundText, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
