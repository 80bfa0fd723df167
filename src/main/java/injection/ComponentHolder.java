package injection;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An activity, fragment or service that holds its generated component: generatedComponent()
 * returns the component that injects it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
