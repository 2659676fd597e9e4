package app.api3

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.user.User

/**
 * Key of the scan queries kept per sales company and user.
 */
data class ScanQueryKey(val company: SalesCompany?, val user: User?)
