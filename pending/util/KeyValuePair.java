/*
 * A Map.Entry with an Integer key and any value, whose fields are public and mutable; it sorts by
 * key and then by value, and its equality and hash follow the Map.Entry rules.
 */
package util;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

import ordering.ComparisonBuilder;

/**
 * Helper class to handle a key-value pair
 *
 * @see Map.Entry
 */

public final class KeyValuePair implements Map.Entry, Comparable, Serializable {
    public Object value;
    public Integer key;


    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything but a KeyValuePair, though equals accepts any
        // Map.Entry.
        KeyValuePair that = (KeyValuePair) o;
        ComparisonBuilder comparison = new ComparisonBuilder();
        // The result is reset to 0 before the key and then the value are appended.
        comparison.result = 0;
        comparison.append(this.key, that.key);
        comparison.append(this.value, that.value);
        return comparison.result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry entry = (Map.Entry) o;
        return Objects.equals(key, entry.getKey()) &&
                Objects.equals(value, entry.getValue());
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public int hashCode() {
        // XOR of the two hashes, as Map.Entry defines it, so equal entries from other Map
        // implementations hash alike.
        return Objects.hashCode(key) ^
                Objects.hashCode(value);
    }

    public Object setValue(Object newValue) {
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public String toString() {
        String sb = "(" +
                key +
                "," +
                value +
                ")";
        return sb;
    }

}
