package dk.lorbelio.p2p.service.model;

/**
 * How the user may raise the limit that a payment ran into, as the mainframe sends it in the
 * "RaiseLimit" field. The action is that number; RaiseLimitPresenter loads the Tupas page text for
 * action 1.
 */
public enum RaiseLimitType {
    CAN_NOT_RAISE_LIMIT(0),
    CAN_RAISE_LIMIT_WITH_BANK(1),
    CAN_RAISE_LIMIT_WITH_CPR(2),
    CAN_RAISE_LIMIT_NEMID(3),
    UNKNOWN(-1);

    private final int action;

    RaiseLimitType(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * A number no type carries gives UNKNOWN.
     */
    public static RaiseLimitType parseFromInt(int action) {
        for (RaiseLimitType type : values()) {
            if (type.action == action) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
