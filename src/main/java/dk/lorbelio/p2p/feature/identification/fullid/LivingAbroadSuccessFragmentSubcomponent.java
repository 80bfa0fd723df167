/*
 * Extends Dagger's AndroidInjector for LivingAbroadSuccessFragment, inheriting the inject method
 * that fills its fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success.LivingAbroadSuccessFragment;

public interface LivingAbroadSuccessFragmentSubcomponent extends AndroidInjector<LivingAbroadSuccessFragment> {
}
