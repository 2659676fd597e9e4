/*
 * Binds a rating entry whose root is a RelativeLayout, with four required children: a content
 * TextView, two TextViewFont labels and a nested RelativeLayout for the stars. inflate builds the
 * entry and delegates to bind, which resolves the children in a fixed order. bind throws a
 * NullPointerException naming the first child it cannot find, so a returned binding has all four
 * fields set.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * A view binding for {@code R.layout.product_rating_list_item}
 */
public final class ProductRatingListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView productAdapterRatingItemContent;

  @NonNull
  public final TextViewFont productAdapterRatingItemInfos;

  /**
   * A RelativeLayout, not a single view. Callers get the container and fill or reach its contents
   * themselves.
   */
  @NonNull
  public final RelativeLayout productAdapterRatingItemStars;

  @NonNull
  public final TextViewFont productAdapterRatingItemTitle;

  /**
   * Private, so bind is the only path to an instance and every argument has been null-checked.
   */
  private ProductRatingListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView productAdapterRatingItemContent,
      @NonNull TextViewFont productAdapterRatingItemInfos,
      @NonNull RelativeLayout productAdapterRatingItemStars,
      @NonNull TextViewFont productAdapterRatingItemTitle) {
    this.rootView = rootView;
    this.productAdapterRatingItemContent = productAdapterRatingItemContent;
    this.productAdapterRatingItemInfos = productAdapterRatingItemInfos;
    this.productAdapterRatingItemStars = productAdapterRatingItemStars;
    this.productAdapterRatingItemTitle = productAdapterRatingItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRatingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRatingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only decides layout params. A true attachToParent
    // then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.product_rating_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRatingListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // Order is content, infos, stars, title. If stars is missing, the error names
    // R.id.product_adapter_rating_item_stars even when title is missing too, because lookup stops
    // at the first failure.
    missingId: {
      id = R.id.product_adapter_rating_item_content;
      TextView productAdapterRatingItemContent = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterRatingItemContent == null) {
        break missingId;
      }

      id = R.id.product_adapter_rating_item_infos;
      TextViewFont productAdapterRatingItemInfos = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterRatingItemInfos == null) {
        break missingId;
      }

      id = R.id.product_adapter_rating_item_stars;
      RelativeLayout productAdapterRatingItemStars = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterRatingItemStars == null) {
        break missingId;
      }

      id = R.id.product_adapter_rating_item_title;
      TextViewFont productAdapterRatingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterRatingItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ProductRatingListItemBinding((RelativeLayout) rootView,
          productAdapterRatingItemContent, productAdapterRatingItemInfos,
          productAdapterRatingItemStars, productAdapterRatingItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
