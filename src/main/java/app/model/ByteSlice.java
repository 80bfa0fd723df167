/*
 * Lazily created shared holder for a window into a byte array, given by offset and length. set
 * replaces all three together, and getInstance keeps returning the object it first made.
 */
package app.model;

public class ByteSlice {

    private byte[] data;
    private int offset;
    private int length;
    private static ByteSlice instance;

    public static ByteSlice getInstance() {
        if (instance == null) {
            instance = new ByteSlice();
        }
        return instance;
    }

    public int getLength() { return length; }
    public byte[] getData() { return data; }
    public int getOffset() { return offset; }

    public void set(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
