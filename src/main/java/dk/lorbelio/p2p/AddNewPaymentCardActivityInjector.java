/*
 * Declares the AndroidInjector that injects members into an AddNewPaymentCardActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardActivity;

public interface AddNewPaymentCardActivityInjector
        extends AndroidInjector<AddNewPaymentCardActivity> {}
