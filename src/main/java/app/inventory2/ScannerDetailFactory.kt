/*
 * Produces a fresh result on each invoke: an adapter bound to the activity's Glide RequestManager,
 * or a view model through ViewDelegate.
 */
package app.inventory2

import android.content.Context
import app.inventory.InventoryViewModel
import com.bumptech.glide.manager.RequestManagerRetriever
import eu.galdarex.bgrouplibrary.activities.scanner.InventoryScannerDetailActivity
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import modules.AppModules
import app.binding.ViewDelegate

/**
 * Kind 0 builds the scanner list adapter, any other kind obtains the [InventoryViewModel].
 */
class ScannerDetailFactory(val activity: InventoryScannerDetailActivity, val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // A new lazy is built and read on every call, so the retriever initializer runs each
            // time before yielding the RequestManager for the activity as a Context.
            0 ->
                InventoryScannerAdapter(activity, lazy(AppModules.requestManagerRetriever).value.get(activity as Context))
            else ->
                ViewDelegate(activity).createViewModel(InventoryViewModel::class.java)
        }
    }
}
