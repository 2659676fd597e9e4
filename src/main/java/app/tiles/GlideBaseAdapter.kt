/*
 * A delivery-mode adapter that holds a Glide RequestManager. Only the Fragment constructor sets
 * it, so the Context constructor leaves requestManager uninitialized until a caller assigns it.
 */
package app.tiles

import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import modules.AppModules

abstract class GlideBaseAdapter : BaseDeliveryModeAdapter {

    lateinit var requestManager: RequestManager

    constructor(owner: Fragment, itemClickListener: AdapterCallbacks) : super(owner.context, itemClickListener) {
        val retriever = lazy(AppModules.requestManagerRetriever)
        val context = owner.requireContext()
        requestManager = retriever.value.get(context)
    }

    constructor(context: Context, itemClickListener: AdapterCallbacks) : super(context, itemClickListener)

}
