/*
 * Passes writes on to a DataBuffer until a byte budget fixed at construction is spent, then drops
 * further data silently. Its timeout, close and flush do nothing.
 */
package app.curl;

import stream.DataBuffer;
import stream.DataSink;
import stream.WriteTimeout;

public final class LimitedSink implements DataSink {

    public final DataBuffer sink;
    public long remaining;

    public LimitedSink(DataBuffer sink, long limit) {
        // A limit of zero or less is rejected, so at least one byte can always pass.
        if (limit > 0) {
            this.sink = sink;
            this.remaining = limit;
        } else {
            throw new IllegalArgumentException("limit has to be grater than 0");
        }
    }

    @Override
    public void write(DataBuffer source, long byteCount) {
        if (this.remaining > 0) {
            // For example, with 10 bytes left, a write of 25 forwards 10 and leaves 0; later
            // writes forward nothing.
            long add = Math.min(this.remaining, byteCount);
            this.sink.write(source, add);
            this.remaining -= add;
        }
    }

    @Override
    public WriteTimeout timeout() {
        return WriteTimeout.NONE;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }
}
