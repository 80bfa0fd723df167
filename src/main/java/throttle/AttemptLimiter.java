package throttle;

public class AttemptLimiter {

    private final long windowMillis;

    private final int minCount;

    private int attempts;

    private int maxAttempts;

    private long lastUpdateMillis;

    private int valueCount;

    private String lastValue;

    /**
     * Counts unsuccessful attempts and rate-limits recorded values
     * @param minCount minimal amount of recorded values required to enable the rate limit window
     * @param windowSeconds time in seconds after the last recorded value during which the rate limit applies
     * @param maxAttempts number of recorded attempts at which the limit is reached
     */
    public AttemptLimiter(int minCount, int windowSeconds, int maxAttempts) {
        this.minCount = minCount;
        // Stores seconds despite the name; isRateLimited compares it with whole elapsed seconds.
        this.windowMillis = windowSeconds;
        this.maxAttempts = maxAttempts;
    }

    public void recordAttempt() {
        attempts++;

        // Reaching the limit drops the last recorded value.
        if (isLimitReached()) {
            lastValue = null;
        }
    }

    public int getAttempts() {
        return attempts;
    }

    public boolean isLimitReached() {
        return attempts >= maxAttempts;
    }

    public boolean isRateLimited() {
        if (valueCount >= minCount) {
            long diff = System.currentTimeMillis() - lastUpdateMillis;
            // Whole seconds: with a window of 5, 4.9 s elapsed counts as 4 and is still limited.
            long seconds = diff / 1000;

            if (seconds < windowMillis) {
                return true;
            }
        }

        return false;
    }

    public boolean recordValue(String value) {
        // Null, empty and "0" are rejected without counting or resetting attempts.
        if (value == null || value.length() <= 0 || value.equals("0")) {
            return false;
        }

        valueCount++;
        lastUpdateMillis = System.currentTimeMillis();

        attempts = 0;

        lastValue = value;

        return true;
    }
}
