/*
 * Whether preview size selection picks the largest or the smallest remaining size.
 */
package com.obnefen.scanandpay.camera;

public enum PreviewSizePreference
{
    HIGHEST, LOWEST
}
