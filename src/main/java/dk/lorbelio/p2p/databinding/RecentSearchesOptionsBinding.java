/*
 * Binds a bottom sheet that holds a single RecyclerView of recent search options, and has no view
 * model field. The static inflate methods build it from a fixed layout resource.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;

public abstract class RecentSearchesOptionsBinding extends ViewDataBinding {
   public final RecyclerView recentSearchesList;

   protected RecentSearchesOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
       RecyclerView recentSearchesList) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recentSearchesList = recentSearchesList;
   }

   /**
    * This delegates to the two-argument overload, passing the default binding component from
    * DataBindingUtil.
    */
   public static RecentSearchesOptionsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static RecentSearchesOptionsBinding inflate(LayoutInflater inflater,
       Object bindingComponent) {
      // Passing a null parent with attachToRoot false means the inflated view is not added to any
      // parent, so the caller has to place the root itself.
      return inflateInternal(inflater, R.layout.bottom_sheet_view_activity_list_recent_searches_options, null, false, bindingComponent);
   }

}
