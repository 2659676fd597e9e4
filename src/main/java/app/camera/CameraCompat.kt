package app.camera

import android.graphics.Path
import app.ui.common.ActivityHost
import eu.galdarex.bgrouplibrary.R


// Its camera, ML Kit, media-clock and okio parts were library-internal (CameraX quirks, ML Kit
// components, ExoPlayer); nothing of the app used them.
class CameraCompat {


    companion object {
        
        @JvmStatic
        fun colorForMode(mode: ActivityHost?): Int {
            // A null mode maps to -1, which gives the default colour.
            val index = when (mode) { ActivityHost.CC_LOGIN -> 1; ActivityHost.TSS_MODE -> 2; else -> -1 }
            return when (index) {
                1 -> R.color.mode_color_1
                2 -> R.color.mode_color_2
            else ->
                R.color.colorAccent
            }
        }

        @JvmStatic
        fun createLine(fromX : Float, fromY: Float, toX: Float, toY : Float)
        : Path{
            
            val path = Path()
            path.moveTo(fromX, fromY)
            path.lineTo(toX , toY)
            return path
        }
    }
}
