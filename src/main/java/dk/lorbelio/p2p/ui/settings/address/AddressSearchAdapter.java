/*
 * Dropdown adapter for address suggestions that keeps its own list of strings instead of the
 * ArrayAdapter's storage. Its filter passes the typed text and the current filterConfig to
 * AddressLookup.searchAddresses, then replaces the list with the results. getCount and getItem
 * read only that list, so suggestions change only when a filtering pass publishes.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AddressSearchAdapter extends ArrayAdapter<String> {

    public static final String TAG = AddressSearchAdapter.class.getName();

    /**
     * Starts empty, so getCount returns 0 until a filter pass publishes results.
     */
    private ArrayList<String> items =  new ArrayList<>();

    /**
     * Read when filtering runs, so setFilterConfig affects only later searches, not the
     * suggestions already shown.
     */
    private AddressLookup.AddressField filterConfig;

    public AddressSearchAdapter(@NonNull Context context, int resource, AddressLookup.AddressField filterConfig) {
        super(context, resource);
        this.filterConfig = filterConfig;
    }

    public AddressLookup.AddressField getFilterConfig() {
        return filterConfig;
    }

    @NonNull
    @Override
    public String getItem(int position) {
        // Out-of-range positions yield an empty string; with 3 items, position 3 returns "".
        if (items == null || items.isEmpty() || position >= items.size()) return "";
        return items.get(position);
    }

    public void setFilterConfig(AddressLookup.AddressField filterConfig) {
        this.filterConfig = filterConfig;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // With a null constraint the results stay empty (count 0), which makes
                // publishResults clear the list.
                if (constraint != null) {
                    ArrayList<String> itemsList = AddressLookup.searchAddresses(constraint.toString(), filterConfig);
                    filterResults.values = itemsList;
                    // A null search result counts as zero matches rather than failing.
                    filterResults.count = itemsList == null ? 0 : itemsList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Zero matches, including a null constraint, replace items with an empty list and
                // invalidate the data set instead of reporting a change.
                if (results != null && results.count > 0) {
                    items = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                }
                else {
                    items = new ArrayList<>();
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
