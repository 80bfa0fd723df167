/*
 * Returns the CertificateMap that the provider's companion builds from the given fragment, passed
 * through ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.card;

import app.di.Provider;

import com.galbeto.security.jwt.common.CertificateMap;

import checks.ResultUnwrapper;

public final class GiftCardDetailsSecurityFactory {
  public static CertificateMap getSecurityToken(final GiftCardDetailsFragment cardFragment) {
    return ResultUnwrapper.unwrap(GiftCardDetailsProvider.Companion.createBackendService(cardFragment));
  }
}
