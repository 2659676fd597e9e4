package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.BernerSpinner;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.aftersales.AfterSalesFreeText;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

/**
 * Views of an after-sales form, rooted in a NestedScrollView. Fields are final and assigned once.
 */
public final class AfterSalesFormBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final AfterSalesFreeText commentText;

    public final SimpleProgressButton submitButton;

    public final AfterSalesFreeText noteText;

    public final AfterSalesFreeText detailText;

    public final BernerSpinner firstSpinner;

    public final BernerSpinner secondSpinner;

    public final BernerSpinner thirdSpinner;

    public final TextViewFont descriptionText;

    /**
     * Three AfterSalesFreeText and three BernerSpinner parameters share types. Only argument order
     * decides which view lands in which field, and a wrong order still compiles.
     */
    public AfterSalesFormBinding(
            NestedScrollView scrollView,
            AfterSalesFreeText commentText,
            SimpleProgressButton submitButton,
            AfterSalesFreeText noteText,
            AfterSalesFreeText detailText,
            BernerSpinner firstSpinner,
            BernerSpinner secondSpinner,
            BernerSpinner thirdSpinner,
            TextViewFont descriptionText
    ) {
        this.scrollView = scrollView;
        this.commentText = commentText;
        this.submitButton = submitButton;
        this.noteText = noteText;
        this.detailText = detailText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.descriptionText = descriptionText;
    }

    /**
     * The root is the scroll view, not any form field.
     */
    @Override
    public View getRoot() {
        return scrollView;
    }
}
