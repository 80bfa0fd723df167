/*
 * Renders a contact list that mixes four row kinds from one inherited item list: section headers,
 * info rows, embedded horizontal scroll views and contacts. Each add method appends to the list
 * and records the new index in a position-keyed map. getItemViewType checks those maps, plus the
 * inherited separators, to pick the row kind, and treats any unrecorded position as a contact.
 * getView reuses recycled rows through view holders stored as tags. When a search query is set by
 * setSearchQuery, contact names highlight every match.
 */
package dk.lorbelio.p2p.ui.contact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;

import app.features.FeatureFlags;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.listview.PinnedHeaderAdapter;
import dk.lorbelio.p2p.widget.listview.SeparatorItem;

import java.util.Map;
import java.util.TreeMap;

public class ContactListAdapter extends PinnedHeaderAdapter {
	protected final FeatureFlags source;
	protected Context context;
	private UrlImageLoader imageLoader;
	protected float cornerRadius;
	protected float borderWidth;
	protected String searchQuery;
	/**
	 * Keys are positions in items, so these maps must be cleared together with the list.
	 */
	protected Map<Integer, SeparatorItem> infoItems = new TreeMap<Integer,SeparatorItem>();
	protected Map<Integer, HorizontalScrollView> scrollItems = new TreeMap<Integer,HorizontalScrollView>();

	private static class SectionHeaderHolder {
		TextView title;
	}

	private static class ContactHolder {
		TextView numberText;
		TextView numberLabel;
		TextView displayNameText;
		RoundedImageView avatarImage;
		TextView distanceText;
	}

	private static class InfoHolder {
		TextView infoText;
		ImageView infoImage;
		View spinnerView;
	}

	public ContactListAdapter(FeatureFlags source, LayoutInflater inflater, Context context, UrlImageLoader imageLoader) {
		super(inflater);
		this.source = source;
		this.context = context;
		this.imageLoader = imageLoader;
        // The avatar border is 1dp; the 4dp corner radius below is converted using the display
        // density.
        borderWidth = DateAmountFormatter.dpToPx(1);
		cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Records the view at its new index so getItemViewType reports it as type 5.
	 */
	public void addScrollView(HorizontalScrollView view) {
		items.add(view);
		scrollItems.put(items.size() - 1, view);
	}

	public void addInfoItem(SeparatorItem item) {
		items.add(item);
		infoItems.put(items.size() - 1, item);
	}

	/**
	 * Clears the three position maps along with the list so that no stale index keeps a row type.
	 */
	public void clearItems() {
		separators.clear();
		infoItems.clear();
		scrollItems.clear();
		items.clear();
	}

	/**
	 * Separators are checked first, so a position found in several maps is treated as a header.
	 * The type numbers 0, 1, 2 and 5 must stay below getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		if (separators.containsKey(position)) {
			return 1;
		} else if (infoItems.containsKey(position)) {
			return 0;
		} else if (scrollItems.containsKey(position)) {
			return 5;
		}
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 1) {
			SectionHeaderHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_section_header, parent, false);
				holder = new SectionHeaderHolder();
				holder.title = (TextView) convertView.findViewById(R.id.separator_text);
				convertView.setTag(holder);
			} else {
				holder = (SectionHeaderHolder) convertView.getTag();
			}
			SeparatorItem separator = (SeparatorItem) items.get(position);
			holder.title.setText(separator.getText());
		} else if (type == 5) {
			// A scroll row is handed out directly, and a recycled view passed in is returned as it
			// is.
			if (convertView == null) {
				convertView = (HorizontalScrollView) items.get(position);
			}
		} else if (type == 2) {
			ContactHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_contact_list, parent, false);
				holder = new ContactHolder();
				holder.numberText = (TextView) convertView
						.findViewById(R.id.row_contact_list_number_text);
				holder.numberLabel = (TextView) convertView
						.findViewById(R.id.row_contact_list_number_label);
				holder.displayNameText = (TextView) convertView
						.findViewById(R.id.row_contact_list_displayname_text);
				holder.avatarImage = (RoundedImageView) convertView
						.findViewById(R.id.row_contact_list_image_person);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.row_contact_list_distance_text);
				convertView.setTag(holder);
			} else {
				holder = (ContactHolder) convertView.getTag();
			}

			Contact contact = (Contact) items.get(position);

			// Only generic contacts show the alias number, and their distance text is always
			// hidden.
			if (contact instanceof Contact.GenericContact) {

				Contact.GenericContact generic = (Contact.GenericContact) contact;


				holder.distanceText.setVisibility(View.GONE);

					if(generic.getAlias() != null){
						holder.numberText.setText(generic.getAlias().getFormatted());
						holder.numberText.setVisibility(View.VISIBLE);
						holder.numberLabel.setVisibility(View.VISIBLE);
					}else{
						holder.numberText.setVisibility(View.GONE);
						holder.numberLabel.setVisibility(View.GONE);
					}
			}
			if (searchQuery != null) {
				// Matching is case-insensitive on lowered copies, and the spans go on the original
				// name at the same indices. For the query "an" and the name "Anna Hansen", matches
				// are found at 0 and 6, which colours "An" and "an". Searching again from start+1
				// lets overlapping matches be coloured, such as both "aa" in "aaa".
				final String qlc = searchQuery.toLowerCase();
				String name = contact.getDisplayName();
				SpannableString sname = new SpannableString(name);
				String nameLc = name.toLowerCase();
				// Highlight every occurrence of the query in the name; an empty query matches nothing
				int start = qlc.isEmpty() ? -1 : nameLc.indexOf(qlc);
				while (start >= 0) {
					sname.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), start, start+qlc.length(), 0);
					start = nameLc.indexOf(qlc, start+1);
				}
				holder.displayNameText.setText(sname, TextView.BufferType.SPANNABLE);
			} else {
				holder.displayNameText.setText(contact.getDisplayName());
			}
			// The shape is reset on every bind because the holder may come from a recycled row.
			holder.avatarImage.setBorderWidth(borderWidth);
			holder.avatarImage.setCornerRadius(0);
			holder.avatarImage.setOval(true);
			ImageLoader loader = ImageLoader.getSharedInstance();

			if (contact instanceof Contact.GenericContact) {
				Contact.GenericContact generic = (Contact.GenericContact) contact;


				holder.avatarImage.setImageResource(R.drawable.ic_no_avatar);
				holder.avatarImage.setBorderWidth(borderWidth);
				holder.avatarImage.setCornerRadius(0);
				holder.avatarImage.setOval(true);
				generic.getId();
				// The cleaned alias falls back to an empty string when the contact has no alias.
				String cleaned = generic.getAlias() != null ? generic.getAlias().getCleaned() : "";
				// A non-empty id shows a generated avatar drawable at once and then loads the
				// profile image for that id. An empty id loads from the device photo URI instead.
				if(!generic.getId().equals("")){
					Drawable d = loader.createAvatarDrawable(context, cleaned, generic.getDisplayName());
					holder.avatarImage.setImageDrawable(d);
					loader.loadProfileImage(generic.getId(), holder.avatarImage);
				}else{
					loader.loadContactImage(context, generic.getPhotoUri(), holder.avatarImage, cleaned,generic.getDisplayName());
				}
			}
		} else if (type == 0) {
			InfoHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_info_spinner, parent, false);
				holder = new InfoHolder();
				holder.spinnerView = convertView.findViewById(R.id.row_contact_list_spinner_image);
				holder.infoText = (TextView) convertView.findViewById(R.id.row_contact_list_info_text);
				holder.infoImage = (ImageView) convertView.findViewById(R.id.row_contact_list_info_image);
				convertView.setTag(holder);
			} else {
				holder = (InfoHolder) convertView.getTag();
			}
			SeparatorItem item = (SeparatorItem) items.get(position);
			// An icon res above 1 shows that icon, exactly 1 shows the spinner with left-aligned
			// text, and 0 or less shows centred text only.
			if (item.getIconRes() > 1) {
				holder.infoImage.setVisibility(View.VISIBLE);
				holder.spinnerView.setVisibility(View.GONE);
				holder.infoText.setGravity(Gravity.LEFT);
				holder.infoImage.setImageResource(item.getIconRes());
			} else if (item.getIconRes() == 1) {
				holder.infoImage.setVisibility(View.GONE);
				holder.infoText.setGravity(Gravity.LEFT);
				holder.spinnerView.setVisibility(View.VISIBLE);
			} else {
				holder.infoImage.setVisibility(View.GONE);
				holder.infoText.setGravity(Gravity.CENTER);
				holder.spinnerView.setVisibility(View.GONE);
			}
			holder.infoText.setText(item.getText());
		}
		return convertView;
	}

	public void clearAllItems() {
		separators.clear();
		infoItems.clear();
		scrollItems.clear();
		items.clear();
	}

	public void setSearchQuery(String query) {
		this.searchQuery = query;
	}

	/**
	 * Header and info rows cannot be tapped, while contact and scroll rows can.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (separators.containsKey(position) || infoItems.containsKey(position)) {
			return false;
		}
		return true;
	}

	/**
	 * Six slots cover the highest type number, 5, even though types 3 and 4 are not produced here.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}
}
