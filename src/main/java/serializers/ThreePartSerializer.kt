package serializers

import kotlinx.serialization.KSerializer

/**
 * A serializer of a three-part value; CallbackDispatcher (kind 10) describes its elements "first",
 * "second" and "third" from these serializers.
 */
interface ThreePartSerializer {
    val firstSerializer: KSerializer<*>
    val secondSerializer: Any?
    val thirdSerializer: Any?
}
