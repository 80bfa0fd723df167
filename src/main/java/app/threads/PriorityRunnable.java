package app.threads;

import android.os.Process;

/**
 * Wraps a task so it runs at default priority, whatever priority the thread had.
 */
final class PriorityRunnable implements Runnable {

  private final Runnable runnable;

  // The second argument is accepted but not used.
  public PriorityRunnable(Runnable runnable, int ignored) {
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    // Set on the running thread itself, so it takes effect before the wrapped task starts.
    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
    runnable.run();
  }
}
