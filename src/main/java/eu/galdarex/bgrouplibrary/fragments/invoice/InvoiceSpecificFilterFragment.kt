package eu.galdarex.bgrouplibrary.fragments.invoice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.filter.FilterItem
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceType
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Drawer of the invoice list that picks the invoice type. A tap on a type reports it (with the
 * department of the current user mode, if any) through onSelected and closes the drawer.
 */
class InvoiceSpecificFilterFragment : FilterFragment<InvoiceType?, String?>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        for (type in InvoiceType.entries) {
            val row = TextView(inflater.context)
            row.text = LocalizationManager.localize(type.localizationKey).toString()
            row.setOnClickListener {
                onSelected?.invoke(type, department?.uid)
                onClose()
            }
            list.addView(row)
        }
        binding.headerGradientContainer.addView(list)
        return rootView
    }

    override fun getFilterGravity(): Int = Gravity.END

    override fun fireSelection(filterItem: FilterItem?) {
        // types are reported by their rows
    }

    override fun onNameFilter(query: String?) {
        // no name filter for invoice types
    }
}
