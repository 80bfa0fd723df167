/*
 * Exposes the root CardView of a layout that has no bound variables, so callers can reach the card
 * directly.
 */
package com.galbeto.design.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {

	public final CardView card;

	protected CardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CardView card) {
		super(_bindingComponent, _root, _localFieldCount);
		this.card = card;
	}
}
