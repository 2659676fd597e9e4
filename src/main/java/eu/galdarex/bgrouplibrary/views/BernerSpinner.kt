/*
 * A compound view that inflates a title and a spinner, backs the spinner with a string
 * ArrayAdapter, and exposes the selection and data through thin wrappers. A click anywhere on the
 * spinner container is forwarded to the spinner, so the whole row opens the dropdown.
 * setSpinnerData replaces the adapter contents, and the title text is set by localization key.
 */
package eu.galdarex.bgrouplibrary.views


import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSpinner

import eu.galdarex.bgrouplibrary.R

class BernerSpinner(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {

    // ---------------------------------------------------------------------------------------------
    //  Fields
    // ---------------------------------------------------------------------------------------------

    private val titleText: TextViewFont
    private val spinner: AppCompatSpinner
    private val adapter: ArrayAdapter<String>

    /**
     * Delegates to the spinner. AdapterView reports INVALID_POSITION when nothing is selected.
     */
    val selectedItemPosition: Int
        get() = spinner.selectedItemPosition

    /**
     * Casts the selected item to String. With an empty adapter the selected item is null and this
     * non-null cast throws.
     */
    val selectedSpinnerData: String
        get() = spinner.selectedItem as String

    // ---------------------------------------------------------------------------------------------
    //  Initialization
    // ---------------------------------------------------------------------------------------------

    init {
        // Create view
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_spinner, this, true)
        titleText = view.findViewById(R.id.view_spinner_title)
        spinner= view.findViewById(R.id.view_spinner_spinner)
        // The adapter starts empty; setSpinnerData fills it.
        adapter = ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item)
        // Clicks on the surrounding container are turned into a spinner click.
        view.findViewById<ViewGroup>(R.id.view_spinner_spinner_container).setOnClickListener { spinner.performClick() }

        spinner.adapter = adapter
    }

    // ---------------------------------------------------------------------------------------------
    //  Functions
    // ---------------------------------------------------------------------------------------------

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        spinner.onItemSelectedListener = listener
    }

    fun setSpinnerData(data: List<String>) {
        // Clearing and then adding replaces the whole list. By default each of these calls
        // notifies the spinner of the change.
        adapter.clear()
        adapter.addAll(data)
    }

    fun setTitleTextKey(key: String) {
        titleText.setTextByKey(key)
    }

    companion object {
        /**
         * Index of the first item.
         */
        const val DEFAULT_POSITION = 0
    }
}
