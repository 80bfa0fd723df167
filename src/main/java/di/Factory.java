package di;

/**
 * Marks a hand-written factory whose static method provides one binding.
 */
public interface Factory {
}
