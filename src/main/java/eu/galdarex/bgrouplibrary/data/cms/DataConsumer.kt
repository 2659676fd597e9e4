package eu.galdarex.bgrouplibrary.data.cms

/**
 * Shows data that a DataProvider has loaded, e.g. the campaigns of a CMS page.
 */
interface DataConsumer<T> {

    fun onData(data: T)
}
