/*
 * Encodes text as a PDF417 barcode with the ZXing encoder and returns it as a BitMatrix sized
 * toward a requested width and height. encode turns optional hints into encoder settings, a margin
 * and an error-correction level. encodeToMatrix builds, turns and scales the module grid, and
 * toBitMatrix copies it into a bordered bit image.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 *
 */
public final class Pdf417Writer implements Writer {



  /**
   * Each row is read up to the first row's length, so rows must be at least that long. Rows go in
   * from the bottom up: 3 rows with quietZone 30 give height 63 and land at y 32, 31 and 30.
   */
  private static BitMatrix toBitMatrix(byte[][] bytes, int quietZone) {
    int matrixWidth = bytes[0].length;
    int matrixHeight =  bytes.length;

      BitMatrix b2 = new BitMatrix(matrixWidth + quietZone * 2, matrixHeight + quietZone * 2);
      b2.clear();
      int output = b2.getHeight() - quietZone - 1;
      for (byte[] ints : bytes) {
          // Write the contents of this row of the barcode
          for (int x2 = 0; x2 < bytes[0].length; x2++) {
              if (ints[x2] == 1) {
                  b2.set(x2 + quietZone, output);
              }
          }
          output--;
      }

    return b2;
  }

  private static BitMatrix encodeToMatrix(PDF417 encoder, String contents,
                                          int errorCorrection, final int width, final int height, final int margin) throws WriterException {

      encoder.generateBarcodeLogic(contents, errorCorrection);
      byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
      boolean rotated = false;
      byte[][] scaledMatrix;
      // Turns the grid when the requested shape and the barcode's shape disagree: a tall target
      // with a wide barcode, or a wide target with a tall one.
      if ((height > width) != (originalScale[0].length < originalScale.length)) {
          originalScale = rotateMatrix(originalScale);
          rotated = true;
      }

      int scaleX = width / originalScale[0].length;
      int scaleY = height / originalScale.length;
      // Taking the smaller integer ratio keeps both sides within the request: a 100-by-40 grid
      // into 400 by 200 gives 4 and 5, so scale 4. The margin is added afterwards, on top of the
      // requested size.
      int scale = scaleX < scaleY ? scaleX : scaleY;

      // At scale 0 or 1 the unscaled grid is used, so a small target yields a larger image.
      if (scale > 1) {
          // The grid is regenerated unrotated from the encoder at the new scale, so it must be
          // turned again when the first one was.
          scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale,scale*4);
          if (rotated) {
              scaledMatrix = rotateMatrix(scaledMatrix);
          }
          return toBitMatrix(scaledMatrix, margin);
      }
      return toBitMatrix(originalScale, margin);
  }

    private static byte[][] rotateMatrix(byte[][] matrix){
        byte[][] rtdMatrix = new byte[matrix[0].length][matrix.length];
        int k=0, l=0;
        for (int i = 0; i < matrix.length; ++i){
            // l equals rows minus one minus i, so cell (i, j) moves to (j, rows-1-i), a clockwise
            // quarter turn; a 2-by-3 grid becomes 3-by-2.
            l = matrix.length - k - 1;
            for (int j = 0; j < matrix[0].length; ++j){
                rtdMatrix[j][l] = matrix[i][j];
            }
            ++k;
        }
        return rtdMatrix;
    }


  @Override
  public BitMatrix encode(String contents,
                                BarcodeFormat format,
                                int width,
                                int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                                   BarcodeFormat format,
                                   int width,
                                   int height,
                                   Map<EncodeHintType, ?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    int margin = 30;
    int errorCorrection = 2;
    // Values are read through toString, so strings or boxed values work. An unparsable value makes
    // Compaction.valueOf, Integer.parseInt or Charset.forName throw, and makes Boolean.valueOf
    // give false.
    if (hints != null){
        if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
            encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
        }
        if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
            encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
        }
        if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
            // This value must be a Dimensions object, or the cast fails.
            Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
            encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
        }
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
        }
        if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
            Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            encoder.setEncoding(encoding);
        }
    }
    return encodeToMatrix(encoder, contents, errorCorrection, width, height, margin);

  }
}
