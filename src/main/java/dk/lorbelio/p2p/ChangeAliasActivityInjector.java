/*
 * Declares the AndroidInjector that injects members into a ChangeAliasActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasActivity;

public interface ChangeAliasActivityInjector extends AndroidInjector<ChangeAliasActivity> {}
