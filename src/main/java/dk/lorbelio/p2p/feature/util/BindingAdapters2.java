/*
 * Static helpers that push values into views: HTML into text and web views, Lottie animations,
 * dates into the date picker, slider text, a formatted payment id, and a tinted start drawable.
 * Most of them do nothing on a null or zero input, so the view keeps its previous content.
 */
package dk.lorbelio.p2p.feature.util;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.datepicker.DatePicker;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.helper.HtmlTemplates;
import dk.lorbelio.p2p.widget.ObservableWebView;

import java.util.Calendar;
import java.util.Date;

@Deprecated
public class BindingAdapters2 {
    public static void setHtmlText(TextView view, String text) {
        if (text != null) {
            view.setText(Html.fromHtml(text));
            // LinkMovementMethod makes the links parsed from the HTML respond to taps; without it
            // they would render but not be clickable.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void setWebViewHtml(ObservableWebView webView, String html) {
        // The text colour is passed as "#rrggbb", without the alpha channel
        webView.loadDataWithBaseURL("file:///android_asset/", HtmlTemplates.buildHtml(html, "#" + Integer.toHexString(ContextCompat.getColor(webView.getContext(), R.color.text_primary) & 0xffffff)), "text/html", "UTF-8", null);
    }

    public static void setLottieAnimation(LottieAnimationView view, int resId) {
        // A resource id of 0 is not a valid Android resource, so the view's current animation is
        // left untouched.
        if (resId != 0) {
            view.setAnimation(resId);
        }
    }

    public static void setDueDate(DatePicker view, Date dueDate) {
        if (dueDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dueDate);
            // 5 is Calendar.DATE: the picker gets the day before the due date
            calendar.add(5, -1);
            view.setDueDate(calendar.getTime());
        }
    }

    public static void setPaymentIdText(TextView view, String id) {
        // There is no null check here, so a null id is passed straight into the format arguments.
        view.setText(view.getResources().getString(R.string.receipt_success_payment_id, id));
    }

    public static void setSelectedDate(DatePicker view, Date date) {
        if (date != null) {
            view.setSelectedDate(date);
        }
    }

    public static void setSliderText(Slider view, String text) {
        if (text != null) {
            view.setSliderText(text);
        }
    }

    public static void setDrawableTint(TextView view, Drawable drawable, int tint) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, tint);
        // The tinted drawable goes in the start slot, which is left in left-to-right layouts and
        // right in right-to-left ones. Any existing top, end and bottom compound drawables are
        // cleared.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(wrappedDrawable, null, null, null);
    }
}
