/*
 * Glide module base whose applyOptions changes nothing and which reports manifest parsing as
 * enabled.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideAppModule extends GlideModuleBase {

    public void applyOptions(Context context, GlideBuilder builder) {
    }


    public boolean isManifestParsingEnabled() {
        return true;
    }

}
