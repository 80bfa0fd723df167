package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceArticle;
import visibility.VisibilityBindings;

/**
 * Binds one invoice article row. Dirty bits are article 0x1 and full rebind 0x2, and the single
 * mask 0x3 covers both.
 */
public class SubscriptionsInvoiceArticleListItemBindingImpl extends SubscriptionsInvoiceArticleBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SubscriptionsInvoiceArticleListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No view needs an id-only slot, so viewsWithIds is null and all 4 slots come from bound
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private SubscriptionsInvoiceArticleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone re-runs every binding, because the only mask used is 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setArticle((dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceArticle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceArticle Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionsInvoiceArticle article = this.article;
        // These defaults apply when article is null. Every text is null and every flag is false,
        // so all three TextViews are cleared and hidden.
        java.lang.String articleFormattedTotalPriceIncludingVat = null;
        boolean hasTotalPrice = false;
        java.lang.String articleArticleDescription = null;
        boolean hasDescription = false;
        java.lang.String articleFormattedQuantityAndPrice = null;
        boolean hasQuantityAndPrice = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (article != null) {
                    articleFormattedTotalPriceIncludingVat = article.getFormattedTotalPriceIncludingVat();
                    articleArticleDescription = article.getArticleDescription();
                    articleFormattedQuantityAndPrice = article.getFormattedQuantityAndPrice();
                }

                // TextUtils.isEmpty treats null and "" alike, so a view is shown only for a
                // non-empty string.
                hasTotalPrice = !TextUtils.isEmpty(articleFormattedTotalPriceIncludingVat);
                hasDescription = !TextUtils.isEmpty(articleArticleDescription);
                hasQuantityAndPrice = !TextUtils.isEmpty(articleFormattedQuantityAndPrice);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, articleFormattedTotalPriceIncludingVat);
            VisibilityBindings.setVisible(this.labelText, hasTotalPrice);
            TextViewBindingAdapter.setText(this.valueText, articleArticleDescription);
            VisibilityBindings.setVisible(this.valueText, hasDescription);
            TextViewBindingAdapter.setText(this.totalText, articleFormattedQuantityAndPrice);
            VisibilityBindings.setVisible(this.totalText, hasQuantityAndPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so there is never a field change to act on.
        return false;
    }

    // one bit per variable plus a full-rebind bit
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
