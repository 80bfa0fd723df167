/*
 * Shows one favorite contact as a clickable vertical tile with a name and an avatar, built once in
 * the constructor. Store contacts get a square avatar with 4dp rounded corners and no border,
 * loaded by the injected UrlImageLoader from the contact number. Other contacts get a bordered
 * oval avatar from the shared ImageLoader, which is given the local photo URI, profile id, number
 * and name. A tap passes the bound contact to the listener.
 */
package dk.lorbelio.p2p.ui.contact;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.model.FavoriteContact;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class FavoriteContactView extends LinearLayout {

	private FavoriteContactListener listener;
	private RoundedImageView avatarView;
	private Context context;
	private FavoriteContact contact;
	private UrlImageLoader imageLoader;

	public FavoriteContactView(Context context, FavoriteContactListener listener, final FavoriteContact contact, UrlImageLoader imageLoader) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.contact = contact;
		this.imageLoader=imageLoader;
		// bind runs last because it reads the context and imageLoader fields set just above.
		bind(contact);
	}

	private void bind(final FavoriteContact contact) {
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this as the root attaches the layout to the tile and returns the tile
		// itself, so the lookups below run on it.
		View view = LinearLayout.inflate(getContext(),
				R.layout.item_contact_favorite, this);

		TextView nameView = (TextView) view
				.findViewById(R.id.row_contact_list_favorite_name);
		nameView.setText(contact.getDisplayName());

		avatarView = (RoundedImageView) view
				.findViewById(R.id.row_contact_list_favorite_image);

		final float borderWidth = DateAmountFormatter.dpToPx(1);

		final float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				context.getResources().getDisplayMetrics());

		if(!contact.isStore()){
			if(!contact.isStore()){
				avatarView.setBorderWidth(borderWidth);
				avatarView.setCornerRadius(0);
				avatarView.setOval(true);
				ImageLoader.getSharedInstance().displayImageWithFallback(context, contact.getLocalPhotoUri(),contact.getProfileId(),avatarView,contact.getNumber(),contact.getDisplayName());
			}else{
				avatarView.setBorderWidth(0f);
				avatarView.setCornerRadius(cornerRadius);
				avatarView.setOval(false);

				imageLoader.loadImageWithPlaceholder(avatarView, contact.getNumber(), "MOBILE");
			}
		}else{

			avatarView.setBorderWidth(0f);
			avatarView.setCornerRadius(cornerRadius);
			avatarView.setOval(false);

			imageLoader.loadImageWithPlaceholder(avatarView, contact.getNumber(), "MOBILE");
		}

		// The listener comes from construction, so it must be non-null before any tap.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onContactSelected(contact);
			}
		});
		
	}
	
	public FavoriteContact getContact() {
		return contact;
	}
	
	public ImageView getImage() {
		return avatarView;
	}
}
