/*
 * Supplies a new ReceiverRepository for each context it is invoked with.
 */
package eu.galdarex.bgrouplibrary.repository.receivers

import android.content.Context

internal object ReceiverFactory : (Context) -> ReceiverRepository {
    override fun invoke(context: Context): ReceiverRepository {
        return ReceiverRepository(context)
    }
}
