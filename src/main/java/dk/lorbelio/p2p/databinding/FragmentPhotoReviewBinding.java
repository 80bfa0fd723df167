package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Has no variables, only view references. Instances come from the inflate methods below.
 */
public abstract class FragmentPhotoReviewBinding extends ViewDataBinding {
    public final android.widget.Button retakeButton;
    public final android.widget.TextView captionText;
    public final android.widget.ImageView previewImage;
    public final android.widget.TextView titleText;
    public final androidx.cardview.widget.CardView photoCard;
    public final android.widget.ImageView overlayImage;
    public final dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView;
    public final android.widget.TextView hintText;
    public final android.widget.TextView counterText;

    /**
     * titleText, hintText, counterText and captionText share a type, as do previewImage and
     * overlayImage. Argument order alone decides which field each fills.
     */
    protected FragmentPhotoReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button retakeButton
        , android.widget.TextView captionText
        , androidx.cardview.widget.CardView photoCard
        , android.widget.ImageView previewImage
        , android.widget.ImageView overlayImage
        , dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView scrollView
        , android.widget.TextView titleText
        , android.widget.TextView hintText
        , android.widget.TextView counterText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retakeButton = retakeButton;
        this.captionText = captionText;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.photoCard = photoCard;
        this.overlayImage = overlayImage;
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.counterText = counterText;
    }
    /**
     * Uses the process-wide default component held by DataBindingUtil.
     */
    public static FragmentPhotoReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPhotoReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentPhotoReviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.fragment_photo_review, root, attachToRoot, component);
    }
}
