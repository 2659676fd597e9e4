/*
 * Binds the instruction-video layout, which has a label, an image, a play icon and a wrapper, to
 * typed fields. inflate builds the tree and passes its root to bind. bind finds the four children
 * by id in order and constructs the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutChemicalAppInstructVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imageAppInstrLabel;

  @NonNull
  public final ImageView imageLabel;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final RelativeLayout imageWrapper;

  private LayoutChemicalAppInstructVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imageAppInstrLabel, @NonNull ImageView imageLabel,
      @NonNull ImageView imagePlay, @NonNull RelativeLayout imageWrapper) {
    this.rootView = rootView;
    this.imageAppInstrLabel = imageAppInstrLabel;
    this.imageLabel = imageLabel;
    this.imagePlay = imagePlay;
    this.imageWrapper = imageWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChemicalAppInstructVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChemicalAppInstructVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the check below so that root is the
    // inflated view.
    View root = inflater.inflate(R.layout.layout_chemical_app_instruct_video, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChemicalAppInstructVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run label, image, play, wrapper, and a break leaves id on the first one that failed.
    missingId: {
      id = R.id.image_app_instr_label;
      TextView imageAppInstrLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageAppInstrLabel == null) {
        break missingId;
      }

      id = R.id.image_label;
      ImageView imageLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_wrapper;
      RelativeLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups, so a wrong root
      // class shows up as ClassCastException only when every child was found.
      return new LayoutChemicalAppInstructVideoBinding((RelativeLayout) rootView,
          imageAppInstrLabel, imageLabel, imagePlay, imageWrapper);
    }
    // Example: with image_label absent, the break happens after id was set to R.id.image_label, so
    // the message names image_label even if image_play is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
