/*
 * Binds the marketing page layout. bind looks up the image, the text container and the three
 * localizable text views below the given root, in that order. Only then does it cast the root to
 * ConstraintLayout. No inflate method is offered, so a caller inflates the layout itself and
 * passes its root. The first missing view stops the lookup and raises a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Typed references to the views of marketing_page_fragment: the campaign image and the text
 * container with title, subtitle and description.
 */
public final class MarketingPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewProgress image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewLocalizable text;

  @NonNull
  public final TextViewLocalizable subtitle;

  @NonNull
  public final TextViewLocalizable description;

  private MarketingPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewProgress image, @NonNull LinearLayout container,
      @NonNull TextViewLocalizable text, @NonNull TextViewLocalizable subtitle,
      @NonNull TextViewLocalizable description) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
    this.subtitle = subtitle;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingPageFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a nested check fails it still holds the id that
    // was not found. With image present but container missing, the error names container.
    int id = R.id.image;
    ImageViewProgress image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
        id = R.id.text;
        TextViewLocalizable text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
          id = R.id.subtitle;
          TextViewLocalizable subtitle = ViewBindings.findChildViewById(rootView, id);
          if (subtitle != null) {
            id = R.id.description;
            TextViewLocalizable description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
              return new MarketingPageFragmentBinding((ConstraintLayout) rootView, image, container,
                  text, subtitle, description);
            }
          }
        }
      }
    }
    // getResourceName gives the full name of the id (package, type and entry) rather than the bare
    // number, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
