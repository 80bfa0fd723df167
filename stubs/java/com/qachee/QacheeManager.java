package com.qachee;

/**
 * Stands in for QacheeManager of Qachee (com.qachee, not served by the registry): holds the time
 * after which a cached object counts as expired.
 */
public final class QacheeManager {

    private static final QacheeManager INSTANCE = new QacheeManager();

    private volatile long timeout = Long.MAX_VALUE;

    private QacheeManager() {
    }

    public static QacheeManager getInstance() {
        return INSTANCE;
    }

    /** Milliseconds an object stays fresh after it is cached. */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
