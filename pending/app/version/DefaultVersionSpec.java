/*
 * Shares one serializer wrapper built around a CollectionSerializer over
 * ElementSerializer.INSTANCE with argument 0, exposed as INSTANCE.
 */
package app.version;

import serial.CollectionSerializer;
import serial.ElementSerializer;

import serialwrap.SerializerWrapper;

public final class DefaultVersionSpec extends SerializerWrapper {

    public static final DefaultVersionSpec INSTANCE = new DefaultVersionSpec(new CollectionSerializer(ElementSerializer.INSTANCE, 0));

    public DefaultVersionSpec(CollectionSerializer spec) {
        super(spec);
    }
}
