/*
 * Supplies the non-null list of bottom navigation items.
 */
package app.navigation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemSource {
    @NotNull
    List<BottomNavigationItem> getItems();
}
