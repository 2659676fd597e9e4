/*
 * When invoked, collects the non-null, non-blank codes of productList and passes them with the
 * session's user to productService.onAdded. It observes the result so that CartResultHandler can
 * call onSuccess or onError.
 */
package eu.galdarex.bgrouplibrary.tools

import androidx.lifecycle.LifecycleOwner
import app.binding.TaggedHolder
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import observers.ChangeListener

class ProductCodesLoader(
    private val productList: List<Product?>,
    private val productService: OAuthSettings,
    private val userSession: TaggedHolder,
    private val owner: LifecycleOwner?,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val codes = productList
            .filter { it?.code != null && !it.code.isBlank() }
            .map { it!!.code }

        // owner must not be null and userSession.secondary must hold a User; an empty code list is
        // still sent.
        productService
            .onAdded(userSession.secondary as User, codes)
            .observe(owner!!, ChangeListener(19, CartResultHandler(onSuccess, onError)))
    }
}
