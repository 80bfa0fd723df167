package dk.lorbelio.p2p.ui.settings.passcode;

/**
 * Exception to throw when there is an error changing the passcode.
 */
public final class ChangePasscodeException extends Exception {
    private final int code;

    /**
     * Stores the error code unchanged; callers read it back through getCode.
     */
    public ChangePasscodeException(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
