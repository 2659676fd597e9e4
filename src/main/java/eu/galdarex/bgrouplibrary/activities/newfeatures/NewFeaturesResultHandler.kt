package eu.galdarex.bgrouplibrary.activities.newfeatures

import actions.ActivityAction
import app.common2.CommonUtils
import dialogactions.DismissAction
import eu.galdarex.bgrouplibrary.data.cms.CmsContentPage
import eu.galdarex.bgrouplibrary.databinding.ActivityNewAppFeaturesBinding
import eu.galdarex.bgrouplibrary.extensions.android.inVisible
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import featurepager.FeaturePagerAdapter
import pagers.FeaturePageListener

/**
 * Shows the new-feature pages once the app version is saved; a page with no components moves
 * straight on, a failure shows the error with a retry.
 */
class NewFeaturesResultHandler(val activity: NewFeaturesActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>
        if (resource.state.success) {
            val page = resource.data as CmsContentPage?
            val binder = activity.binder as ActivityNewAppFeaturesBinding
            val viewPager = binder.viewPager
            // Invisible rather than gone keeps both views in the layout while the pager is set up.
            viewPager.inVisible()
            binder.loadingContainer.inVisible()
            if (page != null) {
                val components = page.components
                if (components != null && !components.isEmpty()) {
                    val pagesCount = page.components.size
                    val fragmentManager = activity.supportFragmentManager
                    val pageListener = FeaturePageListener(activity, pagesCount, 9)
                    viewPager.adapter = FeaturePagerAdapter(fragmentManager, page.components, pageListener)
                } else {
                    activity.goToNext(1)
                }
            }
        } else {
            activity.hideLoading(activity.screenTag)
            CommonUtils.showMessage(
                activity,
                CommonUtils.getErrorMessage(
                    resource,
                    LocalizationManager.getLocalizedString("common_error").toString()
                ),
                ActivityAction(activity, 10),
                DismissAction(2)
            )
        }
    }
}
