/*
 * Empty BaseViewModel subclass whose behaviour all comes from BaseViewModel.
 */
package dk.lorbelio.p2p.feature.onboarding.registercardinfo;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class RegisterCardInfoViewModel extends BaseViewModel {}
