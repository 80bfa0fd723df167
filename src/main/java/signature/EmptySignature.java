/*
 * Supplies one shared Glide Key that writes nothing into the cache-key digest, so it adds no
 * distinction between cached entries.
 */
package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    /**
     * Always returns the same instance, so default identity equality makes every use equal.
     */
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}
