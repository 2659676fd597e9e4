/*
 * Binds the item_factfinder_advice_step_answer layout: a ConstraintLayout root holding two plain
 * border views, a ThumbnailView and a TextView. inflate builds the tree, optionally attaches it to
 * a parent, and hands the root to bind. bind resolves the four children in a fixed order and
 * throws on the first one it cannot find, so a binding exists only when every field is populated.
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
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ItemFactfinderAdviceStepAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border0;

  @NonNull
  public final View border1;

  @NonNull
  public final ThumbnailView ivThumbnail;

  @NonNull
  public final TextView tvAnswer;

  private ItemFactfinderAdviceStepAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border0, @NonNull View border1, @NonNull ThumbnailView ivThumbnail,
      @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.border0 = border0;
    this.border1 = border1;
    this.ivThumbnail = ivThumbnail;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFactfinderAdviceStepAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFactfinderAdviceStepAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_factfinder_advice_step_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFactfinderAdviceStepAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border0;
      View border0 = ViewBindings.findChildViewById(rootView, id);
      if (border0 == null) {
        break missingId;
      }

      id = R.id.border1;
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      // findChildViewById is generic, so the declared type fixes the cast. A view with this ID
      // that is not a ThumbnailView fails with ClassCastException rather than the missing-view
      // error.
      ThumbnailView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new ItemFactfinderAdviceStepAnswerBinding((ConstraintLayout) rootView, border0,
          border1, ivThumbnail, tvAnswer);
    }
    // id keeps the value of the last attempted lookup. With border0 and border1 present but no
    // thumbnail, the message names R.id.ivThumbnail's resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
