package com.galbeto.design;

/**
 * Bank icons and toast icons of the design components, read like R.drawable.
 */
public final class BankIconIds {

    public static final int bank1 = R.drawable.bank1;
    public static final int bank102 = R.drawable.bank102;
    public static final int bank11 = R.drawable.bank11;
    public static final int bank13 = R.drawable.bank13;
    public static final int bank19 = R.drawable.bank19;
    public static final int bank20 = R.drawable.bank20;
    public static final int bank23 = R.drawable.bank23;
    public static final int bank25 = R.drawable.bank25;
    public static final int bank27 = R.drawable.bank27;
    public static final int bank28 = R.drawable.bank28;
    public static final int bank29 = R.drawable.bank29;
    public static final int bank31 = R.drawable.bank31;
    public static final int bank32 = R.drawable.bank32;
    public static final int bank33 = R.drawable.bank33;
    public static final int bank34 = R.drawable.bank34;
    public static final int bank36 = R.drawable.bank36;
    public static final int bank38 = R.drawable.bank38;
    public static final int bank4 = R.drawable.bank4;
    public static final int bank40 = R.drawable.bank40;
    public static final int bank42 = R.drawable.bank42;
    public static final int bank43 = R.drawable.bank43;
    public static final int bank44 = R.drawable.bank44;
    public static final int bank47 = R.drawable.bank47;
    public static final int bank49 = R.drawable.bank49;
    public static final int bank50 = R.drawable.bank50;
    public static final int bank51 = R.drawable.bank51;
    public static final int bank52 = R.drawable.bank52;
    public static final int bank54 = R.drawable.bank54;
    public static final int bank55 = R.drawable.bank55;
    public static final int bank56 = R.drawable.bank56;
    public static final int bank58 = R.drawable.bank58;
    public static final int bank59 = R.drawable.bank59;
    public static final int bank6 = R.drawable.bank6;
    public static final int bank61 = R.drawable.bank61;
    public static final int bank66 = R.drawable.bank66;
    public static final int bank7 = R.drawable.bank7;
    public static final int bank70 = R.drawable.bank70;
    public static final int bank72 = R.drawable.bank72;
    public static final int bank73 = R.drawable.bank73;
    public static final int bank74 = R.drawable.bank74;
    public static final int bank76 = R.drawable.bank76;
    public static final int bank77 = R.drawable.bank77;
    public static final int bank78 = R.drawable.bank78;
    public static final int bank79 = R.drawable.bank79;
    public static final int bank80 = R.drawable.bank80;
    public static final int bank81 = R.drawable.bank81;
    public static final int bank82 = R.drawable.bank82;
    public static final int bank83 = R.drawable.bank83;
    public static final int bank84 = R.drawable.bank84;
    public static final int bank85 = R.drawable.bank85;
    public static final int bank86 = R.drawable.bank86;
    public static final int bank87 = R.drawable.bank87;
    public static final int bank88 = R.drawable.bank88;
    public static final int bank90 = R.drawable.bank90;
    public static final int bank94 = R.drawable.bank94;
    public static final int bank96 = R.drawable.bank96;
    public static final int toastErrorIcon = R.drawable.toast_error_icon;
    public static final int toastSuccessIcon = R.drawable.toast_success_icon;
}
