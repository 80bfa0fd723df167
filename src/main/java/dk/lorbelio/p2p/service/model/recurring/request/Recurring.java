/*
 * Mutable single on/off flag; Settings and RpStatus each wrap one.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

public class Recurring {
    private boolean on;

    public Recurring(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
