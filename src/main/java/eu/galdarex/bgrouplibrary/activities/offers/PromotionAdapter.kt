package eu.galdarex.bgrouplibrary.activities.offers

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.adapter.generic.Owner

abstract class PromotionAdapter : GenericAdapter {
    /**
     * Null until promotion() is called.
     */
    var prom: List<CrmPromotionData.CrmPromotionWsDTO.Entry>? = null

    constructor() : super()
    constructor(owner: Owner?) : super(owner)

    /**
     * Only replaces the reference and does not refresh the list; callers must trigger that
     * themselves.
     */
    fun promotion(prom: List<CrmPromotionData.CrmPromotionWsDTO.Entry>?) {
        this.prom = prom
    }

    /**
     * This method will be called when a button is clicked on the adapter, you can use this method in your adapter
     *
     * @param id : contains the id of the button clicked
     */
    override fun onButtonClicked(id: String?) {

    }


}
