package eu.galdarex.bgrouplibrary.activities.newfeatures

import app.binding.ProductGalleryBinding
import app.common2.CommonUtils
import app.gift.DialogClickAction
import app.ui2.DismissDialogListener
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import features.NewFeaturesPagerAdapter

/**
 * Shows the new-feature pages once the app version is saved. A page with no components leaves
 * the screen; a failure removes the progress and shows the error with a retry (loadAppVersion).
 */
class NewFeaturesResultHandler(val activity: NewFeaturesActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>
        if (resource.state.success) {
            val page = resource.data as CmsContentPage?
            val binding = activity.sessionHolder as ProductGalleryBinding
            val viewPager = binding.viewPager
            // Invisible rather than gone keeps the pager in the layout while it is set up.
            viewPager.inVisible()
            if (page != null) {
                val components = page.components
                if (components != null && !components.isEmpty()) {
                    viewPager.adapter = NewFeaturesPagerAdapter(activity.supportFragmentManager, components, null)
                    activity.setupPager(components.size)
                } else {
                    activity.onBackPressed()
                }
            }
        } else {
            // Same tag as loadAppVersion's progress fragment.
            activity.removeProgressFragment("LOADING")
            CommonUtils.showMessage(
                activity,
                CommonUtils.getErrorMessage(
                    resource,
                    LocalizationManager.getLocalizedString("common_error").toString()
                ),
                DialogClickAction(activity, 10),
                DismissDialogListener(2)
            )
        }
    }
}
