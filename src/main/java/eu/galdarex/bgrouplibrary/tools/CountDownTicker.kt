package eu.galdarex.bgrouplibrary.tools

import android.os.CountDownTimer
import app.tss.CountDownHolder
import java.util.Locale

/**
 * Counts down to the end of a customer's transfer window: every second the remaining time goes to
 * the holder's live data as "HH:mm:ss"; at the end the holder's payload runs.
 */
class CountDownTicker(private val holder: CountDownHolder, millis: Long) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        holder.remaining.postValue(
            String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        )
    }

    override fun onFinish() {
        holder.countDownTimer = null
        holder.payload?.invoke()
    }
}
