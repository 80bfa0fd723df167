/*
 * Supplies a String for an OnboardingPinFragment: the pin from PinArgs.getPin, returned after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.pin;


import provision.ProvisionChecks;

public final class OnboardingPinStringFactory {
  public static String providePin(OnboardingPinFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(PinArgs.getPin(fragment));
  }
}
