/*
 * Holds the views of a catalog page whose root is a titled progress container. Its children are a
 * left filter panel, a filter list wrapper, a nested content container, sort and category spinners
 * with their titles, a type filter list, a product grid and an item-count label. The constructor
 * sets each final field once, and getRoot returns the outer root container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.views.BernerTitleContentProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import androidx.viewbinding.ViewBinding;

public final class CatalogPageBinding implements ViewBinding {
  public final BernerTitleContentProgress rootView;

  public final AppCompatSpinner categoryFilterSpinner;

  public final BernerTitleContentProgress contentView;

  public final TextViewFont itemCountLabel;

  public final LinearLayout leftFilterPanel;

  public final RecyclerView productGridRv;

  public final AppCompatSpinner sortSpinner;

  public final TextViewFont sortTitleTxt;

  public final RecyclerView typeFilterRv;

  public final LinearLayout wrapperFilterList;

  public final TextViewFont wvCategoriesTitle;

  /**
   * Parameters follow the order of the layout rather than the field order. rootView and
   * contentView share a type, so swapping them in a call still compiles but binds the wrong
   * container as the root.
   */
  public CatalogPageBinding(BernerTitleContentProgress rootView,
      LinearLayout leftFilterPanel, LinearLayout wrapperFilterList,
      BernerTitleContentProgress contentView, TextViewFont sortTitleTxt,
      AppCompatSpinner sortSpinner, TextViewFont wvCategoriesTitle,
      AppCompatSpinner categoryFilterSpinner, RecyclerView typeFilterRv,
      RecyclerView productGridRv, TextViewFont itemCountLabel) {
    this.rootView = rootView;
    this.leftFilterPanel = leftFilterPanel;
    this.wrapperFilterList = wrapperFilterList;
    this.contentView = contentView;
    this.sortTitleTxt = sortTitleTxt;
    this.sortSpinner = sortSpinner;
    this.wvCategoriesTitle = wvCategoriesTitle;
    this.categoryFilterSpinner = categoryFilterSpinner;
    this.typeFilterRv = typeFilterRv;
    this.productGridRv = productGridRv;
    this.itemCountLabel = itemCountLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
