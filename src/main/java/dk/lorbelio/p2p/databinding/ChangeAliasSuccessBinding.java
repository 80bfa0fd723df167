/*
 * Holds typed references to the four views of the change-alias success layout: a done button, a
 * success image, and title and subtitle text. It can also inflate that layout. inflate supplies
 * the default binding component and hands off to inflateWithTag, which inflates with no parent and
 * casts the result to this type.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChangeAliasSuccessBinding extends ViewDataBinding {

    public final Button doneButton;
    public final ImageView successImage;
    public final TextView titleText;
    public final TextView subtitleText;

    protected ChangeAliasSuccessBinding(Object bindingComponent, View root, int localFieldCount, Button doneButton, ImageView successImage, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.successImage = successImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Deprecated
    public static ChangeAliasSuccessBinding inflateWithTag(final LayoutInflater inflater, final Object root) {
        // The parent is null and attachToParent is false, so the caller must add the returned root
        // view itself. The argument named root is passed as the binding component.
        return (ChangeAliasSuccessBinding) ViewDataBinding.inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.fragment_change_alias_success, null, false, root);
    }

    public static ChangeAliasSuccessBinding inflate(final LayoutInflater inflater) {
        return inflateWithTag(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
