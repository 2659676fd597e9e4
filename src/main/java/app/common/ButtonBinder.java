package app.common;

/**
 * Ties a view (or the object a view reports to) to the callback slot it fills; kind says which
 * view and callback it stands for. Readers cast target back to the type their kind implies.
 */
public final class ButtonBinder {

    public final Object target;
    public final int kind;

    public ButtonBinder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
