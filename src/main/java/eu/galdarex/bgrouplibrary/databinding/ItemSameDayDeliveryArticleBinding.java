/*
 * Binds the item_same_day_delivery_article layout, exposing ten child views as typed fields: image
 * views, text views, a RelativeLayout container and a progress bar. Creation passes through bind,
 * either directly or from the inflate overloads. bind checks the children one by one in a fixed
 * order. It returns a complete instance only when all ten are present; otherwise a
 * NullPointerException carries the resource name of the first absent ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * A view binding class for the layout {@code item_same_day_delivery_article}.
 */
public final class ItemSameDayDeliveryArticleBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, kept under its ConstraintLayout type so getRoot
   * needs no cast.
   */
  private final ConstraintLayout rootView;
  public final AppCompatImageView accept;
  public final ThumbnailView articleImage;
  public final TextViewFont articleName;
  public final TextViewFont articleNumber;
  public final AppCompatImageView cross;
  public final AppCompatImageView ivSameDayIcon;
  public final AppCompatImageView sameDayBin;
  public final TextViewFont sameDayLabel;
  public final RelativeLayout sameDayLabelContainer;
  public final CustomProgressBar sameDayProgress;

  /**
   * Only bind calls this constructor, and it checks nothing, so the ten fields are non-null solely
   * because bind verified each lookup first.
   */
  private ItemSameDayDeliveryArticleBinding(ConstraintLayout rootView, AppCompatImageView accept,
      ThumbnailView articleImage, TextViewFont articleName, TextViewFont articleNumber,
      AppCompatImageView cross, AppCompatImageView ivSameDayIcon, AppCompatImageView sameDayBin,
      TextViewFont sameDayLabel, RelativeLayout sameDayLabelContainer,
      CustomProgressBar sameDayProgress) {
    this.rootView = rootView;
    this.accept = accept;
    this.articleImage = articleImage;
    this.articleName = articleName;
    this.articleNumber = articleNumber;
    this.cross = cross;
    this.ivSameDayIcon = ivSameDayIcon;
    this.sameDayBin = sameDayBin;
    this.sameDayLabel = sameDayLabel;
    this.sameDayLabelContainer = sameDayLabelContainer;
    this.sameDayProgress = sameDayProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@link ItemSameDayDeliveryArticleBinding}
   *   from the given {@link LayoutInflater}, without a parent.
   */
  public static ItemSameDayDeliveryArticleBinding inflate(LayoutInflater layoutInflater) {
    // With a null parent and false, the addView branch in the overload never runs, and the view
    // stays detached.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates an instance of {@link ItemSameDayDeliveryArticleBinding} from the given
   * <var>layoutInflater</var>, optionally attaching it to <var>parent</var> as
   * a {@code boolean} indicates.
   */
  public static ItemSameDayDeliveryArticleBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attachment is left to the branch below so
    // the returned view is the layout root.
    View view = layoutInflater.inflate(R.layout.item_same_day_delivery_article, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after the optional addView, so if bind throws, the inflated view remains attached
    // to parent.
    return bind(view);
  }

  /**
   * Binds the given {@code root} view to its view binding instance.
   *
   * @throws NullPointerException if any of the required views cannot be found in it.
   *
   * @return a new fully bound view binding instance.
   */
  public static ItemSameDayDeliveryArticleBinding bind(View root) {
    int id;
    // Each step assigns id before its lookup so that a break leaves id pointing at the failing
    // child. E.g. if sameDayBin is absent, the six lookups before it succeed, the seventh breaks,
    // and the exception names sameDayBin's resource.
    missingId: {
      id = R.id.accept;
      AppCompatImageView accept = ViewBindings.findChildViewById(root, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.articleImage;
      ThumbnailView articleImage = ViewBindings.findChildViewById(root, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleName;
      TextViewFont articleName = ViewBindings.findChildViewById(root, id);
      if (articleName == null) {
        break missingId;
      }

      id = R.id.articleNumber;
      TextViewFont articleNumber = ViewBindings.findChildViewById(root, id);
      if (articleNumber == null) {
        break missingId;
      }

      id = R.id.cross;
      AppCompatImageView cross = ViewBindings.findChildViewById(root, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.ivSameDayIcon;
      AppCompatImageView ivSameDayIcon = ViewBindings.findChildViewById(root, id);
      if (ivSameDayIcon == null) {
        break missingId;
      }

      id = R.id.sameDayBin;
      AppCompatImageView sameDayBin = ViewBindings.findChildViewById(root, id);
      if (sameDayBin == null) {
        break missingId;
      }

      id = R.id.sameDayLabel;
      TextViewFont sameDayLabel = ViewBindings.findChildViewById(root, id);
      if (sameDayLabel == null) {
        break missingId;
      }

      id = R.id.sameDayLabelContainer;
      // sameDayLabelContainer is a required lookup of its own; because of the order, its absence
      // is reported only when sameDayLabel was found.
      RelativeLayout sameDayLabelContainer = ViewBindings.findChildViewById(root, id);
      if (sameDayLabelContainer == null) {
        break missingId;
      }

      id = R.id.sameDayProgress;
      CustomProgressBar sameDayProgress = ViewBindings.findChildViewById(root, id);
      if (sameDayProgress == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast requires a ConstraintLayout
      // root.
      return new ItemSameDayDeliveryArticleBinding((ConstraintLayout) root, accept, articleImage,
          articleName, articleNumber, cross, ivSameDayIcon, sameDayBin, sameDayLabel,
          sameDayLabelContainer, sameDayProgress);
    }
    // getResourceName yields a readable package:type/name string for the message, and throws
    // Resources.NotFoundException for an ID the resources do not contain.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
