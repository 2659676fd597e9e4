/*
 * Combines a progress button and a CutCornerView into one widget inflated from a layout, with the
 * split between them set by a guideline whose percent can come from XML. Construction first reads
 * this widget's own attributes, then reads the same XML against the button's styleable and hands
 * that set to the button. Both kinds of attributes can therefore be given on one tag. Text, key
 * and format-argument calls go straight to the button, and the corner color goes to the corner
 * view. Touches on the corner view are forwarded to the button, so the whole widget responds as
 * one button.
 */
package eu.galdarex.bgrouplibrary.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.LocalizedString
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton.ButtonColor as ButtonColorStyle
import eu.galdarex.bgrouplibrary.views.localization.LocalizableView

/**
 * The lint check is suppressed because the corner view's touch listener forwards events without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class CutCornerViewProgressButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), LocalizableView {

    companion object {
        /**
         * Passed as defStyleAttr, so no default style attribute is looked up.
         */
        const val defaultValue = 0
    }

    val button: SimpleProgressButton
    val cornerView: CutCornerView

    /**
     * Delegated to the inner button, which handles localization for this widget.
     */
    override val applicationContext: Context
        get() = button.applicationContext

    init {
        // Inflated with this widget as parent, so the returned view is this widget itself and the
        // lookups below find its children.
        val v = LayoutInflater.from(context).inflate(R.layout.widget_cut_corner_progress_button, this)
        button = v.findViewById(R.id.cutButtonTextView)
        val guideline = v.findViewById<Guideline>(R.id.cutButtonGuideline)
        cornerView = v.findViewById(R.id.cutButtonCornerView)

        button.setButtonColor(ButtonColorStyle.CCV_ACCENTED)
        button.setActiveButtonColor(R.color.ccv_accent)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.cut_corner_view_progress_button, 0, 0)
        if (a.hasValue(R.styleable.cut_corner_view_progress_button_buttonTextKey)) {
            button.setTextByKey(a.getString(R.styleable.cut_corner_view_progress_button_buttonTextKey))
        }
        if (a.hasValue(R.styleable.cut_corner_view_progress_button_buttonRatio)) {
            // The guideline's params are changed in place. guidePercent sets where the guideline
            // splits the widget, for example 0.75 places it at three quarters.
            val params = guideline.layoutParams as LayoutParams
            params.guidePercent = a.getFloat(
                R.styleable.cut_corner_view_progress_button_buttonRatio, 0.75f
            )
        }
        if (a.hasValue(R.styleable.cut_corner_view_progress_button_backgroundColor)) {
            setCornerBackgroundColor(
                a.getColor(
                    R.styleable.cut_corner_view_progress_button_backgroundColor,
                    ContextCompat.getColor(context, R.color.ccv_primary)
                )
            )
        }
        a.recycle()

        // The button's colors are set above, before these XML attributes reach applyAttributes.
        val b = context.theme.obtainStyledAttributes(attrs, R.styleable.simple_progress_button, defaultValue, 0)
        button.applyAttributes(context, b)
        b.recycle()
        AppUtils.setVisibleOrGone(button, true)
        button.setTextColor(R.color.ccvt_primary)

        // touches on the corner area are handed to the button
        cornerView.setOnTouchListener { _, event -> button.onTouchEvent(event) }
    }

    override fun setText(text: CharSequence?) {
        button.setText(text)
    }

    override fun setText(text: LocalizedString?) {
        button.setText(text)
    }

    fun setCornerBackgroundColor(color: Int) {
        // The CutCornerView setter invalidates, so the new fill appears on its next draw.
        cornerView.canvasColor = color
    }

    fun setFormatArgs(otherFormatArgs: Array<out Any>?) {
        button.setFormatArgs(otherFormatArgs)
    }

    override fun setKey(key: String?) {
        button.setKey(key)
    }

    fun setTextByKey(key: String?) {
        button.setTextByKey(key)
    }

}
