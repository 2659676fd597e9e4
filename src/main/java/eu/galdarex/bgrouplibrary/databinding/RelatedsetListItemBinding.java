/*
 * Binds one related-set row. inflate creates the row from relatedset_list_item and hands it to
 * bind. bind finds all eight child views below the root in a fixed order and casts the root to
 * ConstraintLayout only after every one was found. The fields are final and set once, so a binding
 * always matches the view tree it was built from. A row missing any child fails in bind with a
 * NullPointerException that names the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * Binding for one related-set row: preview image, set name and target article in a clickable
 * content area, a note, the add-to-cart action with its progress bar and a message line.
 */
public final class RelatedsetListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ThumbnailView previewImage;

  @NonNull
  public final AppCompatTextView setNameView;

  @NonNull
  public final AppCompatTextView targetView;

  @NonNull
  public final AppCompatTextView noteView;

  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final AppCompatTextView messageView;

  private RelatedsetListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ThumbnailView previewImage,
      @NonNull AppCompatTextView setNameView, @NonNull AppCompatTextView targetView,
      @NonNull AppCompatTextView noteView, @NonNull AppCompatImageView actionButton,
      @NonNull CustomProgressBar progressBar, @NonNull AppCompatTextView messageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.previewImage = previewImage;
    this.setNameView = setNameView;
    this.targetView = targetView;
    this.noteView = noteView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedsetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes are dropped. The three-argument form with the list's parent and false
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedsetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView afterwards.
    // Because of this, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.relatedset_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedsetListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of the block on null, so after the block id names
    // the missing view. With contentLayout and previewImage found but setNameView absent, the
    // exception names setNameView.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.previewImage;
      ThumbnailView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.setNameView;
      AppCompatTextView setNameView = ViewBindings.findChildViewById(rootView, id);
      if (setNameView == null) {
        break missingId;
      }
      id = R.id.targetView;
      AppCompatTextView targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }
      id = R.id.noteView;
      AppCompatTextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }
      id = R.id.actionButton;
      AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.messageView;
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      // The root cast happens only here, after all eight children exist. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new RelatedsetListItemBinding((ConstraintLayout) rootView, contentLayout, previewImage,
          setNameView, targetView, noteView, actionButton, progressBar, messageView);
    }
    // This point is reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
