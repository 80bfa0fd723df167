package dk.lorbelio.p2p.feature.card.psp.js;

/**
 * Event data class, emitted when an error occurs in the javascript ui.
 */
public class JsErrorEvent {

    private int code;
    private String message;
    private String details;

    /**
     * Built only by the bridge in this package, from the arguments passed to onError.
     */
    JsErrorEvent(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
