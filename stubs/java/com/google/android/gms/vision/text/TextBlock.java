package com.google.android.gms.vision.text;

/**
 * Stands in for TextBlock (Play services vision, not served by the registry): a block of recognised
 * lines. {@link TextRecognizer} recognises nothing, so none is ever made.
 */
public abstract class TextBlock implements Text {
}
