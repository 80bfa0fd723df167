/*
 * Wraps an optional Recurring flag. isStatusOn treats a missing Recurring as off, and setStatusOn
 * creates one when needed, so after any setStatusOn call the field is not null.
 */
package dk.lorbelio.p2p.service.model.recurring;

import dk.lorbelio.p2p.service.model.recurring.request.Recurring;

public class Settings {
    private Recurring recurring;

    public Settings() {
    }

    public boolean isStatusOn() {
        return recurring != null && recurring.isOn();
    }

    public void setStatusOn(boolean recurring) {
        // Without this creation step, calling setOn on a null field would throw
        // NullPointerException.
        if (this.recurring == null) {
            this.recurring = new Recurring(recurring);
        }
        this.recurring.setOn(recurring);
    }

    public Settings(boolean recurring) {
        this.recurring = new Recurring(recurring);
    }
}
