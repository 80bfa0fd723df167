/*
 * Smooths noisy OCR reads by majority vote. Each non-empty result is appended to a sliding history
 * and tallied in counts, and postProcess returns the most frequent string once it has been seen at
 * least three times in the window; otherwise it returns null.
 */
package com.obnefen.scanandpay.scan.ocr;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.obnefen.scanandpay.scan.ocr.recognizer.PostProcessor;

public class StringVoter implements PostProcessor {

    /**
     * Holds results in order of arrival and drops the oldest first; because trimming happens
     * before the add, the list peaks at 21 entries.
     */
    List<String> history = new LinkedList<String>();
    //Keep the most recent 20 values and vote between them
    final static int history_size = 20;

    Map<String, Integer> counts = new HashMap<String, Integer>(20);

    private String lastResult;

    private int lastCount = 0;


    @Override
    public void reset() {
        history.clear();
        counts.clear();
    }

    @Override
    public String postProcess(String result) {
        if (result == null || result.isEmpty()) {
            return null;
        }

        //Housekeeping
        if (history.size() > history_size) {
            // Trims only once more than history_size entries are held, one per call, and takes
            // one vote from that string's tally.
            String oldest = history.remove(0);
            int remaining = counts.get(oldest) - 1;
            if (remaining > 0) {
                counts.put(oldest, remaining);
            } else {
                counts.remove(oldest);
            }
        }
        history.add(result);

        if (counts.containsKey(result)) {
            counts.put(result, counts.get(result) + 1);
        } else {
            counts.put(result, 1);
        }

        String currentBestKey = null;
        int currentBestCount = -1;

        // The strict > keeps the first key met on a tie, so among equal counts the HashMap
        // iteration order picks the winner.
        for (String key : counts.keySet()) {
            int count = counts.get(key);
            if (count > currentBestCount) {
                currentBestCount = count;
                currentBestKey = key;
            }
        }

        this.lastResult = currentBestKey;
        this.lastCount = currentBestCount;

        // For inputs A, B, A, A the first three calls return null and the fourth returns A with
        // lastCount 3.
        return currentBestCount >= 3 ? currentBestKey : null;

    }

    /**
     * Gives the best tally from the latest postProcess call even when it was below three; reset
     * does not clear it.
     */
    public int getLastCount() {
        return lastCount;
    }


}
