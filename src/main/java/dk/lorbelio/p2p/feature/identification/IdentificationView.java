package dk.lorbelio.p2p.feature.identification;

import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData;
import dk.lorbelio.p2p.service.model.SharePointText;

import identification.TermsData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rendering side of the identification flow. showError and showMessage take nullable arguments, so
 * implementations must handle null; showFlowData and showSharePointText always receive non-null
 * values. setLoading and setButtonEnabled switch state both ways on one boolean.
 */
public interface IdentificationView {

    /**
     * Shows the given full id flow data.
     *
     * @param fullIdFlow A {@link FullIdFlowData} to show
     */
    void showFlowData(@NotNull FullIdFlowData fullIdFlow);

    /**
     * Displays the given SharePoint text.
     *
     * @param group Terms group to show.
     */
    void showSharePointText(@NotNull SharePointText group);

    /**
     * Shows a loading state when true and removes it when set to false.
     *
     * @param isLoading Whether to loading should be shown or not
     */
    void setLoading(boolean isLoading);

    /**
     * Can be called to indicate that next step needs to be launched.
     */
    void showNextStep();

    /**
     * Should display an error
     *
     * @param termsData Error data, may be null
     */
    void showError(@Nullable TermsData termsData);

    /**
     * Should navigate back to previous flow from current state.
     */
    void navigateBack();

    /**
     * Enables or disables button.
     *
     * @param isEnabled Whether to button should be enabled or not
     */
    void setButtonEnabled(boolean isEnabled);

    /**
     * Can be used to show messages for the current flow.
     *
     * @param body Message to show
     */
    void showMessage(@Nullable String body);
}
