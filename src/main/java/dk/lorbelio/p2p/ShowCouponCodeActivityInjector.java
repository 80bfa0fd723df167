/*
 * Declares the AndroidInjector that injects members into a ShowCouponCodeActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.gifts.showcouponcode.ShowCouponCodeActivity;

public interface ShowCouponCodeActivityInjector extends AndroidInjector<ShowCouponCodeActivity> {}
