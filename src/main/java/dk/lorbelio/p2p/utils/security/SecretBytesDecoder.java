package dk.lorbelio.p2p.utils.security;

/**
 * Stand-in for the decoder of the values SecretValueResolver keeps embedded in the code. Those
 * values stay hidden: this decodes nothing and refuses every call.
 */
public final class SecretBytesDecoder {

    private SecretBytesDecoder() {
    }

    public static byte[] decode(String encoded, int keyIndex) {
        throw new UnsupportedOperationException("Embedded values are not decoded");
    }
}
