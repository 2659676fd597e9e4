package app.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import textio.TextBufferWriter;

public abstract class IoUtils {

    /**
     * Reusable char buffer.
     */
    public static final ThreadLocal<char[]> charBuffer;

    static {
        char separatorChar = File.separatorChar;
        System.lineSeparator();
        ThreadLocal.withInitial(new BufferFactory(0));
        // Each thread gets its own 8192-char buffer, reused across calls on that thread.
        charBuffer = ThreadLocal.withInitial(new BufferFactory(1));
    }

    /**
     * Reads the whole reader into a String.
     *
     * @return the requested String
     * @throws IOException In case of an I/O error
     */
    public static String readAll(InputStreamReader reader) throws IOException {
        final TextBufferWriter writer = new TextBufferWriter();
        // The buffer is shared per thread, so readAll must not be re-entered on the same thread
        // mid-read.
        final char[] buffer = charBuffer.get();
        Arrays.fill(buffer, '\0');
        int length = -1;

        // Reads until -1; an empty reader yields "". Only the first length chars of each read are
        // copied, and the reader is left open for the caller.
        while (-1 != (length = reader.read(buffer))) {
            writer.write(buffer, 0, length);
        }

        return writer.builder.toString();
    }
}
