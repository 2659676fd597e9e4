/*
 * Performs one action on the owning fragment, chosen by the index fixed at construction. Index 0
 * calls refreshBanner and returns its result. Indexes 1 to 7 look up specific views by id. Every
 * other index looks up the card body view. The result is typed Any?, so callers must cast it.
 */
package config


import eu.galdarex.bgrouplibrary.R
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ViewFinder(private val owner: CookieBannerFragment, private val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Negative indexes and indexes above 7 all fall through to the last branch.
        val value: Any? = when (index) {
            0 -> owner.refreshBanner()
            1 -> owner.findViewById<UCImageView>(R.id.close_btn)
            2 -> owner.findViewById<RecyclerView>(R.id.list_rv)
            3 -> owner.findViewById<UCTextView>(R.id.essential_card_title)
            4 -> owner.findViewById<LinearLayout>(R.id.essential_card)
            5 -> owner.findViewById<UCTextView>(R.id.essential_card_content)
            6 -> owner.findViewById<LinearLayout>(R.id.cookie_card)
            7 -> owner.findViewById<UCTextView>(R.id.cookie_card_title_divider)
            else -> owner.findViewById<UCTextView>(R.id.card_content)
        }
        return value
    }
}
