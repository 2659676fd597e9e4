package layouts

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * Views of an article row (product_list_item): picture, material number, description, amount,
 * a status icon with its progress bar and an extra text.
 */
class AddressBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val thumbnailView: ThumbnailView,
    @JvmField val materialNumberView: TextViewFont,
    @JvmField val descriptionView: TextViewFont,
    @JvmField val amountView: TextViewFont,
    @JvmField val statusIconView: AppCompatImageView,
    @JvmField val progressBar: CustomProgressBar,
    @JvmField val extraTextView: TextViewFont,
) {
    companion object {
        /**
         * The row's root must be a ConstraintLayout holding all seven views.
         */
        @JvmStatic
        fun bind(view: View): AddressBinding = AddressBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.image),
            view.findViewById(R.id.code),
            view.findViewById(R.id.title),
            view.findViewById(R.id.quantity),
            view.findViewById(R.id.cart),
            view.findViewById(R.id.cart_progress),
            view.findViewById(R.id.subtitle),
        )
    }
}
