/*
 * Declares the AndroidInjector that injects members into an AccountActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.settings.account.AccountActivity;

public interface AccountActivityInjector extends AndroidInjector<AccountActivity> {}
