/*
 * Holds scan options for the whole process in one lazily created instance that is read through
 * static getters. load() copies values from an extras Bundle with "extra.*" keys into that
 * instance. Before load() runs, every getter returns the Java default (false, 0 or null) rather
 * than the defaults used in readExtras. frameRect is not read from the extras and is set only
 * through setFrameRect().
 */
package com.obnefen.scanandpay.ui;

import android.graphics.Rect;
import android.os.Bundle;

import app.model.DocumentType;

public class ScanAndPaySettings {

    /**
     * Created on first access and never replaced, so a later load() overwrites the same fields in
     * place.
     */
    private static ScanAndPaySettings instance;

    private boolean logEnabled;
    private boolean showDecodedImage;
    private boolean saveResultToMemory;
    private boolean soundEnabled;
    private boolean debugMode;
    private boolean runInSapActivity;

    private int scanTimeout;
    private String header;
    private String[] labels;
    private String frameColor;
    private long animationDuration;
    private Bundle extras;
    private Rect frameRect;
    private long waitAfterScan;

    private DocumentType mode;
    private Bundle sharedBundle;

    public static Bundle getExtras() {
        return getInstance().extras;
    }

    public static String getFrameColor() {
        return getInstance().frameColor;
    }

    public static long getAnimationDuration() {
        return getInstance().animationDuration;
    }

    public static String getHeader() {
        return getInstance().header;
    }

    /**
     * The lock only guards creation; the getters and setters read and write fields without it.
     */
    private static synchronized ScanAndPaySettings getInstance() {
        if (instance == null) {
            instance = new ScanAndPaySettings();
        }
        return instance;
    }

    public static String[] getLabels() {
        return getInstance().labels;
    }

    public static DocumentType getMode() {
        return getInstance().mode;
    }

    /**
     * Created on first request and never cleared by readExtras, so its contents survive later
     * load() calls.
     */
    public static Bundle getSharedBundle() {
        if (getInstance().sharedBundle == null) {
            getInstance().sharedBundle = new Bundle();
        }
        return getInstance().sharedBundle;
    }

    public static int getScanTimeout() {
        return getInstance().scanTimeout;
    }

    public static Rect getFrameRect() {
        return getInstance().frameRect;
    }

    public static long getWaitAfterScan() {
        return getInstance().waitAfterScan;
    }

    /**
     * extras must not be null, because readExtras calls its getters directly. Returns the shared
     * instance.
     */
    public static ScanAndPaySettings load(Bundle extras) {
        ScanAndPaySettings instance = ScanAndPaySettings.getInstance();
        instance.readExtras(extras);
        return instance;
    }

    private void readExtras(Bundle extras) {
        this.extras = extras;

        // When a key is missing, logging, debug, show-decoded-image and save-to-memory default to
        // false, while sound defaults to true.
        logEnabled = extras.getBoolean("extra.log_enabled", false);
        debugMode = extras.getBoolean("extra.debug", false);
        showDecodedImage = extras.getBoolean("extra.debug.show.decoded.image", false);
        soundEnabled = extras.getBoolean("extra.sound", true);
        saveResultToMemory = extras.getBoolean("extra.save_scan_result_to_memory", false);

        // header, labels and frameColor are null when their keys are absent.
        header = extras.getString("extra.header");
        labels = extras.getStringArray("extra.labels");
        // The missing-key defaults are 1000 for animationDuration, 600 for waitAfterScan and -1
        // for scanTimeout.
        animationDuration = extras.getLong("extra.animation_duration", 1000);
        waitAfterScan = extras.getLong("extra.wait_after_scan", 600);
        scanTimeout = extras.getInt("extra.scan_timeout", -1);
        // The string passed to fromString is null when "extra.mode" is absent.
        mode = DocumentType.fromString(extras.getString("extra.mode"));
        runInSapActivity = extras.getBoolean("extra.run_in_sap_activity", true);
        frameColor = extras.getString("extra.frame_color");
    }

    public static boolean isDebugMode() {
        return getInstance().debugMode;
    }

    public static boolean isShowDecodedImage() {
        return getInstance().showDecodedImage;
    }

    public static boolean isLogEnabled() {
        return getInstance().logEnabled;
    }

    public static boolean isRunInSapActivity() {
        return getInstance().runInSapActivity;
    }

    public static boolean isSaveResultToMemory() {
        return getInstance().saveResultToMemory;
    }

    public static boolean isSoundEnabled() {
        return getInstance().soundEnabled;
    }

    /**
     * The only writer of frameRect, which stays null until this is called.
     */
    public static void setFrameRect(Rect aFrameRect) {
        getInstance().frameRect = aFrameRect;
    }

}
