/*
 * Dagger Android injector type for ProvideProtectedAddressDocumentationFragment, through which the
 * protected-address documentation screen receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProvideProtectedAddressDocumentationFragment;

public interface ProvideProtectedDocumentationFragmentBuilder extends AndroidInjector<ProvideProtectedAddressDocumentationFragment> {}
