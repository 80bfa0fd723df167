/*
 * An immutable pair of an animation int and a sound int, compared by value.
 */
package dk.lorbelio.p2p.feature.gifts;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimationSoundPair {
  private final int animation;

  private final int sound;

  public AnimationSoundPair(final int animation, final int sound) {
    super();
    this.animation = animation;
    this.sound = sound;
  }

  public final int getAnimation() {
    return animation;
  }

  public final int getSound() {
    return sound;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    // The instanceof check also rejects null and other types.
    if (!(o instanceof AnimationSoundPair)) {
      return false;
    }
    final AnimationSoundPair other = (AnimationSoundPair) o;
    // Two pairs are equal only when both fields match.
    if (animation != other.animation) return false;
    return sound == other.sound;
  }

  @Override
  public int hashCode() {
    // Combines both fields with a multiplier of 31; for example, animation 1 and sound 2 give 31 *
    // 1 + 2 = 33, so equal pairs always share a hash.
    int result = Integer.hashCode(animation);
    result = 31 * result + Integer.hashCode(sound);
    return result;
  }

  @NotNull
  @Override
  public String toString() {
    return "AnimationSoundPair(animation=" + animation + ", sound=" + sound + ')';
  }
}
