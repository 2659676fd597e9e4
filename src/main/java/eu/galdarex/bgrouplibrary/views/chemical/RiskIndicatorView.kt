package eu.galdarex.bgrouplibrary.views.chemical

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.R

/**
 * Shows a risk assessment's risk indicator as a coloured label: green for low, amber for medium
 * and red for high risk (any other text counts as high), drawn at the given size.
 */
class RiskIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setIndicator(risk: String?, size: Size) {
        if (risk == null) {
            text = null
            background = null
            return
        }
        val colorRes = when (RiskIndicator.get(risk)) {
            RiskIndicator.LOWRISK -> R.color.green500
            RiskIndicator.MEDIUMRISK -> R.color.neutralHighColor
            RiskIndicator.HIGHRISK -> R.color.statusRed
        }
        val textSizeSp = when (size) {
            Size.MICRO -> 10f
            Size.MINI -> 12f
            Size.SMALL -> 14f
            Size.MEDIUM -> 16f
        }
        val padding = (textSizeSp * resources.displayMetrics.density / 2).toInt()
        text = risk
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        setPadding(padding * 2, padding / 2, padding * 2, padding / 2)
        background = GradientDrawable().apply {
            cornerRadius = padding.toFloat()
            setColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
