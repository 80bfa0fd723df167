package com.google.android.gms.vision;

import java.nio.ByteBuffer;

/**
 * Stands in for Frame (Play services vision, not served by the registry): an image handed to a
 * detector.
 */
public class Frame {

    private Frame() {
    }

    public static class Builder {

        private final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
