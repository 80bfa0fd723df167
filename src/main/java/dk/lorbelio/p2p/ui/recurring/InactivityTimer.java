/*
 * Produces a stream of ReactiveSingleton ticks that callers treat as inactivity signals.
 * Subscribing to observeInactivity pushes one tick that reaches the subscriber only after the
 * five-minute delay. It also emits at once if more than five minutes have passed since the last
 * recorded tick. Every delivered tick stamps lastActiveTime, and emitToPendingSubscriber pushes a
 * fresh delayed tick through the stored emitter.
 */
package dk.lorbelio.p2p.ui.recurring;

import dk.lorbelio.p2p.rx.ReactiveSingleton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class InactivityTimer {
  private final long timeoutMillis;

  /**
   * Zero means no tick has been delivered yet, which turns off the elapsed-time check.
   */
  private long lastActiveTime = 0L;

  InactivityTimer() {
    timeoutMillis = 5 * 60 * 1000L; // 5 minute.
  }

  /**
   * Only the emitter of the most recent subscription is kept; a later subscription replaces it.
   */
  private ObservableEmitter<? super ReactiveSingleton> pendingEmitter;

  private void emitIfSubscribed(ObservableEmitter<? super ReactiveSingleton> emitter) {
    if (emitter != null && !emitter.isDisposed()) {
      emitter.onNext(ReactiveSingleton.INSTANCE);
    }
  }

  private void subscribeEmitter(ObservableEmitter<? super ReactiveSingleton> emitter) {
    pendingEmitter = emitter;

    emitIfSubscribed(pendingEmitter);
  }

  private void emitIfTimedOut(ObservableEmitter<? super ReactiveSingleton> emitter) {
    if (lastActiveTime != 0) {
      long currentTime = Calendar.getInstance().getTimeInMillis();

      // Example: with the last tick at 10:00:00 and a resubscribe at 10:05:01, the gap is 301000
      // ms, which is above the 300000 ms limit, so a tick is sent at once.
      if (currentTime - lastActiveTime > timeoutMillis) {
        emitIfSubscribed(emitter);
      }
    }
  }

  private void recordActivity(ReactiveSingleton reactiveSingleton) {
    lastActiveTime = Calendar.getInstance().getTimeInMillis();
  }

  public void emitToPendingSubscriber() {
    emitIfSubscribed(pendingEmitter);
  }

  public Observable<ReactiveSingleton> observeInactivity() {
    final Observable<ReactiveSingleton> userActivity =
            Observable.create((ObservableEmitter<ReactiveSingleton> emitter) -> subscribeEmitter(emitter))
                    .delay(timeoutMillis, TimeUnit.MILLISECONDS);

    final Observable<ReactiveSingleton> applicationActivity =
            Observable.create((ObservableEmitter<ReactiveSingleton> emitter) -> emitIfTimedOut(emitter));

    // recordActivity runs after the delay, so lastActiveTime holds the delivery time, not the time
    // the tick was pushed.
    return Observable.merge(userActivity, applicationActivity)
            .doOnNext(this::recordActivity);
  }
}
