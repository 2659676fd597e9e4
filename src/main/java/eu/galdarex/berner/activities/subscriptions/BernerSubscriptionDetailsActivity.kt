/*
 * Supplies the subscription details screen with a Berner details adapter built from the
 * repository's sales company, this activity and the current user.
 */
package eu.galdarex.berner.activities.subscriptions

import app.ui.subscription.SubscriptionDetailsAdapter as BernerSubscriptionDetailsAdapter
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import app.subscriptions.list.SubscriptionDetailsAdapter

class BernerSubscriptionDetailsActivity : SubscriptionDetailsActivity() {

    override fun createAdapter(): SubscriptionDetailsAdapter {
        // The company is read again on every createAdapter call, through the application context.
        val company: SalesCompany = CompanyRepository.getInstance(applicationContext).company
        return BernerSubscriptionDetailsAdapter(
            company,
            this,
            currentUser
        )
    }

}
