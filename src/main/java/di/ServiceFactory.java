package di;

/**
 * Marks a hand-written factory whose static method provides a service.
 */
public interface ServiceFactory {
}
