/*
 * Describes a unit of duration over millisecond instants. Subclasses supply add, addLong and the
 * type queries. subtract is the one method with a body: it negates the amount and delegates to add
 * or addLong.
 */
package app.chrono;

import org.joda.time.DurationFieldType;

abstract public class DurationField implements Comparable {
    public abstract long add(int i, long j);

    public abstract long addLong(long j, long j2);

    public final long subtract(int i, long j) {
        // Integer.MIN_VALUE cannot be negated as an int, so negate it as a long.
        if (i == Integer.MIN_VALUE) {
            long j2 = (long) i;
            if (j2 == Long.MIN_VALUE) {
                throw new ArithmeticException("Long.MIN_VALUE cannot be negated");
            }
            // For example, subtract(Integer.MIN_VALUE, t) becomes addLong(t, 2147483648L), a value
            // that would overflow as an int.
            return addLong(j, -j2);
        }
        // For any other amount, negation stays within int range. For example, subtract(5, t) calls
        // add(-5, t).
        return add(-i, j);
    }

    public abstract DurationFieldType getType();

    public abstract long getUnitMillis();

    public abstract boolean isPrecise();

    public abstract boolean isSupported();
}
