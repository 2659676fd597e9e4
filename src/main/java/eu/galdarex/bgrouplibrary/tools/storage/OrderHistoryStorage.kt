package eu.galdarex.bgrouplibrary.tools.storage

import android.content.Context
import com.calvitro.mobile.lib.commerce.data.order.Option
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePickerData

/**
 * Keeps the order list's filters in the preferences: the chosen filter options
 * ("pref.specific.filter") and the two dates of the date filter ("pref.datepicker.first" and
 * "pref.datepicker.second").
 */
class OrderHistoryStorage(context: Context) : LocalStorage(context) {

    fun loadSpecificFilter(context: Context): OptionsList =
        OptionsList(load(context, KEY_SPECIFIC_FILTER, Array<Option>::class.java, null).data?.toList() ?: emptyList())

    fun storeSpecificFilter(context: Context, options: OptionsList) {
        store(context, KEY_SPECIFIC_FILTER, options.options.toTypedArray())
    }

    /**
     * The first and second date; a date never chosen reads as null.
     */
    fun loadDatePickerData(context: Context): Pair<BgroupDatePickerData?, BgroupDatePickerData?> =
        Pair(
            load(context, KEY_DATE_FIRST, BgroupDatePickerData::class.java, null).data,
            load(context, KEY_DATE_SECOND, BgroupDatePickerData::class.java, null).data
        )

    fun storeDatePickerData(context: Context, data: BgroupDatePickerData, key: String) {
        store(context, key, data)
    }

    fun clear(context: Context, key: String) {
        store<Any>(context, key, null)
    }

    fun clearAll(context: Context) {
        clear(context, KEY_SPECIFIC_FILTER)
        clear(context, KEY_DATE_FIRST)
        clear(context, KEY_DATE_SECOND)
    }

    override fun getPreferenceName(): String? = null

    override fun getObservedKeys(): Array<String>? = null

    companion object {
        const val KEY_SPECIFIC_FILTER = "pref.specific.filter"
        const val KEY_DATE_FIRST = "pref.datepicker.first"
        const val KEY_DATE_SECOND = "pref.datepicker.second"
    }
}
