/*
 * Resolves one view or view binding from rootView, selected by kind, and acts as the initializer
 * passed to Kotlin lazy, as in CartItemViewHolder. Most kinds are a single findViewById. Kinds 4,
 * 8 and 22 bind a layout by checking each required child in a fixed order, and kind 23 leaves that
 * to HeaderBinding.bind. Through lazy, the lookup runs on first access of the property, and a
 * lookup that throws is attempted again on the next access.
 */
package adapters


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardBinding
import app.binding.HeaderBinding
import app.binding.SettingsRowBinding
import app.binding.StatsBinding
import androidx.viewbinding.ViewBindings
import eu.galdarex.bgrouplibrary.views.CustomProgressBar
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.IconTextButton
import eu.galdarex.bgrouplibrary.views.PriceProgress
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.ThumbnailView
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView

/**
 * Implementing Function0 lets an instance go straight into lazy(); calling invoke directly repeats
 * the lookup every time.
 */
class ViewFinder(val rootView: View, val kind: Int)
    : Function0<Any?> {
    /**
     * (Kinds 5 and 6 looked up the consent SDK's own text views; they left with the SDK.)
     * Plain findViewById kinds return null when the id is absent. The binding kinds 4, 8 and 22
     * throw instead of returning a partial binding.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 to 3 back CartItemViewHolder's title, risk indicator, subtitle and price, in
            // that order.
            0 -> return rootView.findViewById<TextView>(R.id.tvPackagingDropdownItem)
            1 -> return rootView.findViewById<RiskIndicatorView>(R.id.tvRiskIndicator)
            2 -> return rootView.findViewById<TextView>(R.id.tvArt)
            3 -> return rootView.findViewById<TextView>(R.id.tvPreis)
            4 -> {
                // Binds the layout by hand and reports the first missing child view.
                val view = rootView
                // id always names the child about to be checked, so a failed check leaves it
                // pointing at that child. For example, if stats_button_2 is missing, the message
                // names stats_button_2 even though the barrier and first button were found.
                var id = R.id.stats_barrier
                // The barrier is only required to exist; it is not passed to StatsBinding.
                if (ViewBindings.findChildViewById<View>(view, R.id.stats_barrier) as Barrier? != null) {
                    id = R.id.stats_button_1
                    val firstButton = ViewBindings.findChildViewById<View>(view, R.id.stats_button_1) as IconTextButton?
                    if (firstButton != null) {
                        id = R.id.stats_button_2
                        val secondButton = ViewBindings.findChildViewById<View>(view, R.id.stats_button_2) as IconTextButton?
                        if (secondButton != null) {
                            // The root itself must be a CutCornerView; a different root throws
                            // ClassCastException, not the missing-view exception.
                            val cornerView = view as CutCornerView
                            id = R.id.stats_label_1
                            val firstLabel = ViewBindings.findChildViewById<View>(view, R.id.stats_label_1) as TextView?
                            if (firstLabel != null) {
                                id = R.id.stats_label_2
                                val secondLabel = ViewBindings.findChildViewById<View>(view, R.id.stats_label_2) as TextView?
                                if (secondLabel != null) {
                                    id = R.id.stats_label_3
                                    val thirdLabel = ViewBindings.findChildViewById<View>(view, R.id.stats_label_3) as TextView?
                                    if (thirdLabel != null) {
                                        id = R.id.stats_label_4
                                        val fourthLabel = ViewBindings.findChildViewById<View>(view, R.id.stats_label_4) as TextView?
                                        if (fourthLabel != null) {
                                            id = R.id.stats_label_5
                                            val fifthLabel = ViewBindings.findChildViewById<View>(view, R.id.stats_label_5) as TextView?
                                            if (fifthLabel != null) {
                                                id = R.id.stats_label_6
                                                val sixthLabel = ViewBindings.findChildViewById<View>(view, R.id.stats_label_6) as TextView?
                                                if (sixthLabel != null) {
                                                    // Reached only when the barrier and all eight
                                                    // children are present; any failed check falls
                                                    // through to the throw below.
                                                    return StatsBinding(cornerView, firstButton, secondButton,
                                                        firstLabel, secondLabel, thirdLabel, fourthLabel,
                                                        fifthLabel, sixthLabel)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the
                // message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            7 -> return rootView.findViewById<View>(R.id.divider)
            8 -> {
                val view = rootView
                // Same pattern as kind 4 with two required children, the check box first and then
                // the label.
                var id = R.id.settings_row_checkbox
                val checkBox = ViewBindings.findChildViewById<View>(view, R.id.settings_row_checkbox) as AppCompatCheckBox?
                if (checkBox != null) {
                    id = R.id.tv_newsletter_label_3
                    val label = ViewBindings.findChildViewById<View>(view, R.id.tv_newsletter_label_3) as TextViewFont?
                    if (label != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return SettingsRowBinding(view as ConstraintLayout, checkBox, label)
                    }
                }
                // Reached when either child is missing; id still names whichever check failed.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            9 -> return rootView.findViewById<TextView>(R.id.stockValue)
            10 -> return rootView.findViewById<TextView>(R.id.tv_value)
            11 -> return rootView.findViewById<TextView>(R.id.tv_value2)
            // Kinds 12 and 14 both return a CustomProgressBar but from different ids, so the kind
            // alone chooses which bar.
            12 -> return rootView.findViewById<CustomProgressBar>(R.id.progress_view)
            13 -> return rootView.findViewById<RelativeLayout>(R.id.progress)
            14 -> return rootView.findViewById<CustomProgressBar>(R.id.progress_view_discount)
            15 -> return rootView.findViewById<AppCompatImageView>(R.id.imgCheck)
            16 -> return rootView.findViewById<TextViewFont>(R.id.tvOldPrice)
            17 -> return rootView.findViewById<TextView>(R.id.available_to)
            18 -> return rootView.findViewById<ThumbnailView>(R.id.thumbnail)
            19 -> return rootView.findViewById<PriceProgress>(R.id.price_progress)
            20 -> return rootView.findViewById<TextView>(R.id.tvAvailableTo)
            21 -> return rootView.findViewById<TextViewFont>(R.id.tvOldPriceDiscount)
            22 -> {
                val view = rootView
                // Kind 22 checks eight children in order, from thumbnail to article-number label,
                // with id tracking the current one as in kind 4.
                var id = R.id.card_thumbnail
                val thumbnail = ViewBindings.findChildViewById<View>(view, R.id.card_thumbnail) as ThumbnailView?
                if (thumbnail != null) {
                    id = R.id.card_image_1
                    val firstImage = ViewBindings.findChildViewById<View>(view, R.id.card_image_1) as AppCompatImageView?
                    if (firstImage != null) {
                        id = R.id.card_image_2
                        val secondImage = ViewBindings.findChildViewById<View>(view, R.id.card_image_2) as AppCompatImageView?
                        if (secondImage != null) {
                            id = R.id.card_frame
                            // The frame only has to exist; like the stats barrier, it is not part
                            // of CardBinding.
                            if (ViewBindings.findChildViewById<View>(view, R.id.card_frame) as FrameLayout? != null) {
                                id = R.id.card_image_3
                                val thirdImage = ViewBindings.findChildViewById<View>(view, R.id.card_image_3) as AppCompatImageView?
                                if (thirdImage != null) {
                                    id = R.id.tv_amount
                                    val firstLabel = ViewBindings.findChildViewById<View>(view, R.id.tv_amount) as TextViewFont?
                                    if (firstLabel != null) {
                                        id = R.id.card_label_2
                                        val secondLabel = ViewBindings.findChildViewById<View>(view, R.id.card_label_2) as TextViewFont?
                                        if (secondLabel != null) {
                                            id = R.id.tvArticleNumber
                                            val thirdLabel = ViewBindings.findChildViewById<View>(view, R.id.tvArticleNumber) as TextViewFont?
                                            if (thirdLabel != null) {
                                                // The root must be a CutCornerView; the seven stored
                                                // children follow it as arguments.
                                                return CardBinding(view as CutCornerView, thumbnail, firstImage,
                                                    secondImage, thirdImage, firstLabel, secondLabel, thirdLabel)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                // Throwing here makes a missing card child fail when the binding is requested
                // rather than at a later use of a null field.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Header checks and any missing-view error come from HeaderBinding.bind rather than
            // from this class.
            23 -> return HeaderBinding.bind(rootView)
            // Kinds 24 to 27 perform the same cornerView lookup and are interchangeable.
            24 -> return rootView.findViewById<CutCornerView>(R.id.cornerView)
            25 -> return rootView.findViewById<CutCornerView>(R.id.cornerView)
            26 -> return rootView.findViewById<CutCornerView>(R.id.cornerView)
            27 -> return rootView.findViewById<CutCornerView>(R.id.cornerView)
            // Kind 28 reads tvQuantityNote. Every value not matched above, including 5, 6 and
            // anything over 28 or below 0, reaches the else branch and gets tvQuantityNote2.
            28 -> return rootView.findViewById<AppCompatTextView>(R.id.tvQuantityNote)
            else -> return rootView.findViewById<AppCompatTextView>(R.id.tvQuantityNote2)
        }
    }
}
