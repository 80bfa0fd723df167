package com.google.android.gms.safetynet;

/**
 * Stands in for HarmfulAppsData (Play services safetynet, not served by the registry): one app
 * reported as harmful.
 */
public class HarmfulAppsData {

    public final String apkPackageName;
    public final byte[] apkSha256;
    public final int apkCategory;

    public HarmfulAppsData(String apkPackageName, byte[] apkSha256, int apkCategory) {
        this.apkPackageName = apkPackageName;
        this.apkSha256 = apkSha256;
        this.apkCategory = apkCategory;
    }
}
