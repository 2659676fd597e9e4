/*
 * Shows one product as a card in a dialog with its thumbnail, name, article id and live price,
 * plus a close button, an add-to-cart button and a details button. The product and user go through
 * the fragment arguments, and getters read them back on every access, so the card can be rebuilt
 * after recreation. onCreateView looks up every required child view and builds the binding.
 * onViewCreated then fills it, observes the price for the view's lifetime and wires the buttons.
 * The add-to-cart click runs a listener that the caller sets after construction.
 */
package eu.galdarex.bgrouplibrary.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bumptech.glide.manager.RequestManagerRetriever
import app.binding.ProductCardBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.PriceRepository
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import modules.AppModules
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Product card for a single product, with add-to-cart and details buttons. Product and user are
 * kept in the fragment arguments, so a dialog the fragment manager recreates still has them.
 */
class EquivalentProductDialog :
        DialogFragment {

    /**
     * Stays null until onCreateView finds every required view; onViewCreated uses a safe call, so
     * nothing is wired while it is null.
     */
    private var binding: ProductCardBinding? = null
    /**
     * Reads the argument on each access; requireArguments throws if the fragment has no arguments,
     * and the non-null cast fails if the "product" entry is absent.
     */
    private val product: Product
        get() = requireArguments().getSerializable("product") as Product
    /**
     * Nullable cast: null when the dialog was built with a null user or the entry is missing.
     */
    val user: User?
        get() = requireArguments().getSerializable("user") as User?
    private var onAddToCartClickedListener: (() -> Unit)? = null

    /** Used by the fragment manager to recreate the dialog from its arguments. */
    constructor() : super()

    /**
     * Product and User are stored with putSerializable, so both must be Serializable for this to
     * compile.
     */
    constructor(product: Product,
                user: User?) : super() {
        arguments = Bundle().apply {
            putSerializable("product", product)
            putSerializable("user", user)
        }
    }

    /**
     * Replaces any earlier listener, and null clears it. The listener is held only in this field,
     * not in the arguments, so a dialog recreated through the no-arg constructor has none until
     * this is called again.
     */
    fun setOnAddToCartClickedListener(onAddToCartClickedListener: (() -> Unit)?) {
        this.onAddToCartClickedListener = onAddToCartClickedListener
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The title feature is requested on the freshly created dialog, before the fragment places
        // its content view in it, because requestFeature must precede setting content.
        return super.onCreateDialog(bundle).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.product_card, container, false)
        // Bind the layout's views; the first one that is missing is reported.
        var missingId = R.id.button_add_to_cart
        val primaryButton = ViewLookup.findChildViewById<SimpleProgressButton>(view, R.id.button_add_to_cart)
        if (primaryButton != null) {
            missingId = R.id.button_details
            val secondaryButton = ViewLookup.findChildViewById<SimpleProgressButton>(view, R.id.button_details)
            if (secondaryButton != null) {
                missingId = R.id.article_id_text
                val titleText = ViewLookup.findChildViewById<TextViewFont>(view, R.id.article_id_text)
                if (titleText != null) {
                    missingId = R.id.thumbnail
                    val thumbnail = ViewLookup.findChildViewById<ThumbnailView>(view, R.id.thumbnail)
                    if (thumbnail != null) {
                        missingId = R.id.close_button
                        val imageView = ViewLookup.findChildViewById<ImageView>(view, R.id.close_button)
                        if (imageView != null) {
                            missingId = R.id.price_text_primary
                            val priceText = ViewLookup.findChildViewById<BasicPriceTextView>(view, R.id.price_text_primary)
                            if (priceText != null) {
                                missingId = R.id.price_text_secondary
                                val secondaryPriceText = ViewLookup.findChildViewById<BasicPriceTextView>(view, R.id.price_text_secondary)
                                if (secondaryPriceText != null) {
                                    missingId = R.id.scroll_view
                                    // The scroll view and the header text are only checked for
                                    // presence and are not passed into the binding.
                                    if (ViewLookup.findChildViewById<ScrollView>(view, R.id.scroll_view) != null) {
                                        missingId = R.id.product_name_text
                                        val footerText = ViewLookup.findChildViewById<TextViewFont>(view, R.id.product_name_text)
                                        if (footerText != null) {
                                            missingId = R.id.header_text
                                            if (ViewLookup.findChildViewById<TextViewLocalizable>(view, R.id.header_text) != null) {
                                                // Throws ClassCastException if the layout's root is
                                                // not a ConstraintLayout.
                                                val root = view as ConstraintLayout
                                                binding = ProductCardBinding(root, primaryButton, secondaryButton,
                                                        titleText, thumbnail, imageView, priceText,
                                                        secondaryPriceText, footerText)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the full resource name
        // of the first missing ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog and its window exist; the window is stretched to full width and
        // sized to its content in height.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and touches outside no longer dismiss the dialog, so only the buttons close
        // it.
        isCancelable = false

        binding?.apply {
            favIcon.setOnClickListener { dismiss() }

            // The lazy wrapper is read at once, so the provider runs here, on every view creation.
            val retriever: RequestManagerRetriever = lazy(AppModules.requestManagerRetriever).value
            // The upcast to Context selects Glide's Context overload of get, which yields a
            // request manager for the host activity.
            val requestManager = retriever.get(requireActivity() as Context)
            // Null when the product has no preview image; it is handed to loadUrl unchanged.
            val previewUrl = product.previewImage?.thumbNailUrl
            brandLogo.loadUrl(requestManager, previewUrl)
            productQuantity.text = product.name
            productName.text = product.articleId

            // Observed with viewLifecycleOwner, so updates stop when the dialog's view is
            // destroyed. Each emitted value sets vertical orientation and then the price.
            PriceRepository
                    .getInstance(requireContext().applicationContext)
                    .fetchPrice(1, product.articleId)
                    .observe(viewLifecycleOwner,
                            Observer<Any?> {
                                price.setOrientationVertical(true)
                                price.setPrice(it)
                            })

            // The dialog is dismissed before the listener runs; if no listener is set, the click
            // only dismisses.
            btnPlus.setOnClickListener {
                dismiss()
                onAddToCartClickedListener?.invoke()
            }

            // If the host activity is not a BaseActivity, the safe cast yields null and the dialog
            // closes without opening the details screen.
            btnMinus.setOnClickListener {
                dismiss()
                (requireActivity() as? BaseActivity)?.startActivityAnimated(
                        ProductDetailsActivity.createSuggestIntent(
                                requireContext(),
                                product,
                                true))
            }
        }
    }
}
