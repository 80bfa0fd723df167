/*
 * Declares the AndroidInjector that injects members into a SendingAccountActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivity;

public interface SendingAccountActivityInjector extends AndroidInjector<SendingAccountActivity> {}
