package com.galbeto.design;

/**
 * Binding variable ids of the design components, read like BR.
 */
public final class BindingIds {

    public static final int toast = com.galbeto.design.BR.toast;
}
