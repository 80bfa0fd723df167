package dk.lorbelio.p2p.feature.component.message;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class MessageHandlerModule implements Provider {
	public static MessageResultHandler provideHandler(ImagePickerHolder imagePickerHolder) {
		// The handler comes from the holder and goes through checkNotNull, so null is not
		// provided.
		return ResultUnwrapper.checkNotNull(imagePickerHolder.getHandler());
	}
}
