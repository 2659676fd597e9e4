/*
 * Click handler for the switches row whose behaviour is fixed by the action number it is built
 * with; it reads the holder's switches at click time, not at construction.
 */
package app.subscriptions.list

import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.WebViewActivity

class DetailsClickListener(
        val holder: SwitchesViewHolder,
        val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                holder.adapter.activity.run {
                    startActivityAnimated(
                            WebViewActivity.createIntent(
                                    this,
                                    "terms_and_conditions_subscriptions",
                                    "common_sidemenu_terms_and_conditions",
                                    getString(R.string.res_terms_title),
                                    false
                            )
                    )
                }
            }
            else -> {
                // Passes the terms state first, then the mail state; both switches must already be
                // set by bindViews, and a null itemBinder makes the click do nothing.
                holder.adapter.itemBinder?.invoke(
                        holder.switchTerms.isChecked,
                        holder.switchMail.isChecked
                )
            }
        }
    }

}
