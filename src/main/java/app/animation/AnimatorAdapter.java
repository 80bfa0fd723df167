package app.animation;

import com.nineoldandroids.animation.Animator;

/**
 * Every callback is a no-op; subclasses override only those they need.
 */
public class AnimatorAdapter implements Animator.AnimatorListener {

   @Override
   public void a(Animator animation) { }

   @Override
   public void b(Animator animation) { }

   @Override
   public void c(Animator animation) { }
}
