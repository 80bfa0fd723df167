/*
 * Extends Dagger's AndroidInjector for LivingAbroadInfoFragment, inheriting the inject method that
 * fills its fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoFragment;

public interface LivingAbroadInfoFragmentSubcomponent extends AndroidInjector<LivingAbroadInfoFragment> {
}
