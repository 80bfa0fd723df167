/*
 * Recognizes text in camera frames with the Play services TextRecognizer and checks four fixed
 * horizontal bands of the card against expected values read once from ScanAndPaySettings extras:
 * name, address, locality and postal/city. The constructor cleans the expected values with
 * cleanField and lays out the four band rectangles from the configuration's decode rectangle.
 * decode then sorts each recognized word into a band by its centre, cleans each band's text and
 * compares it with fieldMatches. A match marks that band as cleared and posts a timed reset on the
 * handler, and a frame is accepted when every band is either matched now or still cleared. After
 * acceptance the recognizer is released and decode returns only empty results.
 */
package com.obnefen.scanandpay.scan.decoders;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.zxing.DecodeHintType;
import app.model.MutablePair;
import com.obnefen.scanandpay.scan.Result;
import com.obnefen.scanandpay.scan.ScanHost;
import com.obnefen.scanandpay.scan.ocr.configuration.CroppedRegionConfiguration;
import com.obnefen.scanandpay.scan.ocr.configuration.DetectionState;
import com.obnefen.scanandpay.ui.ScanAndPaySettings;

import java.nio.ByteBuffer;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads four rows of an identity card and compares them with expected values from ScanAndPaySettings
 * extras. It accepts once each row has matched within saveLineTimeMs of the others.
 */
public class IdentityCardDecoder extends DecoderHandler<CroppedRegionConfiguration> {


    /**
     * Keys that scheduleClear uses to pick which band's reset task to restart.
     */
    private enum IdentityField {
        NAME,
        ADDRESS,
        LOCALITY,
        POSTAL
    }

    /**
     * Band rectangles, fixed in the constructor; a word belongs to a band when the centre of its
     * bounding box lies inside that band.
     */
    private Rect nameRect;
    private Rect addressRect;
    private Rect localityRect;
    private Rect postalRect;

    /**
     * Expected values after cleanField; an absent extra becomes an empty string, never null.
     */
    private String fullNameValue;
    private String addressValue;
    private String localityValue;
    private String postalValue;

    /**
     * Raw, uncleaned band text from the frame where that band last matched; these are joined into
     * the accepted result.
     */
    private String nameResult;
    private String addressResult;
    private String localityResult;
    private String postalResult;

    /**
     * True while a band's last match is younger than saveLineTimeMs; decode sets it and the
     * matching clear task sets it back to false.
     */
    private boolean nameCleared;
    private boolean addressCleared;
    private boolean localityCleared;
    private boolean postalCleared;

    /**
     * Set on acceptance; later decode calls return emptyResult at once, and release() skips a
     * second release.
     */
    private boolean accepted;

    private TextRecognizer textRecognizer;

    /**
     * Matching options from the extras: fuzzy Levenshtein matching with its tolerance, and the
     * normalization steps that cleanField applies.
     */
    private boolean useLevenshtein;
    private int levenshteinPercent;
    private int levenshteinMinErrors;
    private boolean removeNonChars;
    private boolean removeAccents;
    private boolean replaceDanishChars;

    /**
     * Matches any character outside ASCII letters and digits, spaces included.
     */
    private final static Pattern NON_ALNUM_PATTERN = Pattern.compile("[^a-z0-9A-Z]");

    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the decoder, so
     * the clear tasks run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * How long a band stays cleared after its last match; defaults to 4000 ms.
     */
    private int saveLineTimeMs;

    /**
     * Each clear task lowers one band's flag when its delay runs out; scheduleClear keeps at most
     * one pending copy per band.
     */
    private Runnable clearNameTask = new Runnable() {
        @Override public void run() {
            nameCleared = false;
        }
    };
    private Runnable clearAddressTask = new Runnable() {
        @Override public void run() {
            addressCleared = false;
        }
    };

    private Runnable clearLocalityTask = new Runnable() {
        @Override public void run() {
            localityCleared = false;
        }
    };
    private Runnable clearPostalTask = new Runnable() {
        @Override public void run() {
            postalCleared = false;
        }
    };

    /* Public constructors */

    public IdentityCardDecoder(ScanHost context, CroppedRegionConfiguration config,
            Map<DecodeHintType, Object> hints) {
        super(context, config, hints);

        // The recognizer is built per decoder and released either on acceptance or in release().
        textRecognizer =
                new TextRecognizer.Builder(context.getContext()).build();

        Bundle extras = ScanAndPaySettings.getExtras();

        String fullName = extras.getString("extra.identitycard_fullname");
        String address = extras.getString("extra.identitycard_address");
        String locality = extras.getString("extra.identitycard_locality");
        String postal = extras.getString("extra.identitycard_postalandcity");

        useLevenshtein =
                extras.getBoolean("extra.identitycard_use_levenshtein", false);
        levenshteinPercent =
                extras.getInt("extra.identitycard_levenshtein_percent_correct", 85);
        levenshteinMinErrors =
                extras.getInt("extra.identitycard_levenshtein_min_errors_allowed", 1);
        removeNonChars = extras.getBoolean("extra.identitycard_remove_non_chars", true);
        removeAccents = extras.getBoolean("extra.identitycard_remove_accents", true);
        replaceDanishChars =
                extras.getBoolean("extra.identitycard_replace_danish_chars", true);

        saveLineTimeMs =
                extras.getInt("extra.identitycard_save_line_time_ms", 4000);

        // The expected values must be cleaned with the same options as the scanned text, because
        // fieldMatches compares the two cleaned strings.
        fullNameValue = cleanField(fullName);
        addressValue = cleanField(address);
        localityValue = cleanField(locality);
        postalValue = cleanField(postal);

        Rect decodeRect =
                config.getDecodeRect(getScanHost().getCameraManager().getFramingRect());
        int padding = 5;
        // Each row is a sixth of the decode height, and the first band starts 1.7 rows below the
        // top. Example: a decode rect from top 0 to 600 gives rowHeight 100 and an offset of 170,
        // so the bands span 170–270, 270–370, 370–470 and 470–570, and 570–600 is unused. The
        // right edge scales the absolute coordinate: right 1005 gives (1005-5)*0.82 = 820.
        int rowHeight = decodeRect.height() / 6;
        int percentRest = (int) (rowHeight * 1.7);

        // The bands share edges. Rect.contains includes the top and excludes the bottom, so a
        // centre point on a shared edge, such as y=270, falls only in the lower band.
        nameRect = new Rect(decodeRect.left + padding,
                decodeRect.top + percentRest,
                (int) ((decodeRect.right - padding) * .82),
                decodeRect.top + rowHeight + percentRest);

        addressRect = new Rect(decodeRect.left + padding, decodeRect.top + rowHeight + percentRest,
                (int) ((decodeRect.right - padding) * .82),
                decodeRect.top + rowHeight * 2 + percentRest);

        localityRect = new Rect(decodeRect.left + padding,
                decodeRect.top + rowHeight * 2 + percentRest,
                (int) ((decodeRect.right - padding) * .82),
                decodeRect.top + rowHeight * 3 + percentRest);

        postalRect = new Rect(decodeRect.left + padding, decodeRect.top + rowHeight * 3+percentRest,
                (int) ((decodeRect.right - padding) * .82),
                decodeRect.top + rowHeight * 4+percentRest);
    }

    /**
     * Factory that uses a default CroppedRegionConfiguration.
     */
    public static DecoderHandler create(ScanHost context, Map<DecodeHintType, Object> hints) {
        return new IdentityCardDecoder(context, new CroppedRegionConfiguration(), hints);
    }

    /**
     * Compares a cleaned scanned band with its cleaned expected value. A required field fails when
     * either side is empty. An optional field passes whenever either side is empty and reaches the
     * comparison only when both sides have text.
     */
    private boolean fieldMatches(String scanned, String original, boolean isOptional,
            boolean compareFuzzy) {
        if (isOptional == false
                && (TextUtils.isEmpty(scanned) || TextUtils.isEmpty(original))) {
            return false;
        } else if (isOptional == true) {
            if ((TextUtils.isEmpty(original) && TextUtils.isEmpty(scanned))
                    || (TextUtils.isEmpty(original) && !TextUtils.isEmpty(scanned))
                    || (!TextUtils.isEmpty(original) && TextUtils.isEmpty(scanned))) {
                return true;
            }
        }

        if (compareFuzzy) {
            // The allowed edit distance is the rounded share of the expected length that lies
            // outside levenshteinPercent, with levenshteinMinErrors as the floor. Example with 85
            // percent and a minimum of 1: length 20 gives round(3.0) = 3, and length 3 gives
            // round(0.45) = 0, which is raised to 1.
            int percentRange = Math.round(original.length() * ((100 - levenshteinPercent) / 100f));

            if (percentRange < levenshteinMinErrors) {
                percentRange = levenshteinMinErrors;
            }

            int distance = levenshteinDistance(scanned, original);
            if (ScanAndPaySettings.isLogEnabled()) {
                Log.d("ProtAddScan", "Levenshtein: " + scanned + " - " + original + " - " + distance);
            }

            return distance <= percentRange;
        } else {
            // Exact mode ignores case and also accepts the scanned text with its first one or two
            // characters dropped, so up to two stray leading characters are tolerated; for
            // example, scanned "1Hansen" equals "Hansen" once one character is dropped.
            return scanned.equalsIgnoreCase(original)
                    || (scanned.length() >= 1 && scanned.substring(1).equalsIgnoreCase(original))
                    || (scanned.length() >= 2 && scanned.substring(2).equalsIgnoreCase(original));
        }
    }

    @NonNull
    private Result emptyResult(CroppedRegionConfiguration croppedRegionConfiguration) {
        Result result = Result.createOcrResult(croppedRegionConfiguration);
        result.setValid(false);
        result.setText("1");
        result.setTimestamp(0);
        return result;
    }

    /**
     * Case-insensitive edit distance using one rolling row. After pass j, costs[i] is the distance
     * between the first i characters of x and the first j characters of y, and nw carries the
     * diagonal value from the previous row. Example: "hansen" against "hanson" gives 1.
     */
    private int levenshteinDistance(String x, String y) {
        x = x.toLowerCase();
        y = y.toLowerCase();
        int[] costs = new int[x.length() + 1];
        for (int i = 0; i < costs.length; i++)
            costs[i] = i;
        for (int j = 1; j < y.length() + 1; j++) {
            // Turning an empty prefix of x into the first j characters of y takes j insertions.
            costs[0] = j;
            int nw = j - 1;
            for (int i = 1; i < costs.length; i++) {
                int cj = Math.min(1 + Math.min(costs[i], costs[i - 1]),
                        x.charAt(i - 1) == y.charAt(j - 1) ? nw : nw + 1);
                nw = costs[i];
                costs[i] = cj;
            }
        }
        return costs[costs.length - 1];
    }

    /**
     * Normalizes text for comparison in this order: trim, optional Danish letter replacement,
     * optional diacritic stripping through NFD decomposition, optional removal of
     * non-alphanumerics, then a final trim. Null or empty input gives "". The order matters:
     * stripping accents first turns é into e, whereas removeNonChars alone would drop it. Example
     * with all options on: " Søren Ås " becomes "SorenAs".
     */
    private String cleanField(String field) {
        if (TextUtils.isEmpty(field))
            return "";

        String result = field.trim();

        if (replaceDanishChars)
            result = replaceDanishChars(result);

        if (removeAccents) {
            String nfdNormalizedString = Normalizer.normalize(result, Normalizer.Form.NFD);
            result = nfdNormalizedString.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        }

        if (removeNonChars) {
            result = removeNonChars(result);
        }

        result = result.trim();
        return result;
    }

    private String removeNonChars(String result) {
        // String.replaceAll compiles the pattern's source string again on each call.
        result = result.replaceAll(NON_ALNUM_PATTERN.pattern(), "");
        return result;
    }

    /**
     * The replacements don't overlap, so the HashMap's iteration order doesn't change the result.
     * Example: "Ærø" becomes "AEro".
     */
    private String replaceDanishChars(String result) {
        Map<String, String> replacementPairs = new HashMap<String, String>();
        replacementPairs.put("æ", "ae");
        replacementPairs.put("Æ", "AE");
        replacementPairs.put("ø", "o");
        replacementPairs.put("Ø", "O");
        replacementPairs.put("å", "a");
        replacementPairs.put("Å", "A");

        for (Map.Entry<String, String> pair : replacementPairs.entrySet()) {
            result = result.replace(pair.getKey(), pair.getValue());
        }

        return result;
    }


    /**
     * Handles one frame: OCR, assignment of words to bands, cleaning and matching. It returns
     * either an accepted result carrying the four raw bands joined by newlines, or an invalid
     * result carrying a DetectionState with each band's progress.
     */
    @Override public Result decode(CroppedRegionConfiguration croppedRegionConfiguration,
            byte[] data, int width, int height, boolean autoFocusMoving) {
        // By this point the recognizer has been released, so it must not be used again.
        if (accepted) {
            return emptyResult(croppedRegionConfiguration);
        }

        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", "----------------------------------");
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", "Clean specified");
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", fullNameValue);
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", addressValue);
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", localityValue);
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", postalValue);
        }

        long decodeStartTimestamp = System.currentTimeMillis();
        // The camera bytes are handed to the recognizer as NV21 at the full frame size.
        int FORMAT = ImageFormat.NV21;

        Frame frame =
                new Frame.Builder().setImageData(ByteBuffer.wrap(data), width, height, FORMAT)
                        .build();
        SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);

        // One text buffer per band: index 0 is the name, 1 the address, 2 the locality and 3 the
        // postal band. Each word is appended after a space, so any band holding words starts with
        // a space.
        String[] segmentedValues = new String[4];
        for (int i = 0; i < segmentedValues.length; i++) {
            segmentedValues[i] = "";
        }
        // Horizontal extent of each band's words: first holds the smallest left edge and second
        // the largest right edge. A band with no words keeps 99999 and -1.
        ArrayList<MutablePair<Integer, Integer>> segmentPairs = new ArrayList<MutablePair<Integer, Integer>>();
        for (int i = 0; i < segmentedValues.length; i++) {
            //Set initial min and max
            MutablePair<Integer, Integer> pair = new MutablePair<Integer, Integer>(99999, -1);
            segmentPairs.add(pair);
        }

        // Walks blocks, then lines, then words, and tests each word against all four bands by the
        // centre of its bounding box.
        for (int i = 0; i < textBlocks.size(); i++) {
            TextBlock textBlock = textBlocks.get(textBlocks.keyAt(i));
            List<? extends Text> lines = textBlock.getComponents();
            for (Text line_ : lines) {
                List<? extends Text> line = line_.getComponents();
                for (Text element_ : line) {
                    Text element = element_;
                    int centerY = element.getBoundingBox().centerY();
                    int centerX = element.getBoundingBox().centerX();

                    if (nameRect.contains(centerX, centerY)) {
                        segmentedValues[0] = segmentedValues[0] + " " + element.getValue();
                        //Min
                        segmentPairs.get(0).first =
                                (segmentPairs.get(0).first < element.getBoundingBox().left) ? segmentPairs.get(
                                        0).first : element.getBoundingBox().left;
                        //Max
                        segmentPairs.get(0).second =
                                (segmentPairs.get(0).second > element.getBoundingBox().right)
                                        ? segmentPairs.get(0).second : element.getBoundingBox().right;
                    }

                    if (addressRect.contains(centerX, centerY)) {
                        segmentedValues[1] = segmentedValues[1] + " " + element.getValue();
                        segmentPairs.get(1).first =
                                (segmentPairs.get(1).first < element.getBoundingBox().left) ? segmentPairs.get(
                                        1).first : element.getBoundingBox().left;
                        segmentPairs.get(1).second =
                                (segmentPairs.get(1).second > element.getBoundingBox().right)
                                        ? segmentPairs.get(1).second : element.getBoundingBox().right;
                    }

                    if (localityRect.contains(centerX, centerY)) {
                        segmentedValues[2] = segmentedValues[2] + " " + element.getValue();
                        segmentPairs.get(2).first =
                                (segmentPairs.get(2).first < element.getBoundingBox().left) ? segmentPairs.get(
                                        2).first : element.getBoundingBox().left;
                        segmentPairs.get(2).second =
                                (segmentPairs.get(2).second > element.getBoundingBox().right)
                                        ? segmentPairs.get(2).second : element.getBoundingBox().right;
                    }

                    if (postalRect.contains(centerX, centerY)) {
                        segmentedValues[3] = segmentedValues[3] + " " + element.getValue();
                        segmentPairs.get(3).first =
                                (segmentPairs.get(3).first < element.getBoundingBox().left) ? segmentPairs.get(
                                        3).first : element.getBoundingBox().left;
                        segmentPairs.get(3).second =
                                (segmentPairs.get(3).second > element.getBoundingBox().right)
                                        ? segmentPairs.get(3).second : element.getBoundingBox().right;
                    }
                }
            }
        }

        String nameText = segmentedValues[0];
        String addressText = segmentedValues[1];
        String localityText = segmentedValues[2];
        String postalText = segmentedValues[3];

        //If a value is not found on line 1, usually your "name"... then shift address and locality up
        boolean foundNothingOnName = nameText.length() < 4;
        // The raw name text starts with a space, so a length under 4 means at most two characters
        // were read. On a shift the address band becomes the name and the locality band becomes
        // the address, while locality turns empty, which the optional locality check accepts. The
        // postal band is never shifted.
        if (foundNothingOnName) {
            nameText = addressText;
        }
        if (foundNothingOnName) {
            addressText = localityText;
        }
        if (foundNothingOnName) {
            localityText = "";
        }

        // The scanned bands are cleaned with the same options as the expected values.
        String cleanName = cleanField(nameText);
        String cleanAddress = cleanField(addressText);
        String cleanLocality = cleanField(localityText);
        String cleanPostal = cleanField(postalText);

        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", "--- Clean scanned ---");
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", cleanName);
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", cleanAddress);
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", cleanLocality);
        }
        if (ScanAndPaySettings.isLogEnabled()) {
            Log.d("ProtAddScan", cleanPostal);
        }

        // Locality is the only optional band.
        boolean nameMatched = fieldMatches(cleanName, fullNameValue, false, useLevenshtein);
        boolean addressMatched = fieldMatches(cleanAddress, addressValue, false, useLevenshtein);
        boolean localityMatched =
                fieldMatches(cleanLocality, localityValue, true, useLevenshtein);
        boolean postalMatched = fieldMatches(cleanPostal, postalValue, false, useLevenshtein);

        // A match stores the raw text for the final result and restarts that band's hold timer.
        if (nameMatched) {
            nameCleared = true;
            nameResult = nameText;
            scheduleClear(IdentityField.NAME);
        }
        if (addressMatched) {
            addressCleared = true;
            addressResult = addressText;
            scheduleClear(IdentityField.ADDRESS);
        }
        if (localityMatched) {
            localityCleared = true;
            localityResult = localityText;
            scheduleClear(IdentityField.LOCALITY);
        }
        if (postalMatched) {
            postalCleared = true;
            postalResult = postalText;
            scheduleClear(IdentityField.POSTAL);
        }

        // A band counts if it matched in this frame or within the last saveLineTimeMs, so the four
        // bands may come from different frames.
        boolean accept =
                (nameCleared || nameMatched) && (addressCleared || addressMatched) && (localityCleared
                        || localityMatched) && (postalCleared || postalMatched);

        if (accept) {
            accepted = true;
            Result result = Result.createOcrResult(croppedRegionConfiguration);
            long decodeEndTimestamp = System.currentTimeMillis();
            result.setValid(true);
            if (ScanAndPaySettings.isLogEnabled()) {
                Log.d("ProtAddScan", "-- Accepted data --");
            }
            if (ScanAndPaySettings.isLogEnabled()) {
                Log.d("ProtAddScan", nameResult);
            }
            if (ScanAndPaySettings.isLogEnabled()) {
                Log.d("ProtAddScan", addressResult);
            }
            if (ScanAndPaySettings.isLogEnabled()) {
                Log.d("ProtAddScan", localityResult);
            }
            if (ScanAndPaySettings.isLogEnabled()) {
                Log.d("ProtAddScan", postalResult);
            }
            // Each part is the raw band text, leading space included, from the frame where that
            // band last matched; none is null, because a band is cleared only when it has matched.
            String fullScannedText =
                    nameResult + "\n" + addressResult + "\n" + localityResult + "\n" + postalResult;
            result.setText(fullScannedText);

            // The timestamp covers only this frame's processing, from just before the frame is
            // built until acceptance.
            result.setTimestamp(decodeEndTimestamp - decodeStartTimestamp);

            // Released here once; release() checks accepted so it does not release a second time.
            textRecognizer.release();
            return result;
        } else {
            Result result = Result.createOcrResult(croppedRegionConfiguration);
            result.setValid(false);
            // Progress travels in DetectionState fields: valid holds whether the name band was
            // empty and shifted, and complete, readable, mirrored and aligned hold the name,
            // address, locality and postal states. pairs holds the band extents, count the hold
            // time and score the frame width.
            DetectionState detectionState = new DetectionState();

            detectionState.setValid(foundNothingOnName);
            detectionState.setComplete(nameCleared || nameMatched);
            detectionState.setReadable(addressCleared || addressMatched);
            detectionState.setMirrored(localityCleared || localityMatched);
            detectionState.setAligned(postalCleared || postalMatched);
            detectionState.setPairs(segmentPairs);
            detectionState.setCount(saveLineTimeMs);
            detectionState.setScore(width);
            result.setData(detectionState);
            return result;
        }
    }

    /**
     * Runs when scanning quits. After an acceptance the recognizer is released already.
     */
    @Override
    protected void release() {
        if (!accepted) {
            textRecognizer.release();
        }
    }

    /**
     * Removing the pending task first makes a repeated match restart the delay instead of stacking
     * tasks, so the flag drops saveLineTimeMs after the latest match.
     */
    private void scheduleClear(IdentityField field) {
        switch (field) {
            case NAME:
                handler.removeCallbacks(clearNameTask);
                handler.postDelayed(clearNameTask, saveLineTimeMs);
                break;
            case ADDRESS:
                handler.removeCallbacks(clearAddressTask);
                handler.postDelayed(clearAddressTask, saveLineTimeMs);
                break;
            case LOCALITY:
                handler.removeCallbacks(clearLocalityTask);
                handler.postDelayed(clearLocalityTask, saveLineTimeMs);
                break;
            case POSTAL:
                handler.removeCallbacks(clearPostalTask);
                handler.postDelayed(clearPostalTask, saveLineTimeMs);
                break;
        }
    }

}
