/*
 * Declares the AndroidInjector that injects members into an OnlinePaymentActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity;

public interface OnlinePaymentActivityInjector extends AndroidInjector<OnlinePaymentActivity> {}
