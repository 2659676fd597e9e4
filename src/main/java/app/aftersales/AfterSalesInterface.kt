package app.aftersales

/**
 * The after-sales process host as its step fragments see it: moves on from a finished page, or
 * goes back one step.
 */
interface AfterSalesInterface {
    fun handleNext(currentPage: Int)

    fun navigateBack()
}
