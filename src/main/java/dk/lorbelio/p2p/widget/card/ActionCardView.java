/*
 * Card that inflates a layout holding a title, two buttons and a content area, and lets callers
 * set the title text and a leading icon on it.
 */
package dk.lorbelio.p2p.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import dk.lorbelio.mobilepay.R;

public class ActionCardView extends CardView {

    private AppCompatTextView titleView;
    private Button action1Button;
    private Button action2Button;

    public ActionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this card must come first so that the lookups below find its children.
        inflate(context, R.layout.view_action_card, this);

        titleView = (AppCompatTextView) findViewById(R.id.tv_title);
        action1Button = (Button) findViewById(R.id.b_action1);
        action2Button = (Button) findViewById(R.id.b_action2);
    }

    public ViewGroup getContent() {
        // Looked up again on each call rather than cached in a field.
        return (ViewGroup) findViewById(R.id.w_content);
    }

    public void setIcon(@DrawableRes int iconResource) {
        // The icon goes to the left of the title text, and any top, right or bottom drawable on
        // the title is cleared.
        titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), iconResource), null, null, null);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
