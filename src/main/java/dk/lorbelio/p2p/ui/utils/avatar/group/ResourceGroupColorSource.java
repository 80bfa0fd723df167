/*
 * GroupColorSource holding a context and a fixed table of four color resource IDs; because it
 * keeps IDs rather than color values, the context is needed to turn them into colors.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

import android.content.Context;

import dk.lorbelio.mobilepay.R;

/**
 * Provides colors from resources.
 */
class ResourceGroupColorSource implements GroupColorSource {
    private static final int[] colorResIds = new int[]{
         // Blue AVATAR colors
         R.color.avatar_group_blue1,
         R.color.avatar_group_blue2,
         R.color.avatar_group_blue3,
         R.color.avatar_group_blue4
    };

    private final Context context;

    ResourceGroupColorSource(Context context) {
        this.context = context;
    }
}
