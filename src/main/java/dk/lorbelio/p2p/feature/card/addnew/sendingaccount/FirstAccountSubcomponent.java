/*
 * Declares the Dagger Android injector that performs member injection into FirstAccountFragment
 * instances.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountFragment;

public interface FirstAccountSubcomponent extends AndroidInjector<FirstAccountFragment> {
}
