/*
 * Contract for storing names, configuration lists, and backend and manual toggle lists, and for
 * reading back an environment name and a user name, either of which may be null.
 */
package app.features;

import dk.lorbelio.p2p.helper.model.Configuration;
import dk.lorbelio.p2p.helper.model.IntrepidToggle;
import dk.lorbelio.p2p.service.model.GetNameWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToggleSettings {

    void storeNames(@NotNull GetNameWrapper names);

    void saveConfigurations(@NotNull List<Configuration> configList);

    void saveBackendToggles(@NotNull List<IntrepidToggle> features);

    void saveManualToggles(@NotNull List<IntrepidToggle> features);

    void updateConfigurations(@NotNull List<Configuration> configList);

    /**
     * Callers must handle a null result from either getter.
     */
    @Nullable
    String getEnvironmentName();

    @Nullable
    String getUserName();

}
