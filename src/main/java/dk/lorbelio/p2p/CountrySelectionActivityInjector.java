/*
 * Declares the AndroidInjector that injects members into a CountrySelectionActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.countryselection.CountrySelectionActivity;

public interface CountrySelectionActivityInjector extends AndroidInjector<CountrySelectionActivity> {}
