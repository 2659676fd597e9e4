package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observes live data for a Kotlin function: every new value is handed to the function. kind tells
 * the observing screens apart; the value is passed on the same way for every kind.
 */
public final class ChangeListener implements Observer<Object> {

    public final int kind;
    private final Function1<Object, ?> function;

    @SuppressWarnings("unchecked")
    public ChangeListener(int kind, Function1<?, ?> function) {
        this.kind = kind;
        this.function = (Function1<Object, ?>) function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
