package eu.galdarex.bgrouplibrary.data.cms

/**
 * A screen that loads a CMS page for the DataConsumers it hosts; loadData fetches it (again).
 */
interface DataProvider {

    fun loadData()
}
