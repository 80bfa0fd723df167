/*
 * Declares the typed view handles and the action variable for the actionable toast layout, and
 * leaves the variable setter to a subclass. The subclass constructor passes in the underlay card
 * and the two toast components taken from its mapped view array. setAction must be implemented to
 * store the configuration and schedule a rebind.
 */
package com.galbeto.design.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.toast.actionable.ActionableToastsContainerConfiguration;
import com.galbeto.design.component.toast.actionable.InformationalActionableToastComponent;
import com.galbeto.design.component.toast.actionable.PromotionalActionableToastComponent;

public abstract class ActionableToastBinding extends ViewDataBinding {

	public final InformationalActionableToastComponent
			informationalToast;
	public final PromotionalActionableToastComponent
			promotionalToast;
	/**
	 * filled from slot 3, which the implementation maps through the cvToastUnderlay id
	 */
	public
	final
	CardView
			mboundView0;

	/**
	 * Read by the subclass's executeBindings to choose which toast gets visibility; a null value
	 * sets both toast visibilities to false.
	 */
	protected ActionableToastsContainerConfiguration
			action;

	protected ActionableToastBinding(Object bindingComponent,
																	 View root,
																	 int localFieldCount,
																	 CardView mboundView0,
																	 InformationalActionableToastComponent
																		 informationalToast,
																	 PromotionalActionableToastComponent
																		 promotionalToast) {
		super(bindingComponent, root, localFieldCount);
		this.informationalToast = informationalToast;
		this.promotionalToast = promotionalToast;
		this.mboundView0 = mboundView0;
	}

	public abstract
	void
	setAction(ActionableToastsContainerConfiguration
											action);

}
