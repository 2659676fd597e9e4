/*
 * Immutable holder of three int values, exposed as public final fields.
 */
package app.chemical;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
