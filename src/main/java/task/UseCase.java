package task;

/**
 * Declares the parameter and result types, and the one step that turns a parameter into a result.
 */
public abstract class UseCase<P, R> {
    public abstract R execute(P param);
}
