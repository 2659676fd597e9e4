/*
 * Keeps the given LocationCache as a property; the JsonParser is not stored.
 */
package app.location2

import cache.LocationCache
import json.JsonParser

class LocationStore(
    val locationCache: LocationCache,
    jsonParser: JsonParser
)
