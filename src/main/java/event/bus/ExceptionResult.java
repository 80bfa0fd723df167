package event.bus;

/**
 * Posted on the EventBusHolder bus with the exception that ended the session.
 */
public final class ExceptionResult {

    private final Throwable throwable;

    private ExceptionResult(Throwable throwable) {
        this.throwable = throwable;
    }

    public static ExceptionResult of(Throwable throwable) {
        return new ExceptionResult(throwable);
    }

    public static ExceptionResult from(Throwable throwable) {
        return new ExceptionResult(throwable);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "ExceptionResult(" + throwable + ")";
    }
}
