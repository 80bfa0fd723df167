/*
 * Two sync outcomes, each carrying its capitalised string form.
 */
package dk.lorbelio.p2p.service.model.clientauth;

import org.jetbrains.annotations.NotNull;

public enum SyncStatus {
    SUCCEEDED("Succeeded"),
    FAILED("Failed");

    SyncStatus(String value) {
        this.value = value;
    }

    private final @NotNull
    String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
