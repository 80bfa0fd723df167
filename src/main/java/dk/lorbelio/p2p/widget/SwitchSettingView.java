/*
 * Settings row with a label, a switch and a progress view for the loading state, where a tap
 * anywhere on the row toggles the switch. observeChecked turns the checked state into an Rx
 * Observable. Each subscription installs a listener on the switch, emits the current state at
 * once, and then emits every change. When the subscription ends, CheckListenerDisposable removes
 * that listener. The silent setters detach the listener around a change, so no value is emitted
 * for it.
 */
package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.MainThreadDisposable;

public class SwitchSettingView extends FrameLayout {

    private CompoundButton.OnCheckedChangeListener checkListener;
    private TextView labelView;
    private View progressView;
    /**
     * Package-private so CheckListenerDisposable can clear its listener.
     */
    SwitchCompat switchView;

    public SwitchSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_setting_switch, this);

        labelView = findViewById(R.id.tv_setting_label);
        switchView = findViewById(R.id.sw_setting);
        progressView = findViewById(R.id.progress);

        setOnClickListener(v -> onRowClick(v));

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIdTable.SwitchSettingView, 0, 0);

        try {
            setText(a.getString(0));

            // -1 marks a missing attribute, so the label keeps the size and color set in the
            // layout.
            int labelSize = a.getDimensionPixelSize(2, -1);

            if (labelSize != -1) {
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            }

            int labelColor = a.getColor(1, -1);

            if (labelColor != -1) {
                labelView.setTextColor(labelColor);
            }
        } finally {
            a.recycle();
        }
    }

    private void subscribeChanges(ObservableEmitter<Boolean> emitter) {
        // Throws when called off the main thread. Because Observable.create runs this on
        // subscribe, subscriptions have to happen on the main thread.
        MainThreadDisposable.verifyMainThread();

        // Each new subscription replaces checkListener, so only the latest subscriber receives
        // changes.
        checkListener = (b,c) -> notifyChecked(emitter,b,c);
        switchView.setOnCheckedChangeListener(checkListener);

        emitter.setDisposable(new CheckListenerDisposable(this));
        // Emitting the current state first gives a new subscriber its starting value without
        // waiting for a change.
        emitter.onNext(switchView.isChecked());
    }

    private static void notifyChecked(ObservableEmitter<Boolean> emitter, CompoundButton b, boolean isChecked) {
        // Skips emissions once the subscriber has disposed.
        if (!emitter.isDisposed()) {
            emitter.onNext(isChecked);
        }
    }

    private void onRowClick(View v) {
        switchView.toggle();
    }

    public Observable<Boolean> observeChecked() {
        return Observable.create(emitter -> subscribeChanges(emitter));
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void disableAndHide() {
        setEnabled(false);
        switchView.setVisibility(GONE);
        progressView.setVisibility(GONE);
    }

    public void setLoading(boolean loading) {
        // Loading disables the row and shows the progress view in place of the switch.
        // disableAndHide instead hides both of them.
        setEnabled(!loading);
        switchView.setVisibility(loading ? GONE : VISIBLE);
        progressView.setVisibility(loading ? VISIBLE : GONE);
    }

    public void toggle() {
        switchView.toggle();
    }

    public void toggleSilently() {
        // Reinstalls checkListener afterwards. If nobody has subscribed it is null, and the switch
        // stays without a listener. After a disposal the old lambda is reinstalled, but
        // notifyChecked drops its values because the emitter is disposed.
        switchView.setOnCheckedChangeListener(null);

        toggle();

        switchView.setOnCheckedChangeListener(checkListener);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setCheckedSilently(boolean checked) {
        switchView.setOnCheckedChangeListener(null);

        switchView.setChecked(checked);

        switchView.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        labelView.setEnabled(enabled);
    }

    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        labelView.setText(text);
    }

}
