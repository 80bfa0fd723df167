/*
 * Three product kinds; ordinal() follows this declaration order, so reordering changes it.
 */
package dk.lorbelio.p2p.feature.contactpicker.service.model;

public enum SuggestedProduct {

  P2P,
  Occasions,
  MyShop

}
