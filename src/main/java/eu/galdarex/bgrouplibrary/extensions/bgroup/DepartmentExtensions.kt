/*
 * Turns departments into list labels, fills in missing department names from the first address's
 * company name, and compares departments by uid.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.user.Department
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

fun Department?.toListText(): String? {
    return when {
        this == null -> null
        else -> {
            // Only the user's own department shows a company suffix and a localized name.
            val companyName = if (isOwnDepartment) nameOfUnit else null
            if (isOwnDepartment) {
                val companyNameText = if (companyName != null) " - $companyName" else ""
                // For uid U1, name N and unit Co this gives "U1 - <localized N>  - Co". Without a
                // unit the result ends in a single trailing space.
                String.format("%s - %s %s", uid, LocalizationManager.localizeWithArgs(name).toString(), companyNameText)
            } else {
                String.format("%s - %s", uid, name)
            }
        }
    }
}

fun List<Department>?.transformNameFromAddress(): List<Department>? {
    return when {
        // A null list stays null, and an empty list becomes a new empty list.
        this == null || this.isEmpty() -> this?.filterNotNull()
        else -> {
            val mutatedList = arrayListOf<Department>()
            this
                    .filterNotNull()
                    .forEach { department ->
                        // Departments without a name take the company name of their first address
                        if (department.name.isNullOrBlank()) {
                            val addressCompanyName = department.addresses?.firstOrNull()?.companyName
                            // The replacement keeps the uid and sets both the name and nameOfUnit
                            // to the address company name, which may itself be null.
                            mutatedList.add(
                                    Department(department.uid, addressCompanyName, false)
                                            .apply { nameOfUnit = addressCompanyName }
                            )
                        } else {
                            mutatedList.add(department)
                        }
                    }
            mutatedList
        }
    }
}

fun Department?.isUidEqualsTo(otherDepartment: Department?): Boolean {
    // Two null departments, or two with null uids, compare as equal.
    return this?.uid ==  otherDepartment?.uid
}
