/*
 * Success screen that reads a title, subtitle and button text from its argument bundle, hides any
 * view whose text is null or empty, and calls the host's refresh when the button is tapped.
 * onAttach requires the host activity to implement Refreshable, and that check lets
 * getHostCallback's later cast succeed. The protected hooks for button text and the host callback
 * let SuccessTimerFragment rewrite the button label and trigger refresh on its own.
 */
package dk.lorbelio.p2p.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.base.Preconditions;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.LegacyFragment;

public class SuccessFragment extends LegacyFragment {

    public static final String TAG = SuccessFragment.class.getName();

    /**
     * Bound in onCreateView, so they may be used only after it and before the view is destroyed.
     */
    private TextView titleView;
    private TextView subtitleView;
    private Button okButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        okButton = (Button) view.findViewById(R.id.b_ok);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getTitle();
        String subtitle = getSubtitle();
        String buttonText = getButtonText();

        // A hidden view still gets its text set below; for example, a null subtitle makes its view
        // GONE and sets its text to null.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        okButton.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);

        titleView.setText(title);
        subtitleView.setText(subtitle);
        // Goes through the protected setter rather than okButton directly, the same path
        // SuccessTimerFragment uses for its countdown label.
        setButtonText(buttonText);

        okButton.setOnClickListener((this::onButtonClicked));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with an IllegalArgumentException rather than later with a
        // ClassCastException when the button is tapped.
        Preconditions.checkArgument(context instanceof Refreshable, "Activity must implement callback");
    }

    private String getTitle() {
        // Returns null when getArguments() is null, which hides the title view.
        return getArguments() != null ? SuccessFragmentArgs.fromBundle(getArguments()).getTitle() : null;
    }

    private String getSubtitle() {
        return getArguments() != null ? SuccessFragmentArgs.fromBundle(getArguments()).getSubtitle() : null;
    }

    /**
     * Protected so that the timer subclass can read the raw text with its placeholder before
     * replacing it.
     */
    protected String getButtonText() {
        return getArguments() != null ? SuccessFragmentArgs.fromBundle(getArguments()).getButtonText() : null;
    }

    protected Refreshable getHostCallback() {
        // Throws ClassCastException if getActivity() is not a Refreshable.
        return (Refreshable) getActivity();
    }

    /**
     * Attached as a method reference in onViewCreated; the view argument is ignored.
     */
    private void onButtonClicked(View view) {
        getHostCallback().refresh();
    }

    protected void setButtonText(String message) {
        okButton.setText(message);
    }
}
