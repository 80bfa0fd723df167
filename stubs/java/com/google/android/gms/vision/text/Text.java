package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stands in for Text (Play services vision, not served by the registry): a piece of recognised text
 * with its parts and position.
 */
public interface Text {

    String getValue();

    Rect getBoundingBox();

    List<? extends Text> getComponents();
}
