package eu.galdarex.bgrouplibrary.extensions.android

import android.view.View
import androidx.annotation.ColorRes

/**
 * The call form of View.backgroundTint with the view as first argument (as the risk assessment
 * detail adapter calls it): tints the view's background with the colour resource.
 */
fun backgroundTint(view: View?, @ColorRes colorId: Int) = view.backgroundTint(colorId)
