package app.threads;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that gives the thread a certain name.
 */
public class NamedThreadFactory implements ThreadFactory {

  // Delegated to actually create the thread.
  private final ThreadFactory mDelegate = Executors.defaultThreadFactory();

  // The thread gets named with this.
  private final String mThreadName;

  /**
   * Constructs a new NamedThreadFactory.
   *
   * @param threadName the name to give each thread the factory produces.
   */
  public NamedThreadFactory(@NonNull String threadName) {
    Preconditions.checkNotNull(threadName, "Name must not be null");
    mThreadName = threadName;
  }

  @Override
  @NonNull
  public final Thread newThread(@NonNull Runnable runnable) {
    // The wrapper resets the thread's priority to default before the task runs.
    Thread newThread = mDelegate.newThread(new PriorityRunnable(runnable, 0));
    // Every thread from this factory gets the identical name, so threads cannot be told apart by
    // name.
    newThread.setName(mThreadName);
    return newThread;
  }
}
