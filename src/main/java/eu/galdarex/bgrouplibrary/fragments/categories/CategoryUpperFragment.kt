/*
 * Shows one category: a collapsing header with its image and title, a list of its subcategories
 * and, when asked, a child fragment with recommendations. onCreate decodes the category from the
 * CATEGORY JSON argument and starts a catalog fetch, whose answer goes to a
 * FragmentResponseHandler. setCategories then places the subcategories in the list behind a header
 * row. onCreateView binds the header views, fills in the image and title, and prefetches
 * subcategory images into the shared map that the click listener and setCategoryTitleImage read
 * back. A change of user repeats the fetch, because the catalog version depends on the user.
 */
package eu.galdarex.bgrouplibrary.fragments.categories

import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.util2.AppUtils
import app.ui2.ProgressStateProvider as FragmentRequestListener
import app.ui2.FragmentResponseHandler
import app.ui2.LayoutManagerType
import app.callbacks2.CategoryUpperAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.session.CategoryUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy
import com.calvitro.mobile.lib.commerce.query.QueryCatalog
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import app.ui.common.ApiClient
import app.ui.common.LocalizedStrings
import app.ui.common.ProgressIndicatorHelper
import androidx.core.view.ViewCompat
import java.util.ArrayList

open class CategoryUpperFragment : CategoryCommonFragment<CategoryUpperAdapter, CategoryHierarchy>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Every lookup here needs the layout from getLayoutResourceId. The app bar is the one
        // exception: it is found on the hosting activity, not in this view.
        teaserContainer = view!!.findViewById(R.id.category_collapsing_view)
        titleView = view.findViewById(R.id.item_category_header_text_view)

        val recyclerView = getRecyclerView()

        ViewCompat.setNestedScrollingEnabled(recyclerView, false)

        collapsingImageView = view.findViewById(R.id.category_collapsing_image_view)
        recommendationContainer = view.findViewById(R.id.recommendationContainer)
        view.findViewById<AppCompatImageView>(R.id.fragment_not_network_available_error_icon).setImageResource(R.color.timebox_collection_image)
        appBarLayout = requireActivity().findViewById<View>(R.id.appbar) as AppBarLayout

        initView()

        // At this point categoryHierarchy is still the one decoded from the arguments, so only the
        // subcategories it was given are prefetched.
        downloadSubcategoryTeaserImages(categoryHierarchy)

        AppUtils.disableClipAndApplyInsets(getRecyclerView())
        return view
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_category
    }

    private fun initView() {
        setCategoryTitleImage(categoryHierarchy)
        setTeaser(categoryHierarchy)
    }

    open fun isCategoryImageVisible() = true

    override fun getLayoutManagerType(): LayoutManagerType {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = requireArguments()
        val string = args.getString("CATEGORY", null)
        // Gson returns null for a missing argument. loadCategories then falls back to the main
        // category id from the localized strings.
        categoryHierarchy = Gson().fromJson(string, CategoryHierarchy::class.java)
        loadCategories(categoryHierarchy)
        super.onCreate(savedInstanceState)
    }

    override fun getPageIconResource(): Int {
        return R.drawable.bgroup_icons_kategories_small_inactive
    }

    override fun getPageIconResourceSelected(): Int {
        return R.drawable.bgroup_icons_kategories_small_active
    }

    override fun getPageTitleKey(): String? {
        return "tab_bar_category"
    }

    private lateinit var appBarLayout: AppBarLayout
    var categoryHierarchy: CategoryHierarchy? = null
        private set
    private lateinit var collapsingImageView: ImageViewProgress
    private lateinit var recommendationContainer: FrameLayout
    private lateinit var teaserContainer: LinearLayout
    private lateinit var titleView: TextView

    private val requestListener: ProgressIndicatorHelper = FragmentRequestListener(this, 3)

    override fun createAdapter(): CategoryUpperAdapter {
        val listener = CategoryItemClickListener(this)
        // Requires categoryHierarchy to be non-null here.
        return CategoryUpperAdapter(this, listener, categoryHierarchy!!)
    }

    /**
     * Prefers the teaser image and falls back to the plain image, giving null for a null
     * hierarchy. This matches the key chosen when prefetching, so map lookups hit.
     */
    internal fun getImageUrl(categoryHierarchy: CategoryHierarchy?) = if (categoryHierarchy?.getDigitalTeaserImage1Url() != null) {
        categoryHierarchy.getDigitalTeaserImage1Url()
    } else {
        categoryHierarchy?.getImageUrl()
    }

    private fun loadCategories(categoryHierarchy: CategoryHierarchy?) {
        val query = QueryCatalog()
        val catalogUuid = LocalizedStrings.localize("url_path_catalog_id")
        val catalogVersionUuid = LocalizedStrings.localize("url_path_catalog_version_id")
        val categoryId = if (categoryHierarchy != null) categoryHierarchy.id else LocalizedStrings.localize("id_category_main")
        query.setCatalogId(catalogUuid)
        query.setCatalogVersionId(catalogVersionUuid)
        query.setCatalogCategoryId(categoryId)
        // A selected key account narrows the catalog to that account's UID; otherwise the full
        // version named "complete" is requested.
        query.setCatalogVersion(if (user?.isKeyAccountSelected == true)
            user?.keyAccountUID
        else
            "complete")

        ApiClient.client.fetchCategoryHierarchy(FragmentResponseHandler(this, 9),
                null, query, false, requestListener)
    }

    fun loadCategoryRecommendations() {
        val view = recommendationContainer

        AppUtils.setVisible(view)

        val fm = childFragmentManager
        val transaction = fm.beginTransaction()

        // Throws if no category was decoded.
        val id = categoryHierarchy!!.id
        val f = CategoryRecommendationsFragment()
        val bundle = Bundle()
        bundle.putString("CATEGORY_ID", id)
        f.arguments = bundle

        // Uses replace rather than add, so calling this again swaps in a new recommendations
        // fragment instead of stacking a second one.
        transaction.replace(R.id.recommendationContainer, f)
        transaction.commit()
    }

    private fun setCategoryTitleImage(category: CategoryHierarchy?) {
        AppUtils.setVisibleOrGone(collapsingImageView, isCategoryImageVisible())

        if (isCategoryImageVisible() && category != null) {
            val categoryImageUrl = getImageUrl(category)
            // A prefetched local file is used when it decodes. A missing map entry or an
            // unreadable file gives null, and the image is then loaded from the remote URL.
            val drawable = Drawable.createFromPath(CategoryCommonFragment.images[categoryImageUrl])
            if (drawable != null) {
                collapsingImageView.setImageDrawable(drawable)
            } else {
                val loader = ImageLoader.getInstance()
                val request = ImageRequest()
                request.placeholder = -1
                request.url = categoryImageUrl
                request.scaleType = ImageView.ScaleType.CENTER_CROP
                loader.load(this, request, collapsingImageView)
            }
        }
    }



    private fun setTeaser(category: CategoryHierarchy?) {
        val title = CategoryUtils.getDigitalTitle(category)
        // setTitle must run first, because the teaser's parent copies the title view's visibility
        // that setTitle has just set.
        setTitle(title)
        val parent = teaserContainer.parent
        val visible = titleView.visibility == View.VISIBLE
        if (parent is View) {
            val view = parent as View?
            AppUtils.setVisibleOrGone(view, visible)
        }
    }

    private fun setTitle(title: String?) {
        // Activation depends on the title being non-null, but visibility depends on it having
        // text. So an empty title activates the app bar yet hides both the title and the teaser.
        appBarLayout.isActivated = title != null
        val visible = StringUtils.hasText(title)
        AppUtils.setVisibleOrGone(titleView, visible)
        AppUtils.setTextIfNotNull(titleView, title)
    }

    open fun setCategories(categoryHierarchy: CategoryHierarchy) {
        val newItemList = ArrayList<CategoryHierarchy>()
        // A synthetic header item always heads the list, and CategoryItemClickListener ignores
        // taps on it.
        val separator = CategoryHierarchy()

        separator.setCategoryHeader(true)
        newItemList.add(separator)

        // On the first call, the current category becomes its own main category: id A with no main
        // id gives main A. Each new subcategory then inherits A.
        if (this.categoryHierarchy?.mainCategoryId == null) {
            this.categoryHierarchy?.mainCategoryId = this.categoryHierarchy?.id
        }

        categoryHierarchy.subcategories.forEach {
            it.mainCategoryId = this.categoryHierarchy?.mainCategoryId
        }

        newItemList.addAll(categoryHierarchy.subcategories)
        setItems(newItemList)
        // Stored last, so the main-id lookup above still reads the previous hierarchy.
        this.categoryHierarchy = categoryHierarchy
    }

    override fun onUserChanged() {
        super.onUserChanged()
        loadCategories(categoryHierarchy)
    }
}
