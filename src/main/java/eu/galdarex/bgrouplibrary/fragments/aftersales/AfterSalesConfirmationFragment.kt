/*
 * Shows the closing screen of an after-sales process and hands control back to the host activity.
 * onCreateView inflates the layout, reads the order number and process type from the host, and
 * picks the text keys from them. The button reports step 4 to the host through handleNext. The
 * host reference must be assigned before the view is created; otherwise the order number argument
 * is null and the text keys fall back to the retoure case.
 */
package eu.galdarex.bgrouplibrary.fragments.aftersales

import app.binding.ButtonFontsBinding
import app.aftersales.AfterSalesInterface
import app.aftersales.AfterSalesType
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class AfterSalesConfirmationFragment : Fragment() {

        companion object {
            /** The confirmation's button finishes the process (step 4). */
            @JvmStatic
            fun onConfirmButtonClick(fragment: AfterSalesConfirmationFragment, view: View) {
                (fragment.afterSalesInterface as AfterSalesActivity?)?.handleNext(4)
            }

        }
        /**
         * Every use casts this to AfterSalesActivity, so any other non-null implementation makes
         * those casts throw ClassCastException.
         */
        var afterSalesInterface: AfterSalesInterface? = null

        private var _binding: ButtonFontsBinding? = null
        private val binding get() = _binding!!

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = ButtonFontsBinding.inflate(inflater, container, false)
            binding.subtitleText.text = LocalizationManager.localizeWithArgs(
                "after_sales_confirmation_title",
                (afterSalesInterface as AfterSalesActivity?)?.processData?.value?.orderHistoryDetail?.order?.orderNumber).toString()
            // With no host or no process type, the retoure key is used; the when covers all three
            // types.
            binding.titleText.setTextByKey( when((afterSalesInterface as AfterSalesActivity?)?.processType ?: AfterSalesType.RETOURE) {
                AfterSalesType.RETOURE -> "after_sales_retoure_confirmation_subtitle"
                AfterSalesType.COMPLAINT -> "after_sales_complaint_confirmation_subtitle"
                AfterSalesType.REPAIR -> "after_sales_repair_request_confirmation_subtitle"
            })

            binding.submitButton.button.setOnClickListener{
                (afterSalesInterface as AfterSalesActivity?)?.handleNext(4)
            }

            return binding.root
        }

    }
