/*
 * Predicate CompositeTranslator uses to drop null parts; a non-null non-Translator argument throws
 * ClassCastException.
 */
package text.escape;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((Translator) obj);
    }
}
