/*
 * Static setters that copy injected helpers into a RoundedUserImageFragment: a file URI provider,
 * a photo result handler, an image picker intent provider and a notifier factory.
 */
package dk.lorbelio.p2p.feature.component.roundedUserImage;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import dk.lorbelio.p2p.helper.file.FileUriProvider;

import dk.lorbelio.p2p.helper.imagepicker.ImagePickerIntentProvider;

import dk.lorbelio.p2p.widget.PhotoResultHandler;

public final class RoundedUserImageInjector {
	public static void injectFileHelper(RoundedUserImageFragment roundedUserImageFragment, FileUriProvider fileUriProvider) {
		roundedUserImageFragment.fileHelper = fileUriProvider;
	}

	/**
	 * The argument type selects this overload: a PhotoResultHandler goes into imagePicker.
	 */
	public static void injectImagePicker(RoundedUserImageFragment roundedUserImageFragment, PhotoResultHandler photoResultHandler) {
		roundedUserImageFragment.imagePicker = photoResultHandler;
	}

	/**
	 * An ImagePickerIntentProvider goes into imagePickerHelper instead. A bare null argument
	 * matches both overloads and will not compile.
	 */
	public static void injectImagePicker(RoundedUserImageFragment roundedUserImageFragment, ImagePickerIntentProvider imagePickerIntentProvider) {
		roundedUserImageFragment.imagePickerHelper = imagePickerIntentProvider;
	}

	public static void injectNotifier(RoundedUserImageFragment roundedUserImageFragment, NotifyFactory notifyFactory) {
		roundedUserImageFragment.userNotifier = notifyFactory;
	}
}
