package dk.lorbelio.p2p.feature.identification;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for the identification flow: a configuration is attached, and the loading screen is
 * shown or hidden.
 */
public interface IdentificationController {

    /**
     * Attaches a {@link Configuration}.
     *
     * @param configuration {@link Configuration} to be attached
     */
    void attachRouter(@NotNull Configuration configuration);

    /**
     * Hides loading screen
     */
    void hideLoading();

    /**
     * Shows loading screen
     */
    void showLoading();
}
