/*
 * Subclass of BaseViewModel with no members beyond what BaseViewModel provides.
 */
package dk.lorbelio.p2p.feature.help.menu;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class MenuHelpViewModel extends BaseViewModel {
}
