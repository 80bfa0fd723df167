/*
 * Settles on a string value from repeated votes. Consecutive equal votes raise the count for the
 * current candidate. Once that count reaches the threshold within the time window, the most
 * frequent candidate in recent history becomes the result. History is a 500-entry ring of
 * timestamped candidates.
 */
package throttle;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class VoteTracker {

    private final int threshold;
    private String requiredValue;
    private String candidate;
    private boolean allowReplacement = true;
    private String result;

    @SuppressWarnings("unchecked")
    private Pair<Long, String>[] history = new Pair[500];
    private final int windowSeconds;

    private int historyIndex;
    private int voteCount;
    private long lastVoteMillis;

    public VoteTracker(int threshold, int seconds) {
        this.threshold = threshold;
        this.windowSeconds = seconds;

        requiredValue = null;
        historyIndex = 0;
    }

    private boolean isWithinWindow() {
        long diff = System.currentTimeMillis() - lastVoteMillis;
        // Whole seconds are compared, so with a 5-second window a 5999 ms gap is outside and a
        // 4999 ms gap is inside.
        long seconds = diff / 1000;
        return seconds < windowSeconds;
    }

    public String getResult() {
        return result;
    }

    public boolean hasMajority() {
        return voteCount >= threshold && isWithinWindow();
    }

    public void setRequiredValue(String value) {
        requiredValue = value;
    }

    public void setAllowReplacement(boolean allow) {
        allowReplacement = allow;
    }

    public boolean addVote(String vote) {
        if (vote == null) {
            return false;
        }

        if (!TextUtils.isEmpty(requiredValue) && !requiredValue.equals(vote)) {
            return false;
        }

        if (candidate != null && vote.equals(candidate)) {
            voteCount++;
            lastVoteMillis = System.currentTimeMillis();
        } else if (allowReplacement || !isWithinWindow()) {
            candidate = vote;
            voteCount = 1;
            lastVoteMillis = System.currentTimeMillis();
        }

        if (historyIndex >= history.length) {
            historyIndex = 0;
        }
        history[historyIndex] = new Pair<Long, String>(System.currentTimeMillis(), candidate);
        historyIndex++;

        if (hasMajority()) {

            String mostCommon = candidate;
            int maxCount = 0;

            Map<String, Integer> counts = new HashMap<>();

            for (int i = 0; i < history.length; i++) {
                Pair<Long, String> pair = history[i];
                if (pair == null) {
                    continue;
                }

                long diff = System.currentTimeMillis() - pair.first;

                // Entries older than the window in milliseconds are cleared; on equal counts the
                // later array index wins because of >=.
                if (diff < windowSeconds * 1000) {
                    String key = pair.second;
                    int count = counts.get(key) == null ? 0 : counts.get(key);
                    count++;
                    counts.put(key, count);
                    if (count >= maxCount) {
                        mostCommon = key;
                        maxCount = count;
                    }
                } else {
                    history[i] = null;
                }
            }

            result = mostCommon;
            return true;
        }

        return true;
    }
}
