package dk.lorbelio.p2p;

/**
 * Ids of the data-binding variables that this module's code names (the same ids as
 * dk.lorbelio.mobilepay.BR). Each value is the id the generated binding compares in its
 * setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int containerBody = 13;

  public static final int containerStartIcon = 53;

  public static final int information = 56;

  public static final int style = 25;

  public static final int text = 3;

  public static final int uiModel = 145;
}
