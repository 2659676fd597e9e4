/*
 * Shows a product's image, title, subtitle and price above an embedded documents child fragment,
 * with a documents button wired to a click dispatcher. The product arrives as a JSON string under
 * the PRODUCT argument and is parsed in onCreate, so it is set before onCreateView reads it.
 * onCreateView adds the child fragment once and loads the image through a Glide request manager.
 * It then fills the price view from the company, the current user and the product.
 */
package eu.galdarex.bgrouplibrary.fragments.scanner

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.gift.ClickDispatcher
import modules.AppModules
import app.ui.util.getPreviewImageUrl
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import com.google.gson.Gson
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.BernerProductDocumentFragment
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * Product documents fragment
 */
open class ProductDocumentsFragment : UserAwareFragment() {

    //region Properties -------------------------------------------------------
    lateinit var product: Product

    override fun getContainerId(): Int = R.id.activity_container_frame
    //endregion

    //region Methods ----------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        // This throws if the fragment has no arguments. Parsing happens before super.onCreate, so
        // the lateinit product is already set while the superclass creates the fragment.
        product = Gson().fromJson(arguments!!.getString("PRODUCT"),
            Product::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_product_documents, container, false)

        val productImage = view.findViewById<ThumbnailView>(R.id.productImage)
        val productTitle = view.findViewById<TextViewFont>(R.id.productTitle)
        val productSubtitle = view.findViewById<TextView>(R.id.productSubtitle)
        val productPriceProgress = view.findViewById<PriceProgress>(R.id.productPriceProgress)
        val documentsButton = view.findViewById<AppCompatButton>(R.id.documentsButton)

        // Inflate fragment
        try {
            // The child fragment manager restores its fragments after recreation, so a documents
            // fragment is added only when the container is empty. This avoids stacking a second
            // copy.
            if (childFragmentManager.findFragmentById(R.id.documentsContainer) == null) {
            // The fragment is created through its no-argument constructor and tagged with its
            // simple class name.
            val documentsFragment: Fragment = BernerProductDocumentFragment::class.java.newInstance()
            val currentFragment =
                childFragmentManager.beginTransaction().add(
                    R.id.documentsContainer,
                    documentsFragment,
                    documentsFragment.javaClass.simpleName
                )
            commitTransaction(currentFragment)
            }
        } catch (e: Exception) {
            // A failure is only logged; the rest of the view is still filled and returned.
            Log.e("ProductDocumentsFragment", "Could not add documents fragment", e)
        }

        // The lazy value is read at once, so the retriever is resolved on every view creation. The
        // RequestManager it returns is obtained for this fragment's context.
        val requestManagerRetriever = lazy(AppModules.requestManagerRetriever)
        val glideRequestManager: RequestManager =
            (requestManagerRetriever.value as RequestManagerRetriever).get(requireContext())
        productImage.loadUrl(glideRequestManager, getImage(product))
        productTitle.text = product.title
        productSubtitle.text = product.subTitle
        productPriceProgress.let { entry ->
            entry.setTaxVisibility(
                PriceProgress.showsNetGrossToggle(context))
            // Prices depend on the company from CompanyRepository and the user held by the
            // superclass; the price text is then restyled with the red price style.
            entry.postProductUpdate(CompanyRepository.getInstance(context).company, user, product,
                null, false)
            entry.priceTextView.textView.setTextAppearance(context,
                R.style.Bstyle_Product_Price_Red)
        }
        documentsButton.setOnClickListener(onClickListener)
        return view
    }

    /**
     * Property initializers run at construction, so this listener already exists when onCreateView
     * attaches it to the button.
     */
    private val onClickListener: View.OnClickListener = ClickDispatcher(this, 10)


    /**
     * The preview URL wins; otherwise the first image's url is used, and an empty string when the
     * product has no first image. Example: no preview and no images gives "", which is passed to
     * loadUrl unchanged.
     */
    private fun getImage(product: Product): String? {
        val baseImg = getPreviewImageUrl(product)
        if (baseImg != null) return baseImg
        val firstImage = product.firstImage
        return if (firstImage != null) firstImage.url else ""
    }
    //endregion
}
