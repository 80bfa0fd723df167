/*
 * Chooses the wallet spacing value from screen size.
 */
package dk.lorbelio.p2p.feature.wallet;

public final class WalletSpacing {
    public static final int getSpacing(boolean isSmallScreen) {
        // Small screens get 10 and all others get 6, so the smaller screen gets the larger value.
        return isSmallScreen ? 10 : 6;
    }
}
