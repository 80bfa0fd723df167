package dk.lorbelio.p2p.ui.utils.avatar.group;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GroupColorPickerFactory implements Provider {
    /**
     * The picker comes from the factory's createFormat method, not from a constructor.
     */
    public static GroupColorPicker provideGroupColorPicker(GroupAvatarFactory instance) {
        return ResultUnwrapper.unwrap(instance.createFormat());
    }
}
