/*
 * Static setters that put a PosRepository into posRepository and a NotifyFactory into userNotifier
 * on a PosConfirmActivity. Each call replaces the field's current value, and the two can run in
 * either order.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.repository.pos.PosRepository;

public final class PosConfirmActivityInjector {

    public static void setPosRepository(PosConfirmActivity posConfirmActivity, PosRepository posRepository) {
        posConfirmActivity.posRepository = posRepository;
    }

    public static void setNotifier(PosConfirmActivity posConfirmActivity, NotifyFactory notifyFactory) {
        posConfirmActivity.userNotifier = notifyFactory;
    }
}
