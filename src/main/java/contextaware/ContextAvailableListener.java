package contextaware;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Called once the activity's context is available, before onCreate.
 */
public interface ContextAvailableListener extends OnContextAvailableListener {
}
