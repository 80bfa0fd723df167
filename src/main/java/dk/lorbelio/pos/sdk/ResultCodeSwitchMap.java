/*
 * Gives the switch case numbers 1, 2 and 3 to OK, InvalidLength and NotReady by ReadyState
 * ordinal. Any other constant reads 0 and so matches no case.
 */
package dk.lorbelio.pos.sdk;

// Ordinal lookup table for switches over ResultCode.
public final class ResultCodeSwitchMap {
    public static final int[] $SwitchMap$dk$lorbelio$pos$sdk$ResultCode = new int[ReadyState.values().length];

    static {
        $SwitchMap$dk$lorbelio$pos$sdk$ResultCode[ReadyState.OK.ordinal()] = 1;
        $SwitchMap$dk$lorbelio$pos$sdk$ResultCode[ReadyState.InvalidLength.ordinal()] = 2;
        $SwitchMap$dk$lorbelio$pos$sdk$ResultCode[ReadyState.NotReady.ordinal()] = 3;
    }
}
