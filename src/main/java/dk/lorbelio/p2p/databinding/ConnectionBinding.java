/*
 * Shows one connection row: the connection's client name, its creation date formatted as a dotted
 * date, and a separate title string. setConnection and setTitle each raise their own dirty bit and
 * request a rebind. executeBindings reads and clears the bits under the lock and rewrites only the
 * text views tied to the changed input; bit 0x4 refreshes all of them.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.ui.settings.connect.Connection;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Date;

public class ConnectionBinding extends ConnectionSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The avatar has no binding expression, so mapBindings finds it by id and stores it in slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 4);
    }

    /**
     * Bits are 0x1 connection, 0x2 title and 0x4 full refresh. Starting at -1 keeps bindings
     * pending until invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ConnectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the RelativeLayout root, and slots 1 to 3 are the three text views bound
        // below.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.container.setTag(null);
        this.emailText.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step keeps a bit raised by a concurrent
        // setter for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Connection mConnection = this.mConnection;
        java.lang.String titleTextString = this.mTitle;
        java.lang.String connectionCreatedAtDateAmountFormatterFormatDottedDateConnectionCreatedAt = null;
        java.lang.String connectionClientName = null;
        Date connectionCreatedAt = null;

        // Mask 0x5 means the connection changed or a full refresh is pending. A null connection
        // leaves both the date and the client name null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (mConnection != null) {
                    connectionCreatedAt = mConnection.getCreatedAt();
                    connectionClientName = mConnection.getClientName();
                }

                // formatted even when there is no connection
                connectionCreatedAtDateAmountFormatterFormatDottedDateConnectionCreatedAt = DateAmountFormatter.formatDottedDate(connectionCreatedAt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 covers a new title or a full refresh; the title goes into subtitleText.
            TextViewBindingAdapter.setText(this.subtitleText, titleTextString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The client name goes into emailText and the formatted date into nameText.
            TextViewBindingAdapter.setText(this.emailText, connectionClientName);
            TextViewBindingAdapter.setText(this.nameText, connectionCreatedAtDateAmountFormatterFormatDottedDateConnectionCreatedAt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x5 and 0x6, so this rewrites all three text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 23 and 138 match the ids the setters give notifyPropertyChanged; any other id
        // returns false.
        if (23 == variableId) {
            setConnection((Connection) variable);
        }
        else if (138 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConnection(Connection Connection) {
        this.mConnection = Connection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
}
