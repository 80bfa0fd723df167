package com.obnefen.scanandpay.scan;

/**
 * A class to hold a scan result.
 *
 * @see LinkedResult
 * @see ResultType
 */

public class Result {

    /**
     * Shared zero-length default, so points are never null unless set to null.
     */
    static protected final float[] EMPTY_POINTS = new float[0];


    /**
     * Not set by the constructor, so it stays null until setPixels is called.
     */
    protected int[] pixels;
    protected float[] points;
    protected ResultType type;
    protected float confidence;
    protected ScanRegion region;
    protected long timestamp;
    protected boolean valid;
    protected String text;
    protected Object data;

    /**
     * Constructs a new {@link Result} with the provided
     * {@link ResultType type} and {@link ScanRegion region}
     *
     * @param type result type
     * @param region generating region
     */
    public Result(ResultType type, ScanRegion region) {
        // Defaults are invalid, no text or data, and zero confidence and timestamp. The type
        // argument then replaces NOT_SET, so a null argument leaves the type null.
        this.valid = false;
        this.text = null;
        this.data = null;
        this.confidence = 0.0F;
        this.points = EMPTY_POINTS;
        this.timestamp = 0L;
        this.type = ResultType.NOT_SET;

        this.type = type;
        this.region = region;
    }
    /**
     * Convenience method for creating a new Barcode result.
     *
     * @param region Region in which the barcode was found.
     *
     * @return A new barcode result.
     */
    public static Result createBarcodeResult(ScanRegion region) {
        return new Result(ResultType.BARCODE, region);
    }

    /**
     * Convenience method for creating a new Face Detector result.
     *
     * @param region Region in which the face was found.
     *
     * @return A new face detector result.
     */
    public static Result createFaceResult(ScanRegion region) {
        return new Result(ResultType.FACE_DETECTOR, region);
    }

    /**
     * Convenience method for creating a new OCR Scan result.
     *
     * @param region Region in which the OCR data was found.
     *
     * @return A new OCR result.
     */
    public static Result createOcrResult(ScanRegion region) {
        return new Result(ResultType.OCR, region);
    }

    /**
     * Get the ocr scan/decoded data type confidence.
     *
     * @return ocr scan/decoded data type confidence
     */
    public float getConfidence() {
        return this.confidence;
    }

    /**
     * Get the region.
     *
     * @return The region.
     */
    public ScanRegion getRegion() {
        return this.region;
    }

    /**
     * Get the decoded data.
     *
     * @return The decoded data.
     */
    public Object getData() {
        return this.data;
    }

    /**
     * Get the decode/scan timestamp.
     *
     * @return decode/scan result timestamp.
     */
    public long getTimestamp() {
        // Zero unless set. LinkedResult sums these over its parts.
        return this.timestamp;
    }

    /**
     * Get the pixel values used in recogniton process by a specific decoder.
     * 
     * @return array containing the pixel values
     */
    public int[] getPixels() {
        // Returns the stored array itself, not a copy, so changes are seen by every holder.
        return this.pixels;
    }

    /**
     * Get raw text.
     *
     * @return The raw text.
     */
    public String getText() {
        return this.text;
    }

    /**
     * Get the result type.
     *
     * @return The result type.
     */
    public ResultType getType() {
        return this.type;
    }

    /**
     * Whether the data has been recognized in the {@link android.graphics.Bitmap bitmap} region or not.
     *
     * @return true if the region actually had the data (string decoded, face found etc.), false otherwise.
     */
    public boolean isValid() {
        return this.valid;
    }


    /**
     * Stores the given array by reference. Passing null replaces the empty default.
     */
    public void setPoints(float[] points) {
        this.points = points;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * LinkedResult reads this flag when deciding whether a combined result is valid.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    public void setText(String rawText) {
        this.text = rawText;
    }

}
