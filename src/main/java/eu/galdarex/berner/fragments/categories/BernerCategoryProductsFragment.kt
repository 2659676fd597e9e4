/*
 * Adapts the shared category products screen to this app's layout. bind looks up the header,
 * title, progress and collapsing views plus two lower-left corner images, and adjustCategoryTitle
 * then re-anchors those corners when the collapsing icon is hidden. bind must run before
 * adjustCategoryTitle, because the corner fields are lateinit and would throw if read unset.
 */
package eu.galdarex.berner.fragments.categories

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsFragment

class BernerCategoryProductsFragment : CategoryProductsFragment() {
    /**
     * Private to this subclass and only set in bind; adjustCategoryTitle moves it together with
     * the blue corner image.
     */
    private lateinit var imageLowerLeftCornerBlack: AppCompatImageView
    private lateinit var imageLowerLeftCornerBlue: AppCompatImageView

    /**
     * Fills the inherited view fields as well as the two private corner images, so every view
     * adjustCategoryTitle reads comes from the view passed here.
     */
    override fun bind(view: View) {
        progressContainer =  view.findViewById(R.id.progressContainer)
        categoryHeader =  view.findViewById(R.id.categoryHeader)
        categoryTitle =  view.findViewById(R.id.categoryTitle)
        collapsingImageView =  view.findViewById(R.id.collapsingIcon)
        imageUpperRightCorner =  view.findViewById(R.id.collapsingUpperRightCornerImage)
        imageLowerLeftCornerBlue =  view.findViewById(R.id.collapsingLowerLeftCornerImage)
        imageLowerLeftCornerBlack =  view.findViewById(R.id.collapsingLowerLeftCornerImageBlack)
    }

    override fun adjustCategoryTitle() {
        // The shared title handling runs first, and the corner layout is then adjusted on top of
        // it.
        super.adjustCategoryTitle()
        // Only when the collapsing icon is GONE are the corners re-anchored to the header;
        // otherwise they keep the constraints from the layout file.
        if (collapsingImageView.visibility == View.GONE) {
            // ConstraintLayout.LayoutParams is the constraint layout params class of the corner images
            val layoutParamsBlack =
                imageLowerLeftCornerBlack.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsBlack.leftToLeft = imageLowerLeftCornerBlue.id
            layoutParamsBlack.topToTop = categoryHeader.id
            // Clearing topToBottom keeps it from competing with the new topToTop constraint on the
            // same edge.
            layoutParamsBlack.topToBottom = ConstraintSet.UNSET
            // Assigning the params back makes the view lay itself out again with the changed
            // constraints.
            imageLowerLeftCornerBlack.layoutParams = layoutParamsBlack

            val layoutParamsBlue =
                imageLowerLeftCornerBlue.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsBlue.leftToLeft = categoryHeader.id
            // The blue image follows the black one's bottom edge, so both corners stay lined up.
            layoutParamsBlue.bottomToBottom = imageLowerLeftCornerBlack.id
            imageLowerLeftCornerBlue.layoutParams = layoutParamsBlue
        }
    }
}
