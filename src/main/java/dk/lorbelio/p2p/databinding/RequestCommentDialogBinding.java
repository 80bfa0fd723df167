package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import dk.lorbelio.p2p.widget.DialogViewModel;

public abstract class RequestCommentDialogBinding extends ViewDataBinding {

	public static RequestCommentDialogBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RequestCommentDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Inflates with a null parent and attachToParent false, so the returned root is not added
		// to any view.
		return inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.dialog_request_comment, null, false,
				bindingComponent);
	}

	protected RequestCommentDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage,
			ImageView secondImage, EmojiAppCompatTextView commentText) {
		super(bindingComponent, root, localFieldCount);
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.commentText = commentText;
	}

	/**
	 * May be null. setViewModel is left to the subclass, which is expected to store the value
	 * here.
	 */
	protected @Nullable DialogViewModel viewModel;

	public abstract void setViewModel (@Nullable DialogViewModel ViewModel);

	public final ImageView firstImage;

	public final ImageView secondImage;

	public final EmojiAppCompatTextView commentText;

}
