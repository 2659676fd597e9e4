package app.click

import app.common2.CommonUtils
import app.util2.AppUtils
import bindings.ChildItemBinding
import eu.galdarex.bgrouplibrary.activities.user.AccountOneTimePasswordActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Result of setting a new password after a one-time password: the progress layout is hidden in
 * both outcomes; success closes the screen, failure shows the error (common_error as fallback).
 */
class OneTimePasswordResult(
    val binding: ChildItemBinding,
    val activity: AccountOneTimePasswordActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>
        AppUtils.setGone(binding.progressLayout.root)
        if (wrapper.state.success) {
            activity.finish()
        } else {
            val fallback = LocalizationManager.getText("common_error").toString()
            CommonUtils.showMessage(activity, CommonUtils.getErrorMessage(wrapper, fallback), null, null)
        }
    }
}
