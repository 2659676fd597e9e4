/*
 * Declares a Validator that gathers other validators, can switch validation off, and scrolls its
 * NestedScrollView to the first failing one.
 */
package eu.galdarex.bgrouplibrary.utils

import androidx.core.widget.NestedScrollView

interface ValidateController : Validator {
    var scrollView: NestedScrollView?
    fun addValidator(validator: Validator): ValidateController
    var enableValidation: Boolean
    fun scrollToFirstInValidateValidator()
}
