package eu.galdarex.bgrouplibrary.activities.order.detail

/**
 * Host of loads that report their start and end (the order detail screen counts the running ones)
 * and hears when a fragment it shows stops.
 */
interface LoadingListener {
    fun onLoadingStarted()

    fun onLoadingFinished(error: Boolean)

    fun onFragmentStop()
}
