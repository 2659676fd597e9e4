/*
 * Holds two shared A_2 constants, created once each with a different label and the same second
 * argument.
 */
package app.coroutines;

import O4.A_2;

public abstract class SentinelValues {
    public static final A_2 NULL = new A_2("NULL", 1);
    public static final A_2 UNINITIALIZED = new A_2("UNINITIALIZED", 1);
}
