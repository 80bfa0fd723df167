/*
 * Declares the AndroidInjector that injects members into an AddNewSendingAccountActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountActivity;

public interface AddNewSendingAccountActivityInjector
        extends AndroidInjector<AddNewSendingAccountActivity> {}
