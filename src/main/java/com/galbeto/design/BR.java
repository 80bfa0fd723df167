package com.galbeto.design;

/**
 * Ids of the data-binding variables of the design system's layouts (the same ids as
 * dk.lorbelio.mobilepay.BR where the names meet). Its bindings compare these fields in
 * setVariable and report them in notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int action = 179;

  public static final int buttonText = 180;

  public static final int checked = 85;

  public static final int contentDescription = 181;

  public static final int enabled = 182;

  public static final int hint = 183;

  public static final int labelText = 178;

  public static final int model = 184;

  public static final int paymentSource = 185;

  public static final int text = 3;

  public static final int title = 32;
}
