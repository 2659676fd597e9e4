/*
 * Runs a list of checkout validators, shows or hides each one's error, and can scroll to the first
 * failing one.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View
import androidx.core.widget.NestedScrollView

class CheckoutMissingValueController: ValidateController {
    override var ranking = -1
    override var baseView: View? = null
    override var root: View? = null
    override var enableValidation = false
    override var scrollView: NestedScrollView? = null
    var validators = mutableListOf<Validator?>()

    override fun scrollToFirstInValidateValidator(){
        // Only the first failing validator is checked; if its baseView is null, nothing scrolls.
        validators.firstOrNull { it?.validate() == false }?.baseView?.let {
            scrollView?.fling(0)
            scrollView?.smoothScrollTo(0, it.top)
        }
    }

    override fun validate(): Boolean {
        if(!enableValidation) return true
        validators.forEach {
            // A null entry counts as valid, because null?.validate() is null, which is not false.
            if(it?.validate() != false) {
                it?.hideErrorMessage()
            } else {
                it?.showErrorMessage()
            }
        }
        // Each validator's validate() runs again here, after the pass above.
        return validators.all { it?.validate() != false }
    }

    override fun addValidator(validator: Validator): ValidateController {
        validators.add(validator)
        return this
    }
}
