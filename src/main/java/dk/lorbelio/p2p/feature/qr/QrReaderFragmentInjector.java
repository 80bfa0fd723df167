/*
 * Writes the given NotifyFactory into QrReaderFragment's userNotifier field.
 */
package dk.lorbelio.p2p.feature.qr;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class QrReaderFragmentInjector {
	public static void injectNotifier(QrReaderFragment instance, NotifyFactory notifier) {
		instance.userNotifier = notifier;
	}
}
