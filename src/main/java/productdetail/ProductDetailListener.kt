package productdetail

/**
 * What the product detail screen tells its toolbar and fragments: toolbar title and subtitle, the
 * title of the loaded product, the container of overlays and its theme.
 */
interface ProductDetailListener {
    val toolbarTitle: String
    val toolbarSubtitle: String
    val productTitle: String
    val overlayContainerId: Int
    fun getThemeResource(): Int
}
