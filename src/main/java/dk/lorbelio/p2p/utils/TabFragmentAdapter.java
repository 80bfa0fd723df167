package dk.lorbelio.p2p.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * A simple reusable Tab fragment adapter class
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<? extends TabInfo> items;
    private final Context context;

    public TabFragmentAdapter(Context context, FragmentManager fm, List<? extends TabInfo> tabList) {
        super(fm);
        items = tabList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list on each call, so the page count always reflects the list's current size.
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TabInfo info = items.get(position);
        // Position must be within the list, or List.get throws IndexOutOfBoundsException.
        return info.title;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = items.get(position);
        // Creates a new fragment on each call by class name. The class needs a public no-argument
        // constructor.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
    }

    /**
     * Class that keeps track of all the necessary information for each tab,
     * such a title, which fragment to run etc.
     */
    public static class TabInfo {
        /* Fragment class type associated with each tab */
        public final Class fragmentClass;

        /* Bundle arguments to be passed to fragment */
        public final Bundle arguments;

        /* Title of the Tab page */
        public final CharSequence title;

        /**
         * Stores the values as given. The argument bundle is passed to every fragment created for
         * this tab.
         */
        public TabInfo(Class clss, Bundle args, CharSequence title) {
            this.fragmentClass = clss;
            this.arguments = args;
            this.title = title;
        }
    }
}
