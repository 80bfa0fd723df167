package com.galbeto.design;

/**
 * Binding variable ids of the design components, read like BR.
 */
public final class BindingVariables {

    public static final int model = com.galbeto.design.BR.model;
}
