/*
 * Static provider that casts the untyped color source and picker, asks
 * GroupAvatarFactory.createCache for a generator, and returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

import android.content.Context;

import checks.ResultUnwrapper;

public final class GroupAvatarGeneratorFactory {
    public static GroupAvatarGenerator provideGroupAvatar(GroupAvatarFactory instance, Context context, Object colorSource, Object colorPicker) {
        return ResultUnwrapper.unwrap(instance.createCache(context, (GroupColorSource) colorSource, (GroupColorPicker) colorPicker));
    }
}
