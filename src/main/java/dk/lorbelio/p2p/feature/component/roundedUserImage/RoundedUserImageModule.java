/*
 * Supplies the PhotoResultHandler made by ImagePickerFactory.createImagePicker, passed through
 * ResultUnwrapper.checkNotNull. Every get calls the factory again.
 */
package dk.lorbelio.p2p.feature.component.roundedUserImage;

import app.di.Provider;

import dk.lorbelio.p2p.widget.PhotoResultHandler;

import checks.ResultUnwrapper;

public final class RoundedUserImageModule implements Provider<PhotoResultHandler> {
	@Override
	public PhotoResultHandler get() {
		return provideWidget();
	}

	public static PhotoResultHandler provideWidget() {
		return ResultUnwrapper.checkNotNull(ImagePickerFactory.createImagePicker());
	}
}
