package widgets;

/**
 * Set on a NumPadView to receive its keys; the pad's key listeners hand each key to the PIN
 * screen behind it (a ViewDelegate whose target is the PinActivity).
 */
public interface NumPadListener {
}
