package dk.lorbelio.p2p.feature.card.psp.js;

/**
 * Simple container for data being passed from javascript keyboard change to java.
 */
public class JsKeyboardEvent {

    private String firstValue;
    private String secondValue;

    /**
     * firstValue holds the keyboard type and secondValue holds the event data string.
     */
    JsKeyboardEvent(String keyboardType, String message) {
        this.firstValue = keyboardType;
        this.secondValue = message;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }
}
