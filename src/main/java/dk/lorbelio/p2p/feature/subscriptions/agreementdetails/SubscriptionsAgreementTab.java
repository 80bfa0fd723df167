/*
 * Three constants, kept by @Keep so code shrinking does not remove or rename them.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails;

import androidx.annotation.Keep;

@Keep
public enum SubscriptionsAgreementTab {
    Payments,
    Overview,
    Information
}
