/*
 * Exposes the widgets of a product card rooted in a ConstraintLayout through final fields set once
 * in the constructor. The widgets are the plus and minus buttons, the name, the brand logo, the
 * favourite icon, the current and old prices, and the quantity.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class ProductCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SimpleProgressButton btnPlus;
    public final SimpleProgressButton btnMinus;
    public final TextViewFont productName;
    public final ThumbnailView brandLogo;
    public final ImageView favIcon;
    public final BasicPriceTextView price;
    public final BasicPriceTextView oldPrice;
    public final TextViewFont productQuantity;

    /**
     * Parameters share the field names and order. However, pairs of the same type (btnPlus and
     * btnMinus, price and oldPrice, productName and productQuantity) can be swapped by a caller
     * without a compile error. Doing so would wire plus to minus or show the old price as the
     * current one.
     */
    public ProductCardBinding(ConstraintLayout root, SimpleProgressButton btnPlus, SimpleProgressButton btnMinus, TextViewFont productName, ThumbnailView brandLogo, ImageView favIcon, BasicPriceTextView price, BasicPriceTextView oldPrice, TextViewFont productQuantity) {
        this.root = root;
        this.btnPlus = btnPlus;
        this.btnMinus = btnMinus;
        this.productName = productName;
        this.brandLogo = brandLogo;
        this.favIcon = favIcon;
        this.price = price;
        this.oldPrice = oldPrice;
        this.productQuantity = productQuantity;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
