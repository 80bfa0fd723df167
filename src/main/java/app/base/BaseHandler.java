package app.base;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract class for a handler, which has a priority and can bind items to view holders.
 */
public abstract class BaseHandler {

    /**
     * Binds an item at the supplied position to the given view holder.
     *
     * @param holder   view holder to bind the data to
     * @param position position of the item
     */
    abstract public void bind(@NotNull ItemViewHolder holder, int position);

    /**
     * Priority of this handler; the ordering it implies is decided by the code that reads it.
     */
    abstract public int getPriority();

}
