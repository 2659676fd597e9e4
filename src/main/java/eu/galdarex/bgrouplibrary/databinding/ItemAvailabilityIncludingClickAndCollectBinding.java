/*
 * Wraps the views of the item_availability_including_click_and_collect layout so callers reach
 * them as typed fields instead of by ID lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up eight required children by ID, casts the root to
 * RelativeLayout and passes everything to the private constructor. An instance only holds
 * references and needs no setup beyond being obtained through inflate or bind. A missing child
 * makes bind throw a NullPointerException naming that view's ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ItemAvailabilityIncludingClickAndCollectBinding implements ViewBinding {
  /**
   * Root of the layout: the same object bind received, returned by getRoot and also stored in
   * availabilityRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView availabilityClickAndCollectChanger;

  @NonNull
  public final AppCompatTextView availabilityClickAndCollectChooser;

  @NonNull
  public final LinearLayout availabilityContent;

  @NonNull
  public final AppCompatImageView availabilityIcon;

  @NonNull
  public final AppCompatTextView availabilityIconLabel;

  @NonNull
  public final RelativeLayout availabilityIconLabelWrapper;

  @NonNull
  public final AppCompatImageView availabilityImage;

  @NonNull
  public final AppCompatTextView availabilityImageLabel;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it and getRoot refer to the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout availabilityRoot;

  /**
   * Private, so instances come only through bind, which has already checked that none of the child
   * views is null.
   */
  private ItemAvailabilityIncludingClickAndCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView availabilityClickAndCollectChanger,
      @NonNull AppCompatTextView availabilityClickAndCollectChooser,
      @NonNull LinearLayout availabilityContent, @NonNull AppCompatImageView availabilityIcon,
      @NonNull AppCompatTextView availabilityIconLabel,
      @NonNull RelativeLayout availabilityIconLabelWrapper,
      @NonNull AppCompatImageView availabilityImage,
      @NonNull AppCompatTextView availabilityImageLabel,
      @NonNull RelativeLayout availabilityRoot) {
    this.rootView = rootView;
    this.availabilityClickAndCollectChanger = availabilityClickAndCollectChanger;
    this.availabilityClickAndCollectChooser = availabilityClickAndCollectChooser;
    this.availabilityContent = availabilityContent;
    this.availabilityIcon = availabilityIcon;
    this.availabilityIconLabel = availabilityIconLabel;
    this.availabilityIconLabelWrapper = availabilityIconLabelWrapper;
    this.availabilityImage = availabilityImage;
    this.availabilityImageLabel = availabilityImageLabel;
    this.availabilityRoot = availabilityRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailabilityIncludingClickAndCollectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailabilityIncludingClickAndCollectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it. addView below attaches it only when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_availability_including_click_and_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailabilityIncludingClickAndCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the first missing view's ID. For
    // example, if the first two views are found but availabilityContent is absent, id stays at
    // R.id.availabilityContent and the exception names it. The lookup order decides which view is
    // reported when several are missing.
    missingId: {
      id = R.id.availabilityClickAndCollectChanger;
      AppCompatTextView availabilityClickAndCollectChanger = ViewBindings.findChildViewById(rootView, id);
      if (availabilityClickAndCollectChanger == null) {
        break missingId;
      }

      id = R.id.availabilityClickAndCollectChooser;
      AppCompatTextView availabilityClickAndCollectChooser = ViewBindings.findChildViewById(rootView, id);
      if (availabilityClickAndCollectChooser == null) {
        break missingId;
      }

      id = R.id.availabilityContent;
      LinearLayout availabilityContent = ViewBindings.findChildViewById(rootView, id);
      if (availabilityContent == null) {
        break missingId;
      }

      id = R.id.availabilityIcon;
      AppCompatImageView availabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIcon == null) {
        break missingId;
      }

      id = R.id.availabilityIconLabel;
      AppCompatTextView availabilityIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIconLabel == null) {
        break missingId;
      }

      id = R.id.availabilityIconLabelWrapper;
      RelativeLayout availabilityIconLabelWrapper = ViewBindings.findChildViewById(rootView, id);
      if (availabilityIconLabelWrapper == null) {
        break missingId;
      }

      id = R.id.availabilityImage;
      AppCompatImageView availabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityImage == null) {
        break missingId;
      }

      id = R.id.availabilityImageLabel;
      AppCompatTextView availabilityImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityImageLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken directly. The
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout availabilityRoot = (RelativeLayout) rootView;

      return new ItemAvailabilityIncludingClickAndCollectBinding((RelativeLayout) rootView, availabilityClickAndCollectChanger, availabilityClickAndCollectChooser, availabilityContent, availabilityIcon, availabilityIconLabel, availabilityIconLabelWrapper, availabilityImage, availabilityImageLabel, availabilityRoot);
    }
    // Reached only through a break. getResourceName turns the int ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
