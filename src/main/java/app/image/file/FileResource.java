/*
 * Wraps a File as a Glide Resource through SimpleResource and adds no behavior.
 */
package app.image.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {

    public FileResource(File data) {
        super(data);
    }

}
