/*
 * Holds ten already-found views for one after-sales screen, with the scroll container as the root.
 * The class has no inflate or bind step, so its creator must supply every view through the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.BernerSpinner;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.aftersales.AfterSalesDateText;
import eu.galdarex.bgrouplibrary.views.aftersales.AfterSalesFreeText;
import eu.galdarex.bgrouplibrary.views.localization.ImageButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class AfterSalesBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final RecyclerView recyclerView;

    public final ImageButtonLocalizable backButton;

    public final SimpleProgressButton submitButton;

    public final AfterSalesFreeText commentText;

    public final AfterSalesDateText dateText;

    public final AfterSalesFreeText noteText;

    public final BernerSpinner firstSpinner;

    public final BernerSpinner secondSpinner;

    public final TextViewFont descriptionText;

    /**
     * Stores each argument exactly as given, with no null check. Two arguments are
     * AfterSalesFreeText and two are BernerSpinner. Swapping commentText with noteText, or
     * firstSpinner with secondSpinner, still compiles but binds the wrong widgets, so keep the
     * argument order in step with the call site.
     */
    public AfterSalesBinding(
            NestedScrollView scrollView,
            RecyclerView recyclerView,
            ImageButtonLocalizable backButton,
            SimpleProgressButton submitButton,
            AfterSalesFreeText commentText,
            AfterSalesDateText dateText,
            AfterSalesFreeText noteText,
            BernerSpinner firstSpinner,
            BernerSpinner secondSpinner,
            TextViewFont descriptionText
    ) {
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.commentText = commentText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.descriptionText = descriptionText;
    }

    /**
     * The root is scrollView itself, so whatever attaches this binding attaches the scroll
     * container together with every child stored here.
     */
    @Override
    public View getRoot() {
        return scrollView;
    }
}
