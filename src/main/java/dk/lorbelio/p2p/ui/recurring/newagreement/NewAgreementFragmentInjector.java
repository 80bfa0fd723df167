/*
 * Callbacks for moving forward or back through the new-agreement flow.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement;

public interface NewAgreementFragmentInjector {

    void onNavigateNext();

    void onNavigateBack();
}
