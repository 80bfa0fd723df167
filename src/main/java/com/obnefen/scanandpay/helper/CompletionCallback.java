/*
 * Single-method callback interface; implementers receive a parameterless onComplete notification.
 */
package com.obnefen.scanandpay.helper;

public interface CompletionCallback {

	public abstract void onComplete();

}
