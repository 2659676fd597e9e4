package vouchers

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.repository.GiftCampaignData
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Forwards the data of a loaded gift campaign result into [target], which the gifts row reads; a
 * failed or empty result forwards null.
 */
class VouchersCallback(val target: MutableLiveData<GiftCampaignData?>, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val result = value as ResultWrapper<*>?
        target.postValue(if (result != null && result.state.success) result.data as GiftCampaignData? else null)
    }
}
