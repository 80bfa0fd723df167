package dk.lorbelio.mobilepay;

/**
 * Ids of the data-binding variables that the app sets by name (setVariable). Each value is the id
 * the generated binding of the row or screen compares in its setVariable; the code names one
 * variable (the rows' corner style) in several ways, so those names share one id.
 */
public class BR {
  public static final int _all = 0;

  public static final int address = 5;

  public static final int amount = 8;

  public static final int borderStyle = 25;

  public static final int checked = 85;

  public static final int cornerRoundingStyle = 25;

  public static final int cornerStyle = 25;

  public static final int currencyCode = 29;

  public static final int from = 159;

  public static final int header = 49;

  public static final int item = 2;

  public static final int message = 12;

  public static final int onClickListener = 119;

  public static final int onSelectedListener = 120;

  public static final int onSelectionClickListener = 163;

  public static final int preferredNickname = 43;

  public static final int recipient = 136;

  public static final int requestPreview = 137;

  public static final int shouldDisplayActionText = 148;

  public static final int shouldDisplaySubtitle = 149;

  public static final int single_button_item = 151;

  public static final int subtitle = 110;

  public static final int title = 32;

  public static final int transactionBodyItem = 164;

  public static final int transactionDetailsVisible = 88;

  public static final int two_buttons_item = 168;

  public static final int vaultCardActionColor = 90;

  public static final int vaultCardActionIcon = 91;

  public static final int vaultCardActionText = 92;

  public static final int vaultCardActionTitle = 14;

  public static final int vaultCardSubtitle = 158;

  public static final int vaultCardTitle = 154;

  public static final int vm = 135;
}
