/*
 * A localizable toolbar whose background comes from a styled drawable attribute or a default
 * color, and can later be recolored from userMode. The userMode setter maps null to REGULAR and
 * rebuilds the background only when the mode actually changes. Init also applies the title style
 * and sets the title from a key read from attributes.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import app.camera.CameraCompat
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import toolbar.LocalizableToolbar
import app.ui.common.ActivityHost

class AdvancedToolbar(context: Context, attrs: AttributeSet) :
        LocalizableToolbar(context, attrs) {

    var userMode: ActivityHost? = ActivityHost.REGULAR
        set(value) {
            // The comparison uses the normalized value, so assigning the current mode or null
            // while already REGULAR leaves the background untouched.
            if (userMode != (value ?: ActivityHost.REGULAR))
                setBackgroundColor(value ?: ActivityHost.REGULAR)
            field = value ?: ActivityHost.REGULAR
        }

    init{
        val styled = context.theme.obtainStyledAttributes(attrs, R.styleable.ToolbarBackground, 0, 0)
        val custom_background = styled.getDrawable(0)
        styled.recycle()
        // Fallback used when index 0 of the styleable holds no drawable.
        background = custom_background ?: ColorDrawable(ContextCompat.getColor(context, R.color.bgroup_gradient_start))

        titleTextAppearance = R.style.ToolbarTitleStyle
        titleTextView?.setTextAppearance(context, titleTextAppearance)

        LocalizationManager.setKeyFromAttributes(this, attrs)
        // In the layout editor the key is shown as plain text; otherwise it goes through
        // localization.
        if (isInEditMode) {
            setText(textKey)
        } else {
            setTextByKey(textKey)
        }
    }

    private fun setBackgroundColor(mode: ActivityHost) {
        val colorResource = CameraCompat.colorForMode(mode)

        val color = ContextCompat.getColor(context, colorResource)
        background = ColorDrawable(color)
    }
}
