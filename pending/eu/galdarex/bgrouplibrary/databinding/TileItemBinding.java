/*
 * Holds typed references to the ten child views of the tile_item layout, under a ConstraintLayout
 * root, so callers avoid repeated findViewById calls. Both inflate overloads end in bind. bind
 * looks each view up once, then either builds the binding or throws an exception that names the
 * first ID it could not find. A binding never changes after construction, and every field points
 * into the same view tree that getRoot returns.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.LoadableImageView;

public final class TileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LoadableImageView tileItemBackground;

  @NonNull
  public final View tileItemBackgroundOverlay;

  @NonNull
  public final AppCompatTextView tileItemContentSubtitle;

  @NonNull
  public final AppCompatTextView tileItemContentTitle;

  @NonNull
  public final AppCompatImageView tileItemIcon;

  @NonNull
  public final View tileItemLayout;

  @NonNull
  public final View tileItemOverlay;

  @NonNull
  public final AppCompatTextView tileItemTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private TileItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerGuideline,
      @NonNull ImageView ivBadge, @NonNull LoadableImageView tileItemBackground,
      @NonNull View tileItemBackgroundOverlay, @NonNull AppCompatTextView tileItemContentSubtitle,
      @NonNull AppCompatTextView tileItemContentTitle, @NonNull AppCompatImageView tileItemIcon,
      @NonNull View tileItemLayout, @NonNull View tileItemOverlay,
      @NonNull AppCompatTextView tileItemTitle) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.ivBadge = ivBadge;
    this.tileItemBackground = tileItemBackground;
    this.tileItemBackgroundOverlay = tileItemBackgroundOverlay;
    this.tileItemContentSubtitle = tileItemContentSubtitle;
    this.tileItemContentTitle = tileItemContentTitle;
    this.tileItemIcon = tileItemIcon;
    this.tileItemLayout = tileItemLayout;
    this.tileItemOverlay = tileItemOverlay;
    this.tileItemTitle = tileItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it; any adding happens on the next lines.
    View root = inflater.inflate(R.layout.tile_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the ID that failed.
    missingId: {
      id = R.id.centerGuideline;
      // findChildViewById searches rootView's children rather than rootView itself, and returns
      // null when nothing matches; each check below tests for that null.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tile_item_background;
      LoadableImageView tileItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (tileItemBackground == null) {
        break missingId;
      }

      id = R.id.tile_item_background_overlay;
      View tileItemBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tileItemBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.tile_item_content_subtitle;
      AppCompatTextView tileItemContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tileItemContentSubtitle == null) {
        break missingId;
      }

      id = R.id.tile_item_content_title;
      AppCompatTextView tileItemContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileItemContentTitle == null) {
        break missingId;
      }

      id = R.id.tile_item_icon;
      AppCompatImageView tileItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (tileItemIcon == null) {
        break missingId;
      }

      id = R.id.tile_item_layout;
      View tileItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (tileItemLayout == null) {
        break missingId;
      }

      id = R.id.tile_item_overlay;
      View tileItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tileItemOverlay == null) {
        break missingId;
      }

      id = R.id.tile_item_title;
      AppCompatTextView tileItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileItemTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new TileItemBinding((ConstraintLayout) rootView, centerGuideline, ivBadge,
          tileItemBackground, tileItemBackgroundOverlay, tileItemContentSubtitle,
          tileItemContentTitle, tileItemIcon, tileItemLayout, tileItemOverlay, tileItemTitle);
    }
    // Example: if tile_item_icon is absent, the first six lookups pass, id is R.id.tile_item_icon,
    // and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
