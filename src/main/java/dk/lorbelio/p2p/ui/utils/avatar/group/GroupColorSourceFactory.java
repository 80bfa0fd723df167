/*
 * Static provider that builds a GroupColorSource from a context via
 * GroupAvatarFactory.createImages and returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

import android.content.Context;

import checks.ResultUnwrapper;

public final class GroupColorSourceFactory {
    public static GroupColorSource provideGroupColorSource(GroupAvatarFactory instance, Context context) {
        return ResultUnwrapper.unwrap(instance.createImages(context));
    }
}
