package dk.lorbelio.p2p.ui.settings.address;

/**
 * Address selector callback
 */
public interface AddressSelectionListener {
    /**
     * @param addressString chosen suggestion value
     */
    void onSuggestionSelected(String addressString);
}
