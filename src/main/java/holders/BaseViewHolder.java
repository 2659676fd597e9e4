package holders;

/**
 * Marks a type that other code recognises by its type alone; it adds no members.
 */
public interface BaseViewHolder {
}
