/*
 * Declares the AndroidInjector that injects members into a PosConfirmActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity;

public interface PosConfirmActivityInjector extends AndroidInjector<PosConfirmActivity> {}
