package dk.lorbelio.p2p.feature.actionabletoast.service.model;

/**
 * Enum specifying asset type
 */
public enum AssetType {
    /**
     * Renaming a constant changes what name() returns and valueOf() accepts.
     */
    Icon,
    Image,
}
