/*
 * Groups fixed tables of attribute ids into int arrays, with small index constants alongside them,
 * all assigned in the static initializer. Because the fields are set there rather than in their
 * declarations, they are not compile-time constants, so other classes read them at run time
 * instead of inlining them.
 */
package app.resources2;

public final class StyleableAttributes {

    public static final int[] BORDER_ATTRS;
    public static final int[] BUTTON_ATTRS;
    public static final int[] CHECK_ATTRS;
    public static final int[] COLOR_ATTRS;
    public static final int[] IMAGE_ATTRS;
    public static final int[] ITEM_ATTRS;
    public static final int[] SIZE_ATTRS;
    public static final int[] SPACING_ATTRS;
    public static final int KIND_FIRST;
    public static final int KIND_SECOND;
    public static final int KIND_THIRD;
    public static final int KIND_FOURTH;
    public static final int LAYOUT_FIRST;
    public static final int LAYOUT_SECOND;
    public static final int MODE_FIFTH;
    public static final int MODE_FIRST;
    public static final int MODE_FOURTH;
    public static final int MODE_SECOND;
    public static final int MODE_SIXTH;
    public static final int MODE_THIRD;
    public static final int[] TEXT_ATTRS;
    public static final int[] VIEW_ATTRS;

    static {
        // Mode constants run from 0 through 5, the layout pair is 0 and 1, and the kind constants
        // run from 0 through 3.
        MODE_FIRST = 0;
        MODE_SECOND = 1;
        MODE_THIRD = 2;
        MODE_FOURTH = 3;
        MODE_FIFTH = 4;
        MODE_SIXTH = 5;
        LAYOUT_FIRST = 0;
        LAYOUT_SECOND = 1;
        KIND_FIRST = 0;
        KIND_SECOND = 1;
        KIND_THIRD = 2;
        KIND_FOURTH = 3;
        // ITEM_ATTRS and BORDER_ATTRS hold the same six values in separate arrays; every array
        // here lists its values in ascending order.
        ITEM_ATTRS = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        VIEW_ATTRS = new int[]{16842960, 16843161};
        TEXT_ATTRS = new int[]{16843161, 16843849, 16843850, 16843851};
        BUTTON_ATTRS = new int[]{16843173, 16843551, 2130968622};
        COLOR_ATTRS = new int[]{2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975};
        SIZE_ATTRS = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968967, 2130968976, 2130968977, 2130968978, 2130969559};
        SPACING_ATTRS = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        IMAGE_ATTRS = new int[]{16843173, 16844052};
        BORDER_ATTRS = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // This array's one value also appears in VIEW_ATTRS at position 1 and in TEXT_ATTRS at
        // position 0.
        CHECK_ATTRS = new int[]{16843161};
    }

}
