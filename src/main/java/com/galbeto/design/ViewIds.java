package com.galbeto.design;

/**
 * View ids of the design components, read like R.id.
 */
public final class ViewIds {

    public static final int animationView = R.id.animationView;
    public static final int cardView = R.id.cardView;
    public static final int confirmButton = R.id.confirmButton;
    public static final int cvToastUnderlay = R.id.cvToastUnderlay;
    public static final int editText = R.id.editText;
    public static final int editTextContainer = R.id.editTextContainer;
    public static final int etNumber = R.id.etNumber;
    public static final int firstIcon = R.id.firstIcon;
    public static final int informational_toast_component = R.id.informational_toast_component;
    public static final int ivAdd = R.id.ivAdd;
    public static final int ivPromotionalToastImage = R.id.ivPromotionalToastImage;
    public static final int ivPromotionalToastImageErrorIcon = R.id.ivPromotionalToastImageErrorIcon;
    public static final int ivSubtract = R.id.ivSubtract;
    public static final int lavLoader = R.id.lavLoader;
    public static final int leadingIcon = R.id.leadingIcon;
    public static final int leftLayout = R.id.leftLayout;
    public static final int leftLayoutText = R.id.leftLayoutText;
    public static final int messageView = R.id.messageView;
    public static final int progressBar = R.id.progressBar;
    public static final int promotional_toast_component = R.id.promotional_toast_component;
    public static final int rightLayout = R.id.rightLayout;
    public static final int secondIcon = R.id.secondIcon;
    public static final int sSwitch = R.id.sSwitch;
    public static final int subtitleView = R.id.subtitleView;
    public static final int toastAction = R.id.toastAction;
    public static final int toastIcon = R.id.toastIcon;
    public static final int toastMessage = R.id.toastMessage;
    public static final int trailingIcon = R.id.trailingIcon;
    public static final int tvError = R.id.tvError;
    public static final int wAccountInput = R.id.wAccountInput;
}
