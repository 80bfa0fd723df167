/*
 * Fixed set of twenty local asset names, covering alerts, payments, receipts and identity checks.
 */
package dk.lorbelio.p2p.feature.actionabletoast.service.model;

/**
 * Enum specifying local assets
 */
public enum LocalAsset {
    Info,
    Alert,
    Bell,
    Warning,
    Shield,
    Help,
    Gifts,
    Bank,
    Cards,
    ShoppingCart,
    Pay,
    Merchant,
    Receipt,
    Invoice,
    Box,
    Fingerprint,
    FaceId,
    Avatar,
    Gallery,
    Pin,
}
