/*
 * Horizontal row made of a line, a centered title and another line, where the two lines share the
 * leftover width equally. The title text and the margins come from XML attributes read by index
 * from AttrIdTable.SectionDividerView, with dimension resources as the fallback margins.
 */
package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;
import dk.lorbelio.p2p.widget.textview.StyledTextView;

/**
 * A view that displays a centered title surrounded on both sides by a line.
 */
public class SectionDividerView extends LinearLayout {

    private StyledTextView titleView;

    public SectionDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        titleView = new StyledTextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey_blue));
        titleView.setGravity(Gravity.CENTER);

        // Indexes 2, 1 and 0 are read as the title, the outer line margin and the inner line
        // margin. The array is recycled in finally, even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIdTable.SectionDividerView, 0, 0);
        int lineMargin;
        int lineInnerMargin;

        try {
            // When the attribute is absent, getString returns null, and that null is passed to the
            // title view.
            setText(a.getString(2));
            lineMargin = a.getDimensionPixelSize(1,
                    getResources().getDimensionPixelSize(R.dimen.section_divider_line_margins));
            lineInnerMargin = a.getDimensionPixelSize(0,
                    getResources().getDimensionPixelSize(R.dimen.section_divider_line_inner_margins));
        } finally {
            a.recycle();
        }

        // The margins are mirrored. With an outer margin of 16 and an inner margin of 8, the left
        // line has 16 on its left and 8 next to the title, and the right line has 8 next to the
        // title and 16 on its right.
        View leftLine = createDivider(lineMargin, lineInnerMargin);
        View rightLine = createDivider(lineInnerMargin, lineMargin);
        addView(leftLine);
        addView(titleView);
        addView(rightLine);
    }


    private View createDivider(int leftMargin, int rightMargin) {
        View line = new View(getContext());
        line.setBackgroundResource(R.color.divider);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.divider_width_thin);

        // Zero width with weight 1 makes both lines split the width left after the title, with the
        // thin divider dimension as their height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, lineHeight, 1);
        params.setMargins(leftMargin, 0, rightMargin, 0);
        line.setLayoutParams(params);
        return line;
    }


    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
