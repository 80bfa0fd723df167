package app.threads;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that gives the thread a certain name.
 */
public class NumberedThreadFactory implements ThreadFactory {

  // Delegated to actually create the thread.
  private final ThreadFactory mDelegate = Executors.defaultThreadFactory();

  // The base to which number will be added.
  private final String mThreadName;

  /**
   * Starts at zero. The atomic increment keeps numbers distinct even when threads are created
   * concurrently.
   */
  private final AtomicInteger mCounter = new AtomicInteger();

  /**
   * Constructs a new NumberedThreadFactory.
   *
   * @param threadName the name to give each thread the factory produces.
   */
  public NumberedThreadFactory(@NonNull String threadName) {
    Preconditions.checkNotNull(threadName, "Name must not be null");
    mThreadName = threadName;
  }

  @Override
  @NonNull
  public final Thread newThread(@NonNull Runnable runnable) {
    Thread newThread = mDelegate.newThread(new PriorityRunnable(runnable, 0));
    // For example, base "io" gives "io[0]", then "io[1]". Past Integer.MAX_VALUE the counter wraps
    // to negative numbers.
    newThread.setName(mThreadName + "[" + mCounter.getAndIncrement() + "]");
    return newThread;
  }
}
