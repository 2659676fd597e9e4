/*
 * Adapts Translator to work one code point at a time. translate reads the code point at the index
 * and reports 1 consumed if the subclass handled it, otherwise 0.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;

public abstract class CodePointTranslator extends Translator {
    @Override
    public final int translate(String input, int index, StringWriter writer) throws IOException {
        return translateCodePoint(Character.codePointAt(input, index), writer) ? 1 : 0;
    }

    public abstract boolean translateCodePoint(int codePoint, StringWriter writer) throws IOException;
}
