/*
 * Static provider returning GroupAvatarFactory.createFormat's result, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group;

import checks.ResultUnwrapper;

public final class GroupColorPickerFactory {
    public static GroupColorPicker provideGroupColorPicker(GroupAvatarFactory instance) {
        return ResultUnwrapper.unwrap(instance.createFormat());
    }
}
