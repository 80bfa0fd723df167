/*
 * Supplies a MessageResultHandler by reading it from the held ImagePickerHolder on every get call.
 * The static provideHandler lets callers pass a holder directly. In both paths the handler goes
 * through ResultUnwrapper.checkNotNull before it is returned.
 */
package dk.lorbelio.p2p.feature.component.message;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class MessageHandlerModule implements Provider<MessageResultHandler> {
	private final ImagePickerHolder imagePickerHolder;

	public MessageHandlerModule(ImagePickerHolder imagePickerHolder) {
		this.imagePickerHolder = imagePickerHolder;
	}

	@Override
	public MessageResultHandler get() {
		return provideHandler(imagePickerHolder);
	}

	public static MessageResultHandler provideHandler(ImagePickerHolder imagePickerHolder) {
		return ResultUnwrapper.checkNotNull(imagePickerHolder.getHandler());
	}
}
