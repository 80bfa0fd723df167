/*
 * Implements all four nineoldandroids animator listener callbacks as empty methods, so a subclass
 * overrides only the events it handles.
 */
package app.animation;

import com.nineoldandroids.animation.Animator;

public class AnimatorAdapter implements Animator.AnimatorListener {

   @Override
   public void onAnimationStart(Animator animation) { }

   @Override
   public void onAnimationCancel(Animator animation) { }

   @Override
   public void onAnimationEnd(Animator animation) { }

   @Override
   public void onAnimationRepeat(Animator animation) { }
}
