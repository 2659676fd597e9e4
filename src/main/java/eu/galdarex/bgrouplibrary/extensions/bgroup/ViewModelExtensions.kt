/*
 * Observes the notification bar data loaded by the CMS content page view model and shows each
 * emitted value on the bar. It does nothing when the view model, lifecycle owner or bar is null.
 */
@file:JvmName("ViewModelExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import androidx.lifecycle.LifecycleOwner

import eu.galdarex.bgrouplibrary.viewmodels.cms.CmsContentPageViewModel
import eu.galdarex.bgrouplibrary.views.cms.NotificationBar

fun CmsContentPageViewModel?.fetchNotificationBarData(
    lifecycleOwner: LifecycleOwner?,
    notificationBar: NotificationBar?
) {
    if (this != null && lifecycleOwner != null && notificationBar != null) {
        loadDataForNotificationBar().observe(lifecycleOwner) { data ->
            notificationBar.show(data)
        }
    }
}
