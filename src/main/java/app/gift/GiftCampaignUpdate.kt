/*
 * Shows the result of a gift add-or-remove request on the gift layout. On success the content view
 * is shown at once. On failure an error dialog appears whose OK button (code 0) restores the
 * content and whose retry button runs the caller's callback.
 */
package app.gift

import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.GiftCampaignLayout

/** Shows the outcome of adding or removing a gift; on failure a dialog offers a retry. */
class GiftCampaignUpdate(

    private val campaignLayout: GiftCampaignLayout,
    private val repository: ResultWrapper<*>,
    private val retryAction: Function0<Unit>
) {
    fun update() {
        // On success the loading state is immediately replaced by the content. On failure it stays
        // visible until a dialog button is pressed.
        campaignLayout.giftAbstractOrderActions.showLoading()
        if (repository.state.success) {
            campaignLayout.giftAbstractOrderActions.showContent()
        } else {
            CommonUtils.showErrorDialog(
                    campaignLayout.context,
                    null,
                    LocalizationManager.localize("gift_campaign_error_message_adding_removing").toString(),
                DialogClickAction(this.campaignLayout, 0),
                LocalizationManager.localize("common_ok").toString(),
                DialogClickAction(retryAction),
                LocalizationManager.localize("common_retry").toString(),
                null,
                null,
                null,
                true
            )
        }
    }
}
