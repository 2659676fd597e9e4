/*
 * Holds a small delivery-address tile: it looks up its child views once from the item layout and
 * builds the intent that a tap opens. Subclasses override createIntent to point the tile at
 * another address screen.
 */
package app.tiles


import eu.galdarex.bgrouplibrary.R
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import eu.galdarex.bgrouplibrary.activities.address.SameDayDeliveryAddressesActivity
import eu.galdarex.bgrouplibrary.views.BgroupEditText
import eu.galdarex.bgrouplibrary.views.TextViewFont

open class SameDayDeliveryHolder(view: View) : ExpressViewHolder(view) {
    @DrawableRes
    val tileBackgroundRes: Int = R.drawable.tile_item_small_background
    /**
     * findViewById returns null when the layout lacks the id, so every view field here is nullable
     * and callers must check it.
     */
    val container: ViewGroup? = view.findViewById(R.id.container)
    val titleView: TextViewFont? = view.findViewById(R.id.title)
    val editText: BgroupEditText? = view.findViewById(R.id.bg_editText)
    val subtitleView: TextViewFont? = view.findViewById(R.id.subtitle)
    val iconView: AppCompatImageView? = view.findViewById(R.id.tileIcon)

    open fun createIntent(context: Context?): Intent {
        return Intent(context, SameDayDeliveryAddressesActivity::class.java)
            .apply {
                // The explicit component replaces the class given to the constructor, and it
                // throws if context is null.
                this.setComponent(
                        ComponentName(context!!.packageName,
                                SameDayDeliveryAddressesActivity.appPackage + ".activities.address.SameDayDeliveryAddressesActivity"))
            }
    }
}
