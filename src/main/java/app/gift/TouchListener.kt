/*
 * Routes touch events to one of four behaviours chosen by kind, casting target to the view,
 * fragment or handler that kind expects. Kind 0 and every kind above 2 observe the touch without
 * consuming it, kind 1 consumes everything except a down press inside the cut corner, and kind 2
 * leaves the decision to DepartmentsFragment.
 */
package app.gift

import android.view.MotionEvent
import android.view.View
import app.otp.OtpHandler
import eu.galdarex.bgrouplibrary.fragments.DepartmentsFragment
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton

// kind selects which view's touch handling this instance performs
class TouchListener(val target: Any?, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val b = target

        return when (kind) {
            0 -> {
                val atm = b as CartAmountButtonView
                // Lifting or cancelling the press turns updates off. Returning false still lets
                // the view's own touch handling run.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    atm.updatesEnabled = false
                }
                false
            }

            1 -> {
                val vpb = b as CutCornerViewProgressButton
                // Only the down event is tested. With a corner view measured 40 high, a press at x
                // 10, y 30 passes both checks and is not consumed, while one at x 35, y 20 fails x
                // < y and is consumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // touches inside the cut corner are not consumed
                    if (event.getX() < vpb.cornerView.getMeasuredHeight() && event.getX() < event.getY()) {
                        return false
                    }
                }
                true
            }

            // The fragment's handleTouch decides whether the event is consumed.
            2 -> DepartmentsFragment.handleTouch(b as DepartmentsFragment, v, event)

            else -> {
                val handler = b as OtpHandler

                // A negative elapsed time, as when the system clock moves back, is treated like a
                // slow tap. resendEnabled is true again after onTapReset whatever the gap, and
                // lastTapTime restarts from the current clock.
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - handler.lastTapTime
                    // a tap more than 300 ms after the previous one runs with the flag cleared
                    if (elapsed < 0 || elapsed > 300) {
                        handler.resendEnabled = false
                    }
                    handler.onTapReset()
                    handler.resendEnabled = true
                    handler.lastTapTime = System.currentTimeMillis()
                }

                false
            }
        }
    }
}
