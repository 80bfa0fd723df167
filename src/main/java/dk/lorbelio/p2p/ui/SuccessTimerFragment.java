/*
 * Success screen whose button label counts down once per second and that calls the host's refresh
 * when the count reaches zero. newInstance checks that the button text contains the timer
 * placeholder and stores all five values in the argument bundle. After the parent has bound and
 * filled the views, onViewCreated starts an RxJava interval. Each tick replaces the placeholder in
 * the original button text with the seconds left, and the last tick calls refresh. The stream is
 * bound to the DESTROY_VIEW lifecycle event, so it stops when the view goes away.
 */
package dk.lorbelio.p2p.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.common.base.Preconditions;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SuccessTimerFragment extends SuccessFragment {

    public static SuccessTimerFragment newInstance(String title,
                                                   String subtitle,
                                                   String buttonText,
                                                   long timerDuration,
                                                   String timerPlaceHolder) {
        // Each check throws IllegalArgumentException; the contains check ensures the later replace
        // really changes the label, because a missing placeholder would leave the label fixed.
        Preconditions.checkArgument(!TextUtils.isEmpty(buttonText));
        Preconditions.checkArgument(!TextUtils.isEmpty(timerPlaceHolder));
        Preconditions.checkArgument(buttonText.contains(timerPlaceHolder));
        SuccessTimerFragment fragment = new SuccessTimerFragment();
        // The timer values travel in the same bundle the parent reads its title, subtitle and
        // button text from.
        Bundle args = new SuccessTimerFragmentArgs(title, subtitle, buttonText,timerDuration, timerPlaceHolder).toBundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, because the countdown writes to the button that the parent binds and
        // labels.
        startCountdown(getTimerDuration());
    }

    private long getTimerDuration() {
        // Zero when getArguments() is null, so the count starts at 0 and refreshes on the first tick.
        return getArguments() != null ? SuccessTimerFragmentArgs.fromBundle(getArguments()).getTimerMillis() : 0;
    }

    private String getTimerMessage() {
        return getArguments() != null ? SuccessTimerFragmentArgs.fromBundle(getArguments()).getTimerPlaceHolder() : null;
    }

    private void startCountdown(long timerDuration){
        // Integer division truncates, so 2500 ms gives 2 seconds.
        int timerDurationInSeconds = (int) timerDuration / 1000;
        final String buttonText = getButtonText();
        final String timerPlaceHolder = getTimerMessage();
        // interval emits 0, 1, 2, and so on; take keeps seconds+1 values. For 5000 ms that is
        // values 0 to 5, showing 5, 4, 3, 2, 1, 0, with refresh on the value 5. bindUntilEvent
        // disposes the stream when the view is destroyed, so no tick touches a dead button.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(timerDurationInSeconds + 1).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long val) {
                    // Replaces the placeholder in the stored original text each time, not in the
                    // current label, so every tick starts from a clean template.
                    setButtonText(buttonText.replace(timerPlaceHolder, String.valueOf((timerDurationInSeconds-val))));
                    // Reached only on the last value that take lets through, so refresh is called
                    // once.
                    if(val == timerDurationInSeconds){
                        getHostCallback().refresh();
                    }
                }
            }, e -> logError(e)
        );
    }

    /**
     * Only a fixed warning is logged; the throwable's message and stack trace are not passed to
     * Timber.
     */
    private static void logError(Throwable e) {
        Timber.w("Timer error");
    }
}
