/*
 * Wraps any object as a Glide Key whose equality, hash and disk-cache bytes all come from that
 * object.
 */
package signature;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object obj) {
        // Null is rejected here; the field is final, so later methods can dereference it.
        this.object = Preconditions.checkNotNull(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    public int hashCode() {
        return this.object.hashCode();
    }

    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key depends only on toString encoded in Key.CHARSET, whereas equals and
        // hashCode use the object's own equality.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }
}
