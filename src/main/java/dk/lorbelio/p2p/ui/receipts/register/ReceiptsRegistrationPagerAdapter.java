/*
 * Feeds a ViewPager exactly two registration pages: position 0 inflates the first layout and every
 * other position inflates the second. instantiateItem adds the new view to the container and
 * returns that same view as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that view.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import dk.lorbelio.mobilepay.R;

public class ReceiptsRegistrationPagerAdapter extends PagerAdapter {

	Context context;
	LayoutInflater inflater;

	public ReceiptsRegistrationPagerAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast needs both page layouts to have a LinearLayout root; any other root type throws
		// ClassCastException here and in isViewFromObject.
		container.removeView((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View itemView;

		if (position == 0) {
			itemView = inflater.inflate(R.layout.view_receipts_registration_page_one, container, false);
		}
		else {
			itemView = inflater.inflate(R.layout.view_receipts_registration_page_two, container, false);
		}

		container.addView(itemView);

		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((LinearLayout) object);
	}

	@Override
	public int getCount() {
		// The pager only asks for positions 0 and 1, so the else branch in instantiateItem serves
		// just position 1.
		return 2;
	}
}
