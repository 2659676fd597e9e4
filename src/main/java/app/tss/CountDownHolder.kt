package app.tss

import androidx.lifecycle.MutableLiveData

/**
 * Countdown state of one customer row: the running timer, what to do when it ends, and the live
 * data that receives the remaining time as text.
 */
class CountDownHolder(val remaining: MutableLiveData<String>) {
    var countDownTimer: Any? = null
    var payload: (() -> Unit)? = null
}
