/*
 * Routes an image slider click: action 0 goes to the thumbnail handler and any other value to the
 * image view handler. Both are static methods that receive the slider and the clicked view.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.BernerProductImageSlider;

public final class ProductImageSliderClickListener implements View.OnClickListener {

    public final BernerProductImageSlider slider;
    public final int action;


    public ProductImageSliderClickListener(BernerProductImageSlider slider, int action) {
        this.action = action;
        this.slider = slider;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                BernerProductImageSlider.onThumbnailClicked(slider, v);
                break;
            default:
                BernerProductImageSlider.onImageViewClicked(slider, v);
                break;
        }
    }
}
