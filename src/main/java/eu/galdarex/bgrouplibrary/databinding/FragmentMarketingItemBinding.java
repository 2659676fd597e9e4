/*
 * Binds the fragment_marketing_item layout to typed fields: inflate loads the layout and passes
 * its root to bind, which looks up each required child by id and either builds an instance holding
 * the root and all five children or throws naming the first id it could not find. Since the
 * constructor is private and only bind calls it, the public fields of any instance are never null.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentMarketingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout marketingButton;

  @NonNull
  public final ImageViewProgress marketingImage;

  @NonNull
  public final TextViewLocalizable marketingSubtitle;

  @NonNull
  public final TextViewLocalizable marketingText;

  @NonNull
  public final LinearLayout textContainer;

  private FragmentMarketingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout marketingButton, @NonNull ImageViewProgress marketingImage,
      @NonNull TextViewLocalizable marketingSubtitle, @NonNull TextViewLocalizable marketingText,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.marketingButton = marketingButton;
    this.marketingImage = marketingImage;
    this.marketingSubtitle = marketingSubtitle;
    this.marketingText = marketingText;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which is what bind needs; the parent only lends layout parameters, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.fragment_marketing_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after it reports exactly that view; e.g. if marketing_button is found but
    // marketing_image is not, the message ends in marketing_image and the later lookups never run.
    missingId: {
      id = R.id.marketing_button;
      LinearLayout marketingButton = ViewBindings.findChildViewById(rootView, id);
      if (marketingButton == null) {
        break missingId;
      }

      id = R.id.marketing_image;
      ImageViewProgress marketingImage = ViewBindings.findChildViewById(rootView, id);
      if (marketingImage == null) {
        break missingId;
      }

      id = R.id.marketing_subtitle;
      TextViewLocalizable marketingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (marketingSubtitle == null) {
        break missingId;
      }

      id = R.id.marketing_text;
      TextViewLocalizable marketingText = ViewBindings.findChildViewById(rootView, id);
      if (marketingText == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentMarketingItemBinding((ConstraintLayout) rootView, marketingButton,
          marketingImage, marketingSubtitle, marketingText, textContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
