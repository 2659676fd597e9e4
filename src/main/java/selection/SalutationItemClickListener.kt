package selection

import android.view.View
import android.widget.AdapterView
import eu.galdarex.bgrouplibrary.activities.newsletter.NewsletterActivity

/**
 * A salutation picked from the newsletter form's dropdown (kind 1) becomes the salutation
 * adapter's selection, whose gender code the form sends.
 */
class SalutationItemClickListener(val activity: NewsletterActivity, val kind: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapter = activity.getSalutationAdapter()
        adapter.selectedSalutation = adapter.getItem(position)
    }
}
