/*
 * Bundles seventeen already-resolved views under a NestedScrollView root. These are two
 * SimpleProgressButtons, a CutCornerViewProgressButton, six plain dividers, a RecyclerView and six
 * TextViewFont labels. There is no inflate or bind step here, so whoever builds the binding must
 * find and pass every view.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class FormDetailBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final SimpleProgressButton firstButton;

    public final SimpleProgressButton secondButton;

    public final CutCornerViewProgressButton progressButton;

    /**
     * The dividers are typed as plain View, so any widget fits these slots, and nothing checks
     * what is passed.
     */
    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    public final View divider6;

    public final RecyclerView recyclerView;

    public final TextViewFont labelOne;

    public final TextViewFont labelTwo;

    public final TextViewFont labelThree;

    public final TextViewFont labelFour;

    public final TextViewFont labelFive;

    public final TextViewFont labelSix;

    /**
     * The constructor is purely positional. The six dividers share one type, the six labels share
     * another, and the two SimpleProgressButtons share a third. Reordering arguments within any of
     * these groups still compiles but silently binds the wrong views, so edit this signature and
     * its callers together.
     */
    public FormDetailBinding(
            NestedScrollView scrollView,
            SimpleProgressButton firstButton,
            SimpleProgressButton secondButton,
            CutCornerViewProgressButton progressButton,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5,
            View divider6,
            RecyclerView recyclerView,
            TextViewFont labelOne,
            TextViewFont labelTwo,
            TextViewFont labelThree,
            TextViewFont labelFour,
            TextViewFont labelFive,
            TextViewFont labelSix
    ) {
        this.scrollView = scrollView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.progressButton = progressButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.recyclerView = recyclerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    /**
     * Hands out scrollView, the first constructor argument, as the single root for attaching the
     * whole layout.
     */
    @Override
    public View getRoot() {
        return scrollView;
    }
}
