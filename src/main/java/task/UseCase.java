package task;

/**
 * Declares only the parameter and result types, with no members.
 */
public abstract class UseCase<P, R> {}
