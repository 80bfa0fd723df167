/*
 * Dagger Android injector type for ProvideAbroadAddressDocumentationFragment, through which the
 * abroad-address documentation screen receives its dependencies.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.ProvideAbroadAddressDocumentationFragment;

public interface ProvideAbroadDocumentationFragmentBuilder extends AndroidInjector<ProvideAbroadAddressDocumentationFragment> {}
