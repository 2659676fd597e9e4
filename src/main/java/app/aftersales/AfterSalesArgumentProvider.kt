/*
 * Returns a value read from the after-sales activity's launch intent, picked by type: 0 yields the
 * after-sales type and any other type yields the order number.
 */
package app.aftersales

import android.os.Build
import app.intent.IntentExtras
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import java.io.Serializable

class AfterSalesArgumentProvider(val activity: AfterSalesActivity, val type: Int) :
    kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val intent = activity.intent
                // API 33 and newer go through IntentExtras, while older releases read the
                // serializable extra directly, where the safe cast turns a value of another type
                // into null.
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.getAfterSalesType(intent)
                } else {
                    intent.getSerializableExtra("extra.after.sales.type") as? AfterSalesType
                }
                // A missing type falls back to RETOURE.
                serializable as AfterSalesType? ?: AfterSalesType.RETOURE
            }
            else -> {
                // The !! throws if the intent carries no order number.
                activity.intent.getStringExtra("extra.order.number")!!
            }
        }
    }
}
