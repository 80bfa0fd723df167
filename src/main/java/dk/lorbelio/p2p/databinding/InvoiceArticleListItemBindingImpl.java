package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * Binds one invoice article into three text views. Nothing is observed, so updates come only
 * through setArticle. Dirty bits: 0x1 is the article and 0x2 is a full rebind.
 */
public class InvoiceArticleListItemBindingImpl extends InvoiceArticleBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public InvoiceArticleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root is 0 and the three text views are 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InvoiceArticleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.quantityText.setTag(null);

        this.unitPriceText.setTag(null);

        this.totalText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 9 selects the article. Any other id returns false.
        if (9 == variableId) {
            setArticle((dk.lorbelio.p2p.feature.invoice.service.model.InvoiceArticle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(dk.lorbelio.p2p.feature.invoice.service.model.InvoiceArticle Article) {
        this.invoiceArticle = Article;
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
        // localize variables for thread safety
        dk.lorbelio.p2p.feature.invoice.service.model.InvoiceArticle article = invoiceArticle;
        // article.getFormattedQuantityAndPrice()
        java.lang.String articleFormattedQuantityAndPrice = null;
        // article.getArticleDescription()
        java.lang.String articleArticleDescription = null;
        // article.getFormattedTotalPriceIncludingVat()
        java.lang.String articleFormattedTotalPriceIncludingVat = null;

        // 0x3 covers both bits, so any change rereads all three strings.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null article all three strings stay null and the views receive null text.
                if (article != null) {
                    // read article.getArticleDescription()
                    articleArticleDescription = article.getArticleDescription();
                    // read article.getFormattedQuantityAndPrice()
                    articleFormattedQuantityAndPrice = article.getFormattedQuantityAndPrice();
                    // read article.getFormattedTotalPriceIncludingVat()
                    articleFormattedTotalPriceIncludingVat = article.getFormattedTotalPriceIncludingVat();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, articleFormattedTotalPriceIncludingVat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitPriceText, articleArticleDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, articleFormattedQuantityAndPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
