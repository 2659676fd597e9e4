/*
 * An HTTP header name and value with value-based equality, where either field may be null.
 */
package app.curl;

/**
 * HTTP header as a name/value pair.
 */
public final class HeaderPair {

    public final String name;

    public final String value;

    public HeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object anotherObject) {
        if (anotherObject == this) {
            return true;
        }

        // The exact class check means only HeaderPair instances compare equal; null is rejected
        // first.
        if (anotherObject == null || anotherObject.getClass() != HeaderPair.class) {
            return false;
        }

        HeaderPair anotherHeaderPair = (HeaderPair) anotherObject;

        boolean equals;

        // A null name equals only another null name; values follow the same rule below.
        if (this.name != null) {
            equals = this.name.equals(anotherHeaderPair.name);
        } else {
            equals = anotherHeaderPair.name == null;
        }

        if (!equals) {
            return false;
        }

        if (this.value != null) {
            equals = this.value.equals(anotherHeaderPair.value);
        } else {
            equals = anotherHeaderPair.value == null;
        }

        return equals;
    }

    @Override
    public int hashCode() {
        int obj1Hashcode = 0;
        int obj2Hashcode = 0;

        if (this.name != null) {
            obj1Hashcode = this.name.hashCode();
        }

        if (this.value != null) {
            obj2Hashcode = this.value.hashCode();
        }

        // The hash uses both fields, as equals does, and treats null as 0. Name "a" (97) with a
        // null value gives 31 × 97 + 0 = 3007.
        return 31 * obj1Hashcode + obj2Hashcode;
    }
}
