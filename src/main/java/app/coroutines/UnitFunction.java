/*
 * Provides a singleton flow collector whose emit ignores the value and returns Unit immediately.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitFunction implements FlowCollector {
    public static final UnitFunction INSTANCE = new UnitFunction();

    @Override
    public final Object emit(Object obj, Continuation bVar) {
        return Unit.INSTANCE;
    }
}
