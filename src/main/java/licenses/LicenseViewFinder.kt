/*
 * Resolves one view-related object from a root view each time it is invoked, chosen by the index
 * given at construction. Indexes 0 to 16 return a single child found with findViewById, which may
 * be null when the id is absent. Index 17, and every index not listed, builds a binding object
 * from a chain of required descendants and throws as soon as one is missing. Nothing is cached, so
 * each call repeats the lookups.
 */
package licenses

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ThumbnailItemBinding
import app.binding.ThumbnailRowBinding
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.TriStateCheckbox

/**
 * Holds only the root and the selector. The result type depends on the index, so callers must cast
 * the Any? result to whatever that index yields.
 */
class LicenseViewFinder(
	private val view: View,
	private val index: Int
) : Function0<Any?> {
	override fun invoke(): Any? {
		return when (index) {
			// Several indexes share an id: 5 and 10 both find product_image, and 6 and 16 both
			// find product_name. Each index looks the view up again in the same root.
			0 -> view.findViewById<AppCompatTextView>(R.id.switch_collapse)
			1 -> view.findViewById<AppCompatTextView>(R.id.switch_showmore)
			2 -> view.findViewById<AppCompatTextView>(R.id.switch_recalc_vat)
			3 -> view.findViewById<CartAmountButtonView>(R.id.amount_button)
			4 -> view.findViewById<ImageView>(R.id.amountText)
			5 -> view.findViewById<ThumbnailView>(R.id.product_image)
			6 -> view.findViewById<TextView>(R.id.product_name)
			7 -> view.findViewById<TextView>(R.id.product_price)
			8 -> view.findViewById<CutCornerView>(R.id.cornerText)
			9 -> view.findViewById<AppCompatImageView>(R.id.arrow)
			10 -> view.findViewById<ThumbnailView>(R.id.product_image)
			11 -> view.findViewById<TextView>(R.id.product_price)
			12 -> view.findViewById<AppCompatImageView>(R.id.copyIconView)
			13 -> view.findViewById<AppCompatImageView>(R.id.editIconView)
			14 -> view.findViewById<CustomProgressBar>(R.id.itemProgressBar)
			15 -> view.findViewById<TextView>(R.id.lookupCodeView)
			16 -> view.findViewById<TextView>(R.id.product_name)
			17 -> {
				// res tracks the id that is looked up, so the error names the missing view
				var res: Int = R.id.product_image
				val rootView = view
				// The lookups run in a fixed order and stop at the first null. For example, when
				// check_row is absent, res still holds R.id.check_row, so the message names that
				// view rather than any later one.
				val productImage: ThumbnailView? = BaseDecoder.findDescendantView(rootView, res) as ThumbnailView?
				if (productImage != null) {
					res = R.id.check_row
					val checkView: AppCompatImageView? = BaseDecoder.findDescendantView(rootView, R.id.check_row) as AppCompatImageView?
					if (checkView != null) {
						res = R.id.new_icon
						val newIcon: AppCompatImageView? = BaseDecoder.findDescendantView(rootView, R.id.new_icon) as AppCompatImageView?
						if (newIcon != null) {
							res = R.id.product_reference
							// product_reference must exist before the binding is built, yet the
							// FrameLayout found here is not passed to it.
							if ((BaseDecoder.findDescendantView(rootView, R.id.product_reference) as FrameLayout?) != null) {
								res = R.id.row_checkbox
								val rowCheckbox: TriStateCheckbox? = BaseDecoder.findDescendantView(rootView, R.id.row_checkbox) as TriStateCheckbox?
								if (rowCheckbox != null) {
									res = R.id.text_name
									val nameView: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.text_name) as TextViewFont?
									if (nameView != null) {
										res = R.id.text_price
										val priceView: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.text_price) as TextViewFont?
										if (priceView != null) {
											res = R.id.additional_info
											val additionalInfo: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.additional_info) as TextViewFont?
											if (additionalInfo != null) {
												res = R.id.retailprice
												val retailPrice: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.retailprice) as TextViewFont?
												if (retailPrice != null) {
													// The root itself is cast to CutCornerView, so a
													// root of another type fails with a
													// ClassCastException even when every child is
													// present.
													return ThumbnailItemBinding(
														view as CutCornerView,
														productImage,
														checkView,
														newIcon,
														rowCheckbox,
														nameView,
														priceView,
														additionalInfo,
														retailPrice
													)
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached only when some lookup returned null. getResourceName turns the id held
				// in res into its full resource name for the message.
				val missingId: String = view.getResources().getResourceName(res)
				throw NullPointerException("Missing required view with ID: " + missingId)
			}
			else -> {
				// res tracks the id that is looked up, so the error names the missing view
				var res: Int = R.id.product_image
				val rootView = view
				// Covers every index other than 0 to 17, negative ones included. Its chain is
				// shorter and skips check_row, new_icon, row_checkbox and text_name.
				val productImage: ThumbnailView? = BaseDecoder.findDescendantView(rootView, res) as ThumbnailView?
				if (productImage != null) {
					res = R.id.product_reference
					if ((BaseDecoder.findDescendantView(rootView, R.id.product_reference) as FrameLayout?) != null) {
						res = R.id.text_price
						// The views found at text_price, additional_info and retailprice go into
						// the binding in that order, whatever the local names say.
						val nameView: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.text_price) as TextViewFont?
						if (nameView != null) {
							res = R.id.additional_info
							val priceView: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.additional_info) as TextViewFont?
							if (priceView != null) {
								res = R.id.retailprice
								val additionalInfo: TextViewFont? = BaseDecoder.findDescendantView(rootView, R.id.retailprice) as TextViewFont?
								if (additionalInfo != null) {
									return ThumbnailRowBinding(view as CutCornerView, productImage, nameView, priceView, additionalInfo)
								}
							}
						}
					}
				}
				val missingId: String = view.getResources().getResourceName(res)
				throw NullPointerException("Missing required view with ID: " + missingId)
			}
		}
	}
}
