/*
 * Supplies a new 8192-element buffer on each get: a byte array when kind is 0, and a char array
 * for any other kind.
 */
package app.io;

import java.util.function.Supplier;

public final class BufferFactory implements Supplier {

    public final int kind;

    public BufferFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new byte[8192];
            default:
                return new char[8192];
        }
    }
}
