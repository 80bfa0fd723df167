/*
 * Dagger Android injector type through which FullIdLimitsIntroFragment instances receive their
 * dependencies.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullidflow.intro.FullIdLimitsIntroFragment;

public interface FullIdIntroSubcomponentBuilder extends AndroidInjector<FullIdLimitsIntroFragment> {}
