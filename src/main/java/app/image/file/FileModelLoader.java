/*
 * A Glide ResourceDecoder that turns a File into a Resource holding that same File, without
 * reading or transforming it.
 */
package app.image.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(File file, Options options) {
        return true;
    }

    /**
     * Width, height and options are ignored, and the given file object is wrapped unchanged.
     */
    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileResource(model);
    }
}
