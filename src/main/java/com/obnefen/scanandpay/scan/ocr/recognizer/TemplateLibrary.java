package com.obnefen.scanandpay.scan.ocr.recognizer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnefen.scanandpay.scan.ocr.ImageUtils;
import com.obnefen.scanandpay.scan.ocr.OcrSettings;
import com.obnefen.scanandpay.scan.ocr.configuration.FontBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This holds the glyph templates loaded from each font's asset folder and serves them scaled to
 * bar size.
 */
public class TemplateLibrary {
    /**
     * Map that keeps the GlyphTemplates instances keyed by font and symbol. Two GlyphTemplates will
     * have the same Key only if they have the same FontBundle and the same symbol
     */
    private Map<String, GlyphTemplate> templates = new HashMap<String, GlyphTemplate>();

    /**
     * Map that keeps the scaled pixel buffers of different sizes, keyed by template key, and then by
     * size. Two different sized templates for the same symbol will have different keys in this Map
     */
    private Map<String, LinkedHashMap<String, PixelBuffer>> scaledCache = new HashMap<String, LinkedHashMap<String, PixelBuffer>>();

    private AssetManager assets;

    public TemplateLibrary(Context context, List<FontBundle> fonts) {
        assets = context.getAssets();
        for (FontBundle font: fonts) {
            loadFolder(font);
        }
    }

    /**
     * key must exist in templates. Scaling without filtering keeps hard edges for binarization.
     */
    private PixelBuffer createScaledBuffer(String key, int width, int height) {
        GlyphTemplate glyphTemplate = templates.get(key);
        Bitmap glyphBitmap = glyphTemplate.getImage();
        Bitmap bitmap = Bitmap.createScaledBitmap(glyphBitmap, width, height, false);
        int[] pixels = ImageUtils.binarize(bitmap, null);
        PixelBuffer buffer = new PixelBuffer(pixels, width, height);
        // A new buffer is cached only while caching is enabled.
        if (OcrSettings.enabled) {
            // create cache entry for symbol if not already there
            if (!scaledCache.containsKey(key)) {
                // At most 50 sizes are kept per template. The oldest inserted size is evicted
                // first, since the map keeps insertion order.
                scaledCache.put(key, new LinkedHashMap<String, PixelBuffer>() {
                    @Override
                    protected boolean removeEldestEntry(Map.Entry<String, PixelBuffer> eldest) {
                        return this.size() > 50;
                    }
                });
            }
            // store buffer in cache
            scaledCache.get(key).put(buffer.getSizeKey(), buffer);
        }

        return buffer;
    }

    /**
     * Loads the glyph templates stored in the asset folder of {@code font}.
     */
    private void loadFolder(FontBundle font) {
        try {
            // Get all template paths
            String[] filenames = assets.list(font.getFileName());

            for (String filename: filenames) {

                // Get template symbol
                String splits[] = filename.split("\\.");
                // The text before the first dot names the symbol. "less_than" and "greater_than"
                // stand for '<' and '>'.
                String symbol = splits[0];
                // Check for 'less than' or 'greater than'
                if (symbol.equalsIgnoreCase("less_than")) {
                    symbol = "<";
                }
                if (symbol.equalsIgnoreCase("greater_than")) {
                    symbol = ">";
                }

                // Open template bitmap from asset

                final String path = font.getFileName() + "/" + filename;
                InputStream is = assets.open(path);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                GlyphTemplate glyphTemplate = new GlyphTemplate(font, symbol, bitmap);

                // Store the glyph template
                templates.put(glyphTemplate.getKey(), glyphTemplate);
            }
        } catch (IOException e) {
            // Either directory was not found or failed to open file
        }
    }

    public Map<String, GlyphTemplate> getTemplates() {
        return templates;
    }

    /**
     * Get the scaled buffer ready for comparison with binarized image. Scaled template buffers are
     * either stored in a cache (if caching is enabled) for performance, or newly created upon
     * request. These pixel buffers are created by scaling the glyph templates and binarizing.
     * @return the scaled pixel buffer of size {@code width x height}
     */
    public PixelBuffer getScaledBuffer(String key, int width, int height) {
        PixelBuffer buffer;

        if (OcrSettings.enabled) {
            Map<String, PixelBuffer> innerCache = scaledCache.get(key);
            if (innerCache == null) {
                // cache empty, create new buffer from scratch
                buffer = createScaledBuffer(key, width, height);
            } else {
                buffer = innerCache.get(PixelBuffer.sizeKey(width, height));
                if (buffer == null) {
                    // buffer not available, create new buffer from scratch
                    buffer = createScaledBuffer(key, width, height);
                }
            }
        } else {
            // caching is disabled, create buffer from scratch
            buffer = createScaledBuffer(key, width, height);
        }

        return buffer;
    }
}
