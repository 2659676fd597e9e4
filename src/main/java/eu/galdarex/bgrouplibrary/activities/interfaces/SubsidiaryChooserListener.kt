/*
 * Callback through which a chooser reports the picked department, which may be null.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces

import com.calvitro.mobile.lib.commerce.data.user.Department

interface SubsidiaryChooserListener {
    fun onChosed(department: Department?)
}
