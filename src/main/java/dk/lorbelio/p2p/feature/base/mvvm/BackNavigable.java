/*
 * Contract for objects that report whether back navigation is allowed.
 */
package dk.lorbelio.p2p.feature.base.mvvm;

public interface BackNavigable {

    boolean canNavigateBack();

}
