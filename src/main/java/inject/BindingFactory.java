package inject;

/**
 * Marks a hand-written module whose static methods provide one binding each.
 */
public interface BindingFactory {
}
