/*
 * Flash setting enum; getFlashMode returns the mode named by Defaults.DEFAULT_VALUE.
 */
package com.obnefen.scanandpay.camera;

import android.content.SharedPreferences;

import app.model.Defaults;

public enum FlashMode
{
    ON,
    AUTO,
    OFF;

    /**
     * Null maps to OFF; any other string must match a constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    private static FlashMode fromString(String code) {
        return code == null ? OFF : (FlashMode.valueOf(code));
    }

    public static FlashMode getFlashMode(SharedPreferences prefs)
    {
        return fromString(Defaults.DEFAULT_VALUE);
    }
}
