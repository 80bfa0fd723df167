package dk.lorbelio.p2p.helper.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import p2.c_2;

public final class TogglesResponse {
    public static final int $stable = 8;
    /**
     * Both lists stay null until set, so readers must handle null as well as empty.
     */
    @c_2("Configurations")
    @Nullable
    private List<Configuration> backendConfigurations;
    @c_2("Toggles")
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
