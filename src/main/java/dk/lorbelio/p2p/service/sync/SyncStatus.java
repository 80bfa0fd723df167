/*
 * The two sync outcomes, each with a label in mixed case, for example SUCCEEDED has the label
 * "Succeeded", so name() and getLabel() differ.
 */
package dk.lorbelio.p2p.service.sync;

import org.jetbrains.annotations.NotNull;

public enum SyncStatus {
    SUCCEEDED("Succeeded"),
    FAILED("Failed");

    @NotNull
    private final String label;

    SyncStatus(String label) {
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }
}
