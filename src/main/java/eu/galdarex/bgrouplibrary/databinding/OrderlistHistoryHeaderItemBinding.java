/*
 * Binds a header row: a search field, category and filter labels, a decline icon and three
 * separator views, all under a RelativeLayout root. Both inflate overloads end in bind. bind
 * checks seven children by id in a fixed order and returns the holder, or throws
 * NullPointerException carrying the resource name of the first one missing.
 * fragmentProductSearchResultsHeader is the root itself, not a separate child, so it and getRoot
 * return the same object.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class OrderlistHistoryHeaderItemBinding implements ViewBinding {
  /**
   * Root RelativeLayout, also exposed as fragmentProductSearchResultsHeader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFont fragmentProductSearchLayoutCategories;

  @NonNull
  public final AppCompatImageView fragmentProductSearchLayoutDecline;

  @NonNull
  public final TextViewFont fragmentProductSearchLayoutFilter;

  @NonNull
  public final RelativeLayout fragmentProductSearchResultsHeader;

  /**
   * The field is typed as the framework android.widget.SearchView, so the view at that id must be
   * an instance of that class.
   */
  @NonNull
  public final SearchView orderlistHistorySearch;

  /**
   * The separators are typed as plain View, so any view class is accepted at sep0, sep1 and sep2.
   */
  @NonNull
  public final View sep0;

  @NonNull
  public final View sep1;

  @NonNull
  public final View sep2;

  private OrderlistHistoryHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFont fragmentProductSearchLayoutCategories,
      @NonNull AppCompatImageView fragmentProductSearchLayoutDecline,
      @NonNull TextViewFont fragmentProductSearchLayoutFilter,
      @NonNull RelativeLayout fragmentProductSearchResultsHeader,
      @NonNull SearchView orderlistHistorySearch, @NonNull View sep0, @NonNull View sep1,
      @NonNull View sep2) {
    this.rootView = rootView;
    this.fragmentProductSearchLayoutCategories = fragmentProductSearchLayoutCategories;
    this.fragmentProductSearchLayoutDecline = fragmentProductSearchLayoutDecline;
    this.fragmentProductSearchLayoutFilter = fragmentProductSearchLayoutFilter;
    this.fragmentProductSearchResultsHeader = fragmentProductSearchResultsHeader;
    this.orderlistHistorySearch = orderlistHistorySearch;
    this.sep0 = sep0;
    this.sep1 = sep1;
    this.sep2 = sep2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderlistHistoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderlistHistoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header's own root; the addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.orderlist_history_header_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderlistHistoryHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three child checks run before the root cast further down, so a missing label or icon is
      // reported even when the root is not a RelativeLayout.
      id = R.id.fragment_product_search_layout_categories;
      TextViewFont fragmentProductSearchLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutCategories == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_decline;
      AppCompatImageView fragmentProductSearchLayoutDecline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutDecline == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_filter;
      TextViewFont fragmentProductSearchLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutFilter == null) {
        break missingId;
      }

      // This is a cast, not a lookup; a root that is not a RelativeLayout, having passed the first
      // three checks, throws ClassCastException here.
      RelativeLayout fragmentProductSearchResultsHeader = (RelativeLayout) rootView;

      id = R.id.orderlistHistorySearch;
      // The generic result is cast to SearchView on assignment, so a view of another class at this
      // id throws ClassCastException rather than returning null.
      SearchView orderlistHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (orderlistHistorySearch == null) {
        break missingId;
      }

      // The separators are checked last, in the order sep0, sep1, sep2; if the layout lacks all
      // three, the message names sep0.
      id = R.id.sep0;
      View sep0 = ViewBindings.findChildViewById(rootView, id);
      if (sep0 == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      return new OrderlistHistoryHeaderItemBinding((RelativeLayout) rootView,
          fragmentProductSearchLayoutCategories, fragmentProductSearchLayoutDecline,
          fragmentProductSearchLayoutFilter, fragmentProductSearchResultsHeader, orderlistHistorySearch,
          sep0, sep1, sep2);
    }
    // For example, with the search field absent, id is R.id.orderlistHistorySearch and the message
    // ends with ":id/orderlistHistorySearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
