/*
 * Holds the views of a price badge rooted in a CutCornerView: a navigation image button and two
 * localizable labels. getRoot returns the CutCornerView passed first.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class PriceBadgeBinding implements ViewBinding {
    public final CutCornerView rootView;
    public final AppCompatImageView navigationButton;
    public final TextViewLocalizable zeroEmissionAreasLabel;
    public final TextViewLocalizable accLabel;

    /**
     * Arguments are matched by position. The two TextViewLocalizable labels share a type, so
     * swapping them compiles but binds each one to the other's field.
     */
    public PriceBadgeBinding(CutCornerView rl_yes, AppCompatImageView navigationButton, TextViewLocalizable rbDrivingZeroEmissionAreas, TextViewLocalizable rbDrivingAcc) {
        this.rootView = rl_yes;
        this.navigationButton = navigationButton;
        this.zeroEmissionAreasLabel = rbDrivingZeroEmissionAreas;
        this.accLabel = rbDrivingAcc;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
