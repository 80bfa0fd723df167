package app.expandable;

/**
 * Implemented by views that can be expanded.
 */
public interface Expandable {
    /**
     * Is the view currently in an expanded state?
     *
     * @return true if expanded
     */
    boolean isExpanded();
}
