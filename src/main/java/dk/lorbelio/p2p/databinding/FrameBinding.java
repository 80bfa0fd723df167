/*
 * Abstract binding that exposes one FrameLayout from its layout and passes the binding component,
 * root and observed-field count straight to ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

	public final FrameLayout frameLayout;

	protected FrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
		super(bindingComponent, root, localFieldCount);
		this.frameLayout = frameLayout;
	}
}
