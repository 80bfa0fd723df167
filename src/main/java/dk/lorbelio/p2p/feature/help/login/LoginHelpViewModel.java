/*
 * Subclass of BaseViewModel that adds no fields or methods of its own.
 */
package dk.lorbelio.p2p.feature.help.login;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class LoginHelpViewModel extends BaseViewModel {
}
