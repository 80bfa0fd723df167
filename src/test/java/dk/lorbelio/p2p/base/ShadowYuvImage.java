package dk.lorbelio.p2p.base;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the device's JPEG encoder of camera frames (YuvImage.compressToJpeg, native code that Robolectric
 * does not run): the frame's brightness plane is written as a grey JPEG.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        BufferedImage grey = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < rectangle.height(); y++) {
            for (int x = 0; x < rectangle.width(); x++) {
                grey.getRaster().setSample(x, y, 0, image.getYuvData()[(rectangle.top + y) * image.getWidth() + rectangle.left + x] & 0xff);
            }
        }
        try {
            return ImageIO.write(grey, "jpg", stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
