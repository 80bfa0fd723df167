/*
 * Abstract binding that exposes two FrameLayouts of a QR reader screen and keeps a nullable reader
 * view model for subclasses to assign.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.qr.QrReaderViewModel;

public abstract class QrFramesBinding extends ViewDataBinding {
	protected QrFramesBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout firstFrame, FrameLayout secondFrame) {
		super(bindingComponent, root, localFieldCount);
		this.firstFrame = firstFrame;
		this.secondFrame = secondFrame;
	}
	/**
	 * Nullable and never written here; subclasses are expected to set it.
	 */
	protected @Nullable QrReaderViewModel viewModel;

	public final FrameLayout firstFrame;

	public final FrameLayout secondFrame;
}
