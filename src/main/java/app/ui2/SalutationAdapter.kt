/*
 * Feeds a spinner with salutation strings and maps the selected salutation back to a gender code.
 */
package app.ui2

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.Gender

class SalutationAdapter(context: Context, @JvmField val salutations: List<String?>, val genders: List<Gender?>?) : ArrayAdapter<String?>(context, R.layout.item_spinner_salutation, R.id.salutation_text, salutations.toTypedArray())
{
    var selectedSalutation: String? = null
    private val filter: Filter = SearchResultsFilter(this, 0)

    /**
     * Items and positions come from the salutations list, not from the adapter's copied array.
     * getPosition returns -1 for an unknown value.
     */
    override fun getItem(position: Int): String?
    {
        return salutations[position]
    }

    override fun getPosition(object1: String?): Int
    {
        return salutations.indexOf(object1)
    }

    override fun getFilter(): Filter
    {
        return filter
    }

    fun getSelectedGenderCode(): String?
    {
        if (genders == null)
        {
            return null
        }
        // The first gender whose salutation equals selectedSalutation supplies the code. For
        // example, a selected "Mr" matching a gender with code "M" returns "M", and no match
        // returns null.
        val firstOrNull = genders.firstOrNull() { x -> x?.salutation.equals(selectedSalutation) }

        return firstOrNull?.code
    }
}
