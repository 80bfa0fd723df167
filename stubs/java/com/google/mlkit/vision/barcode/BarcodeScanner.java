package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * Stands in for BarcodeScanner of ML Kit barcode scanning (com.google.mlkit, not served by the
 * registry): finds the codes in an image, off the caller's thread.
 */
public interface BarcodeScanner extends Closeable {

    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
