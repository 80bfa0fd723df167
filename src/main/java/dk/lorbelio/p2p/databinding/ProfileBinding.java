/*
 * Holds typed references to the views of a profile screen: an avatar, a cover image, name and
 * email texts, and a menu list, inside constraint and coordinator layouts. It also has a slot for
 * the profile view model. The class is abstract, so a subclass passes in each view and does the
 * binding, while this class only keeps the final references.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.profile.ProfileViewModel;
import dk.lorbelio.p2p.widget.imageview.UserImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final UserImageView avatarView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final RecyclerView menuList;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView emailView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Never written in this class, so it is null until a subclass or a class in this package
     * assigns it.
     */
    protected ProfileViewModel profileViewModel;

    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, UserImageView avatarView, ImageView coverImage, RecyclerView menuList, TextView nameView, TextView emailView, CoordinatorLayout coordinatorLayout) {
        // nameView and emailView are adjacent TextView parameters, and passing them in swapped
        // order would compile and bind each to the other's text.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.menuList = menuList;
        this.nameView = nameView;
        this.emailView = emailView;
        this.coordinatorLayout = coordinatorLayout;
    }
}
