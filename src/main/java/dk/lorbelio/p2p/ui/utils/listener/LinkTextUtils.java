/*
 * Turns text in a TextView marked with [a]...[/a] tags into clickable spans, removing the tags and
 * numbering links from zero in order of appearance. A click passes that number to the
 * LinkClickListener, and an optional colour recolours the links.
 */
package dk.lorbelio.p2p.ui.utils.listener;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class LinkTextUtils {

    public static void linkify(TextView textView, final LinkClickListener listener) {
        // -1 means no custom colour, and updateDrawState then skips setColor.
        linkifyWithColor(textView, listener, -1);
    }

    public static void linkifyWithColor(TextView textView, final LinkClickListener listener, final int color) {
        String text = textView.getText().toString();

        // Text lacking either tag is left as it is, and its movement method is not changed.
        if (text.contains("[a]") && text.contains("[/a]")) {
            // Without LinkMovementMethod, taps are not dispatched to ClickableSpan.onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // The displayed text drops every tag at once, while the loop below still walks the
            // tagged copy.
            String spanText = text.replaceAll("(\\[a])|(\\[\\/a])", "");
            SpannableString spannableString = new SpannableString(spanText);
            int linkIndex = 0;

            // Tags of earlier links are already stripped, so indices match the span text
            while (text.contains("[a]") && text.contains("[/a]")) {
                // Example: for "Tap [a]here[/a] or [a]there[/a]" the first pass gives span 4..8
                // ("here") and the second gives 12..17 ("there") in "Tap here or there".
                int startIndex = text.indexOf("[a]");
                text = text.replaceFirst("(\\[a])|(\\[\\/a])", "");
                int endIndex = text.indexOf("[/a]");
                text = text.replaceFirst("(\\[a])|(\\[\\/a])", "");

                // To make effectively final variables for inner class
                int finalLinkIndex = linkIndex;

                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // With a null listener the links are still drawn, but tapping them does
                        // nothing.
                        if (listener != null) {
                            listener.onLinkClick((TextView) widget, finalLinkIndex);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link colour and underline before any custom
                        // colour overrides them.
                        super.updateDrawState(ds);

                        if (color != -1) {
                            ds.setColor(color);
                        }
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                linkIndex++;
            }

            textView.setText(spannableString);
        }
    }
}
