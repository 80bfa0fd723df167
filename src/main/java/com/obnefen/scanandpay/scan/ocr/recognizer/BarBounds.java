package com.obnefen.scanandpay.scan.ocr.recognizer;

/**
 * A rectangle in the pixel coordinates of the segmented image.
 */
public class BarBounds {

    private int left;
    private int top;
    private int width;
    private int height;

    public BarBounds(int left, int top, int width, int height) {
        super();
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the bounds as the four line segments of its outline, suitable for drawing with
     * {@code Canvas.drawLines}. Each segment is stored as {@code x0, y0, x1, y1}, giving 16 values:
     * the top edge, the right edge, the bottom edge and the left edge.
     * @return Line segments outlining the bounds
     */
    public float[] toPolygon() {
        // Example: left 2, top 3, width 10 gives a top edge from (2, 3) to (12, 3).
        float[] coords = new float[4 * 4]; // 4 line segments of 4 coordinates each
        coords[0] = left;
        coords[1] = top;
        coords[2] = left + width;
        coords[3] = top;
        coords[4] = left + width;
        coords[5] = top;
        coords[6] = left + width;
        coords[7] = top + height;
        coords[8] = left + width;
        coords[9] = top + height;
        coords[10] = left;
        coords[11] = top + height;
        coords[12] = left;
        coords[13] = top + height;
        coords[14] = left;
        coords[15] = top;
        return coords;
    }

    public int getWidth() {
        return width;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    /**
     * This changes the bounds in place, and any Bar sharing them sees the change.
     */
    public void setWidth(int width2) {
        this.width = width2;
    }
}
