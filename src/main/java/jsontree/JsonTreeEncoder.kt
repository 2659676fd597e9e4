package jsontree

import kotlinx.serialization.json.JsonElement

/**
 * An encoder that builds a JSON tree; CallbackDispatcher (kind 11) stores an element under the
 * most recent tag.
 */
interface JsonTreeEncoder {
    val tags: List<String>

    fun putElement(key: String, element: JsonElement)
}
