/*
 * Binds the activity_pin layout, with a LinearLayout root, into typed references for ten required
 * views. These are an app bar, a toolbar, a content container, a title, a fingerprint image, four
 * input images and a number pad view. inflate creates the hierarchy and always delegates to bind.
 * bind either returns an object with all fields set or throws, naming the first absent id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.NumPadView;

public final class ActivityPinBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Typed as AppCompatImageView, while the four input images below are plain ImageView, so each
   * type must match the view declared under its id.
   */
  @NonNull
  public final AppCompatImageView ivFingerprint;

  @NonNull
  public final ImageView ivInputFour;

  @NonNull
  public final ImageView ivInputOne;

  @NonNull
  public final ImageView ivInputThree;

  @NonNull
  public final ImageView ivInputTwo;

  @NonNull
  public final NumPadView numpad;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow name order (Four, One, Three, Two), not numeric order. All four are
   * ImageView, so passing them in any other order would compile but misassign the fields.
   */
  private ActivityPinBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivFingerprint,
      @NonNull ImageView ivInputFour, @NonNull ImageView ivInputOne,
      @NonNull ImageView ivInputThree, @NonNull ImageView ivInputTwo, @NonNull NumPadView numpad,
      @NonNull AdvancedToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.ivFingerprint = ivFingerprint;
    this.ivInputFour = ivInputFour;
    this.ivInputOne = ivInputOne;
    this.ivInputThree = ivInputThree;
    this.ivInputTwo = ivInputTwo;
    this.numpad = numpad;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below attaches the root to the parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Searches run in the same order as the constructor parameters. For example, if ivInputOne is
    // found but ivInputThree is not, id is R.id.ivInputThree when the block exits.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivFingerprint;
      AppCompatImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.ivInputFour;
      ImageView ivInputFour = ViewBindings.findChildViewById(rootView, id);
      if (ivInputFour == null) {
        break missingId;
      }

      id = R.id.ivInputOne;
      ImageView ivInputOne = ViewBindings.findChildViewById(rootView, id);
      if (ivInputOne == null) {
        break missingId;
      }

      id = R.id.ivInputThree;
      ImageView ivInputThree = ViewBindings.findChildViewById(rootView, id);
      if (ivInputThree == null) {
        break missingId;
      }

      id = R.id.ivInputTwo;
      ImageView ivInputTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivInputTwo == null) {
        break missingId;
      }

      id = R.id.numpad;
      NumPadView numpad = ViewBindings.findChildViewById(rootView, id);
      if (numpad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the four input images are passed in the same name
      // order that the constructor declares.
      return new ActivityPinBinding((LinearLayout) rootView, appBarLayout, content, ivFingerprint,
          ivInputFour, ivInputOne, ivInputThree, ivInputTwo, numpad, toolbar, tvTitle);
    }
    // Resolves the failing id to its full resource name so the error states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
