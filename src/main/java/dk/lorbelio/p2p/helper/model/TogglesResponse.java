/*
 * Gson-mapped payload. The JSON array "Configurations" maps to backendConfigurations and "Toggles"
 * maps to toggles. Gson leaves either list null when its key is absent, so callers must handle
 * null. The setters can replace either list reference after parsing.
 */
package dk.lorbelio.p2p.helper.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class TogglesResponse {
    public static final int $stable = 8;
    @SerializedName("Configurations")
    @Nullable
    private List<Configuration> backendConfigurations;
    @SerializedName("Toggles")
    @Nullable
    private List<IntrepidToggle> toggles;

    @Nullable
    public final List<Configuration> getBackendConfigurations() {
        return this.backendConfigurations;
    }

    @Nullable
    public final List<IntrepidToggle> getToggles() {
        return this.toggles;
    }

    public final void setBackendConfigurations(@Nullable List<Configuration> backendConfigurations) {
        this.backendConfigurations = backendConfigurations;
    }

    public final void setToggles(@Nullable List<IntrepidToggle> toggles) {
        this.toggles = toggles;
    }
}
