package webclient

import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderWebViewClient

/**
 * The identity provider's web client, told by the screen's arguments whether the callback URL it
 * hands on keeps its MobilePay scheme.
 */
class StripSchemeArgs(private val shouldStripMobilePayScheme: Boolean) : IdentityProviderWebViewClient() {

    override fun shouldStripCallbackScheme(): Boolean = shouldStripMobilePayScheme
}
