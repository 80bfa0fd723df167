/*
 * Turns an Intent's extras into ZXing decode hints, looked up by each hint's enum name, for
 * DecodeThread to merge as base hints. The three hint types that DecodeThread sets itself are
 * never read from extras.
 */
package com.obnefen.scanandpay.scan;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class HintsParser {
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public static Map<DecodeHintType, Object> parseHints(Intent intent) {
        Bundle extras = intent.getExtras();
        // No extras or an empty bundle gives null rather than an empty map.
        if(extras != null && !extras.isEmpty()) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

            for(DecodeHintType hintType : DecodeHintType.values()) {
                if(hintType != DecodeHintType.CHARACTER_SET && hintType != DecodeHintType.NEED_RESULT_POINT_CALLBACK && hintType != DecodeHintType.POSSIBLE_FORMATS) {
                    String key = hintType.name();
                    if(extras.containsKey(key)) {
                        // Void-typed hints are flags: the key's presence alone stores TRUE, e.g.
                        // an extra named TRY_HARDER. Other values are kept only if they are
                        // instances of the hint's value type; mismatched values are dropped.
                        if(hintType.getValueType().equals(Void.class)) {
                            hints.put(hintType, Boolean.TRUE);
                        } else {
                            Object value = extras.get(key);
                            if(hintType.getValueType().isInstance(value)) {
                                hints.put(hintType, value);
                            }
                        }
                    }
                }
            }

            return hints;
        } else {
            return null;
        }
    }
}
