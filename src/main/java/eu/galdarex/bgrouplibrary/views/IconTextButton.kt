/*
 * A horizontal button made of an icon and a text. On construction it inflates its binding into
 * itself and fills the icon and text from the `IconTextButton` attributes given in XML.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ButtonIconTextBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class IconTextButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        ButtonIconTextBinding.inflate(LayoutInflater.from(context), this, true).apply {
            val TypedArray = context
                .getTheme()
                .obtainStyledAttributes(
                    attrs,
                    R.styleable.IconTextButton,
                    0,
                    0
                )
            // Index 1 holds the text, which is used as a localization key; without it the text
            // view is gone.
            if (TypedArray.hasValue(1)) {
                buttonText.setText(
                    LocalizationManager.localize(
                        TypedArray.getString(1)
                    ).toString()
                )
            } else {
                buttonText.visibility = GONE
            }
            // Index 0 holds a drawable resource; without it the icon keeps the image from the
            // layout.
            if (TypedArray.hasValue(0)) {
                buttonIcon.setImageResource(TypedArray.getResourceId(0, 0))
            }
            // The attribute array has to be recycled once it has been read.
            TypedArray.recycle()
        }

    }
}
