package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

/**
 * The subscriptions' repository; one per application, obtained through the companion.
 */
class SubscriptionRepository private constructor(context: Context) : BaseRepository(context) {
    companion object : SingletonHolder<SubscriptionRepository, Context>(::SubscriptionRepository)
}
