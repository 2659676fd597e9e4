package eu.galdarex.bgrouplibrary.activities.chemical

import app.ui3.ProtectiveProductState

/**
 * Tab choice of the risk assessment detail: the chosen tab is stored before buildDetailItems so
 * the rebuild lists its products.
 */
class ProtectiveTabSelection(val activity: ChemicalRiskAssessmentDetailActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        activity.run {
            adapter.tag = p1 as ProtectiveProductState
            buildDetailItems()
        }
    }
}
