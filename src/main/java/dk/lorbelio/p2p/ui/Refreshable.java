/*
 * Single-method contract: implementers act when refresh() is called, which takes no arguments and
 * returns nothing.
 */
package dk.lorbelio.p2p.ui;

public interface Refreshable {
  void refresh();
}
