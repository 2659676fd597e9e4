/*
 * Binds a cut-corner thumbnail item. It shows a thumbnail image, delivery and payment icons, a
 * tri-state catalog checkbox, and text views for the catalog, the catalog status, the product
 * piece and the product price. The constructor sets each final field once, and getRoot returns the
 * cut-corner root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.TriStateCheckbox;
import androidx.viewbinding.ViewBinding;

public final class ThumbnailItemBinding implements ViewBinding {
  public final CutCornerView rootView;

  public final TriStateCheckbox cbCatalog;

  public final ThumbnailView imgThumbnail;

  public final AppCompatImageView ivDelivery;

  public final AppCompatImageView ivPayment;

  public final TextViewFont txtCatalog;

  public final TextViewFont txtCatalogStatus;

  public final TextViewFont txtProductPiece;

  public final TextViewFont txtProductPrice;

  /**
   * The four text views share a type and are taken as catalog, catalog status, piece, then price.
   * The two image views come delivery then payment. Swapping either group still compiles.
   */
  public ThumbnailItemBinding(CutCornerView rootView,
      ThumbnailView imgThumbnail, AppCompatImageView ivDelivery,
      AppCompatImageView ivPayment, TriStateCheckbox cbCatalog,
      TextViewFont txtCatalog, TextViewFont txtCatalogStatus,
      TextViewFont txtProductPiece, TextViewFont txtProductPrice) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.ivDelivery = ivDelivery;
    this.ivPayment = ivPayment;
    this.cbCatalog = cbCatalog;
    this.txtCatalog = txtCatalog;
    this.txtCatalogStatus = txtCatalogStatus;
    this.txtProductPiece = txtProductPiece;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
