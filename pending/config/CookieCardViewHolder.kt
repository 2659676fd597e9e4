/*
 * Styles one consent card when its holder is created. The init block resolves the title, divider
 * and body views, themes both text views, and gives the card a bordered rectangle background. The
 * adapter later writes text into the two public text views, while the divider stays private.
 */
package config


import eu.galdarex.bgrouplibrary.R
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.usercentrics.sdk.ui.components.UCTextView
import app.theme.ThemeData
import util.dpToPx

internal class CookieCardViewHolder(theme: ThemeData, view: View) : RecyclerView.ViewHolder(view) {

    val cookieCardTitle = lazy { view.findViewById<UCTextView>(R.id.cookie_card_title) }
    private val cookieCardTitleDivider = lazy { view.findViewById<View>(R.id.cookie_card_title_divider) }
    val cardContent = lazy { view.findViewById<UCTextView>(R.id.card_content) }

    init {
        cookieCardTitle.value.l(theme)
        cardContent.value.l(theme)

        // This colour may be null. In that case the title keeps its layout background and the card
        // fill falls back to white.
        val background: Int? = theme.colorPalette.layerBackgroundColor
        background?.let { bgColor: Int ->
            cookieCardTitle.value.setBackgroundColor(bgColor)
        }

        val gradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(background ?: Color.WHITE)
            // The 1dp border is converted to pixels for this device. It uses the same colour that
            // is applied to the divider below.
            setStroke(1.dpToPx(view.context), theme.colorPalette.tabsBorderColor)
        }

        view.background = gradientDrawable
        cookieCardTitleDivider.value.setBackgroundColor(theme.colorPalette.tabsBorderColor)
    }
}
