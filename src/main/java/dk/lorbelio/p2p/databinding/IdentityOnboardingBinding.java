/*
 * Binds an identity onboarding form made of two text inputs, a custom keyboard, a submit button, a
 * loading view, a scroll view, three text views and a nested binding for included content. The
 * constructor calls ViewDataBinding first, then stores each argument in its matching final field.
 * The view model slot is left empty for subclasses to fill.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class IdentityOnboardingBinding extends ViewDataBinding {
   public final Button submitButton;

   /**
    * The keyboard is a custom view rather than the system input method, and it sits alongside the
    * two EditText fields.
    */
   public final CustomKeyboardView keyboard;

   public final ScrollView scrollView;

   public final EditText firstInput;

   public final EditText secondInput;

   public final LoadingView loadingView;

   public final ConstraintLayout contentLayout;

   public final TextView titleText;

   public final TextView subtitleText;

   public final TextView footerText;

   /**
    * This holds a DrawableTextBinding rather than a View, so the included layout's views are
    * reached through this object.
    */
   public final DrawableTextBinding includedContent;

   protected OnboardingIdentityViewModel viewModel;

   /**
    * The arguments are positional. The two EditTexts and the three TextViews each share a type, so
    * an order mismatch still compiles but puts views in the wrong fields.
    */
   protected IdentityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Button submitButton, CustomKeyboardView keyboard, ScrollView scrollView, EditText firstInput,
       EditText secondInput, LoadingView loadingView, ConstraintLayout contentLayout,
       TextView titleText, TextView subtitleText, TextView footerText,
       DrawableTextBinding includedContent) {
      super(_bindingComponent, _root, _localFieldCount);
      this.submitButton = submitButton;
      this.keyboard = keyboard;
      this.scrollView = scrollView;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.loadingView = loadingView;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.includedContent = includedContent;
   }
}
