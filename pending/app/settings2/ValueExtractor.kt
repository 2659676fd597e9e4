/*
 * A function that maps each service item to its key string.
 */
package app.settings2

import consent.ServiceItem

object ValueExtractor: Function1<ServiceItem, Any> {
    override fun invoke(service: ServiceItem): String {
        return service.key
    }
}
