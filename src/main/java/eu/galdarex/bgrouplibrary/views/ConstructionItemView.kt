/*
 * A frame layout that inflates an item layout, binds four required children into a
 * PriceBadgeBinding, and fills two labels and an image from styled attributes. The nested lookups
 * track the first child id that was not found and throw with its resource name, so construction
 * fails if any required child is absent. Alpha and visibility changes on this view are also
 * applied to accLabel.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import app.binding.PriceBadgeBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.util2.AppUtils

class ConstructionItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    lateinit var binding: PriceBadgeBinding

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ConstructionItemView, 0, 0)

        val inflater = AppUtils.getLayoutInflater(this)
        // Inflated without attaching, then added as the only child explicitly.
        val view = inflater.inflate(R.layout.id_address_item, this, false)
        addView(view)

        run {
            // Remember the id of the first required child view that is missing
            var missingId = R.id.address_item_guideline
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.address_item_guideline) != null) {
                missingId = R.id.address_item_delete_button
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.address_item_delete_button)
                if (imageView != null) {
                    missingId = R.id.address_item_first_name_label
                    val subtitleLabel = ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.address_item_first_name_label)
                    if (subtitleLabel != null) {
                        missingId = R.id.address_item_last_name_label
                        val titleLabel = ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.address_item_last_name_label)
                        if (titleLabel != null) {
                            // The inflated root is cast to CutCornerView. A layout with another
                            // root type fails here with ClassCastException.
                            binding = PriceBadgeBinding(view as CutCornerView, imageView, subtitleLabel, titleLabel)

                            // Indices 2 and 1 are localization keys, and index 0 is an image
                            // resource, which defaults to 0 when unset.
                            binding.accLabel.setTextByKey(arr.getString(2))
                            binding.zeroEmissionAreasLabel.setTextByKey(arr.getString(1))
                            binding.navigationButton.setImageResource(arr.getResourceId(0, 0))
                            arr.recycle()
                            return@run
                        }
                    }
                }
            }
            val name = view.resources.getResourceName(missingId)
            // The exception carries the resource name rather than the numeric id, which makes the
            // missing view easy to identify.
            throw NullPointerException("Missing required view with ID: $name")
        }
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // Keeps accLabel's own alpha equal to the container's alpha. binding must already be set
        // when this runs.
        binding.accLabel.alpha = alpha
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Mirrors the container's visibility onto accLabel itself.
        binding.accLabel.visibility = visibility
    }
}
