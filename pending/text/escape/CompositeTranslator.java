/*
 * Chains translators in order. At each index the first one that consumes input wins, and its count
 * is returned.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.stream.Stream;

public final class CompositeTranslator extends Translator {
    public final ArrayList translators = new ArrayList();

    public CompositeTranslator(Translator... parts) {
        // Null parts are dropped by NonNullFilter, and the rest keep their given order.
        Stream.of(parts).filter(new NonNullFilter()).forEach(this.translators::add);
    }

    // Returns the result of the first translator that consumes input at this index
    @Override
    public final int translate(String input, int index, StringWriter writer) throws IOException {
        for (Translator translator : (ArrayList<Translator>) this.translators) {
            int consumed = translator.translate(input, index, writer);
            if (consumed != 0) {
                return consumed;
            }
        }
        // Zero means no translator consumed anything here; an empty chain always returns zero.
        return 0;
    }
}
