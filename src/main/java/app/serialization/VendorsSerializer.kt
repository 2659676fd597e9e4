/*
 * Serializes a vendors value in one of two forms chosen by mode. Mode 0 reads and writes either a
 * single int or a list of ints. The other mode reads and writes an empty object that decodes to
 * Unit. The descriptor is fixed per instance and read through the descriptor getter.
 */
package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class VendorsSerializer(val mode: Int) : KSerializer<Any> {

    /**
     * Mode 1 holds a lazily built object descriptor, created once on first access; any other mode
     * holds the int descriptor directly.
     */
    val descriptorSource: Any = when (mode) {
        1 -> lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
        }
        else -> Int.serializer().descriptor
    }

    override val descriptor: SerialDescriptor
        get() = when (mode) {
            0 -> descriptorSource as SerialDescriptor
            else -> (descriptorSource as Lazy<*>).value as SerialDescriptor
        }

    override fun serialize(encoder: Encoder, value: Any) {
        when (mode) {
            // A single Int is written as a plain int and a List as an int array, and any other
            // value throws IllegalStateException. For example, 5 is written as 5 and listOf(5, 7)
            // as [5, 7].
            0 -> when (value) {
                is Int -> encoder.encodeSerializableValue(Int.serializer(), value)
                is List<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    encoder.encodeSerializableValue(ListSerializer(Int.serializer()), value as List<Int>)
                }
                else -> error("Unexpected vendors array serialization")
            }
            else -> encoder.beginStructure(descriptor).endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Any {
        when (mode) {
            0 -> {
                // A single vendor is written as an int, several as an int array
                val decodeResult = runCatching { decoder.decodeInt() }
                // If reading an int fails, the same decoder is asked for a list of ints instead,
                // so the result is either an Int or a List<Int>.
                if (decodeResult.exceptionOrNull() != null) {
                    return decoder.decodeSerializableValue(ListSerializer(Int.serializer()))
                }
                return decodeResult.getOrThrow()
            }
            else -> {
                val compositeDecoder = decoder.beginStructure(descriptor)
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // The object must have no fields: any element index other than DECODE_DONE throws
                // SerializationException. Otherwise the structure is closed before Unit is
                // returned.
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw SerializationException("Unexpected index $index")
                }
                compositeDecoder.endStructure(descriptor)
                return Unit
            }
        }
    }
}
