package app.consent.ui

import androidx.lifecycle.MutableLiveData

/**
 * Hands a consent or load result on to the LiveData its owner observes (owner is the view model
 * the result belongs to; kind tells the creating sites apart).
 */
class ConsentCallbackLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val liveData: MutableLiveData<Any?>?,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        liveData?.postValue(result)
    }
}
