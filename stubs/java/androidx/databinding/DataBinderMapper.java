package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/*
 * Stands in for androidx.databinding.DataBinderMapper of androidx.databinding:databinding-runtime,
 * which the Maven registry does not serve: maps a layout id and its inflated root view(s) to the
 * layout's binding, and a root tag ("layout/<name>_0") to the layout id. Each module of the tree
 * has one (its DataBinderMapperImpl) and names the mappers it depends on in collectDependencies.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
