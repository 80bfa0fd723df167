/*
 * Concrete data binding for the payment receipt layout. It maps the inflated view tree into the
 * superclass's fields, observes the view model's ObservableField of PaymentWithDetails, and pushes
 * the formatted amount, status, alias, name, date, time and message into four included bindings.
 * Each change sets a bit in mDirtyFlags under a lock and schedules executeBindings, which
 * snapshots and clears the flags, recomputes only what the dirty bits cover, then flushes each
 * include. Bit 0x1 is the observed payments field, 0x20 a new view model, 0x40 a full
 * invalidation, and 0x2 to 0x10 the includes.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ReceiptPaymentViewModel;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.Date;

public class PaymentReceiptBinding extends ShopAndNgoFailReceiptBinding {
  /**
   * Index 1 is the container holding four includes; their bindings land in array slots 2 to 5, in
   * the order header, content, message and date-time layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps view ids that carry no binding expression to slots 6 to 8, so mapBindings still finds and
   * returns them.
   */
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Root ConstraintLayout at slot 0, kept so its binding tag can be cleared.
   */
  private final ConstraintLayout mboundView0;
  
  /**
   * Bit set of pending changes, guarded by synchronizing on this. executeBindings reads and zeroes
   * it in one locked step, so changes that arrive during a bind are kept for the next pass.
   */
  private long mDirtyFlags;
  
  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(1, new String[] { "view_p2b_receipt_header", "view_shop_and_ngo_receipt_content", "view_p2b_receipt_message", "view_shop_and_ngo_receipt_date_time" }, new int[] { 2, 3, 4, 5 }, new int[] { dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_content, dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_message, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_date_time });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(dk.lorbelio.mobilepay.R.id.view, 6);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.spacer, 7);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.receipt_bottom, 8);
  }
  
  public PaymentReceiptBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings walks the tree once and returns a 9-slot array indexed as set up in the static
    // block.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
  }
  
  private PaymentReceiptBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // 5 is the number of observable local fields: the payments field plus the four included
    // bindings, matching the cases in onFieldChange. Each array slot is cast to the type the
    // superclass constructor expects at that position.
    super(paramDataBindingComponent, paramView, 5, (ImageView)paramArrayOfObject[8], (TextPairBinding)paramArrayOfObject[3], (TwoLineTextBinding)paramArrayOfObject[5], (SpaceDetailBinding)paramArrayOfObject[2], (ViewP2bReceiptMessageBinding)paramArrayOfObject[4], (ConstraintLayout)paramArrayOfObject[1], (Space)paramArrayOfObject[7], (View)paramArrayOfObject[6]);
    // Starts with every bit set; invalidateAll below replaces this with the full-rebind bit 0x40.
    this.mDirtyFlags = -1L;
    ConstraintLayout constraintLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0 = constraintLayout;
    // The tags were only needed to locate views during mapBindings and are cleared once the fields
    // hold the views.
    constraintLayout.setTag(null);
    // Registering the includes as contained bindings routes their rebind requests through this
    // binding.
    setContainedBinding(this.firstPair);
    setContainedBinding(this.secondPair);
    setContainedBinding(this.receiptHeader);
    setContainedBinding(this.thirdPair);
    this.rootLayout.setTag(null);
    // Associates this binding with the root view so it can be looked up from it later.
    setRootTag(paramView);
    // Sets the full-rebind bit and schedules the first executeBindings.
    invalidateAll();
  }
  
  /**
   * Field change id 0 means the whole object changed; any other property id is ignored and
   * reported as unhandled. This records the content include in bit 0x10.
   */
  private boolean onChangeContent(ViewP2bReceiptMessageBinding paramTextPairBinding3, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  /**
   * Same pattern as above, recording the date-time include in bit 0x8.
   */
  private boolean onChangeDateTime(TwoLineTextBinding paramTwoLineTextBinding, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  /**
   * Same pattern, recording bit 0x2.
   */
  private boolean onChangeHeader(TextPairBinding paramTextPairBinding, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  /**
   * Same pattern, recording bit 0x4.
   */
  private boolean onChangeMessage(SpaceDetailBinding paramSpaceDetailBinding, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  /**
   * Only a whole-object change of the payments field counts. It sets bit 0x1, which lies inside
   * the 0x61 mask that executeBindings uses to re-read the payment.
   */
  private boolean onChangeViewModel(ObservableField<PaymentWithDetails> paramObservableField, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    // This binding's own bits are checked under the lock; the includes are asked afterwards,
    // outside it, because each one guards its own state.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Any single include with pending work makes the whole receipt report pending.
    if (this.receiptHeader.hasPendingBindings())
      return true; 
    if (this.firstPair.hasPendingBindings())
      return true; 
    if (this.thirdPair.hasPendingBindings())
      return true; 
    if (this.secondPair.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR: 0x40 alone is enough, because every mask tested in
      // executeBindings includes it.
      this.mDirtyFlags = 64L;
    } 
    // The includes are invalidated too, so the whole receipt redraws, and then one rebind is
    // requested.
    this.receiptHeader.invalidateAll();
    this.firstPair.invalidateAll();
    this.thirdPair.invalidateAll();
    this.secondPair.invalidateAll();
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Dispatches by local field id: 0 is the payments field, 1 TextPairBinding, 2
    // SpaceDetailBinding, 3 TwoLineTextBinding and 4 ViewP2bReceiptMessageBinding; any other id is
    // unhandled.
    return (paramInt1 != 0) ? ((paramInt1 != 1) ? ((paramInt1 != 2) ? ((paramInt1 != 3) ? ((paramInt1 != 4) ? false : onChangeContent((ViewP2bReceiptMessageBinding)paramObject, paramInt2)) : onChangeDateTime((TwoLineTextBinding)paramObject, paramInt2)) : onChangeMessage((SpaceDetailBinding)paramObject, paramInt2)) : onChangeHeader((TextPairBinding)paramObject, paramInt2)) : onChangeViewModel((ObservableField<PaymentWithDetails>)paramObject, paramInt2);
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.receiptHeader.setLifecycleOwner(paramLifecycleOwner);
    this.firstPair.setLifecycleOwner(paramLifecycleOwner);
    this.thirdPair.setLifecycleOwner(paramLifecycleOwner);
    this.secondPair.setLifecycleOwner(paramLifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool;
    // 176 is the variable id of viewModel; any other id returns false, telling the caller the
    // variable was not set here.
    if (176 == paramInt) {
      setViewModel((ReceiptPaymentViewModel)paramObject);
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public void setViewModel(ReceiptPaymentViewModel paramReceiptPaymentViewModel) {
    // The view model itself is not observed; only its payments field is registered, during
    // executeBindings.
    this.viewModel = paramReceiptPaymentViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(176);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ReceiptPaymentViewModel viewModel = this.viewModel;
    // 0x61 covers a payments change (0x1), a replaced view model (0x20) and a full rebind (0x40);
    // any of them forces the payment to be re-read.
    long viewModelFlags = dirtyFlags & 0x61L;
    boolean aliasMissing = false;
    String payName;
    String status;
    String alias;
    String message;
    String dateText;
    String amountText;
    int messageVisibility;
    String timeText;
    if (viewModelFlags != 0L) {
      ObservableField<PaymentWithDetails> payment;
      if (viewModel != null) {
        // A null view model, field or payment leaves every derived value null.
        payment = viewModel.getPayments();
      } else {
        payment = null;
      } 
      // Registers local field 0, or unregisters it when given null, so later set() calls on the
      // field reach onChangeViewModel.
      updateRegistration(0, payment);
      PaymentWithDetails details;
      if (payment != null) {
        details = payment.get();
      } else {
        details = null;
      } 
      BigDecimal amount;
      Date date;
      if (details != null) {
        amount = details.getAmount();
        payName = details.getPayName();
        date = details.getDate();
        status = details.getStatus();
        alias = details.getAlias();
        message = details.getMessage();
      } else {
        message = null;
        amount = null;
        payName = null;
        date = null;
        status = null;
        alias = null;
      } 
      // The sign is dropped before formatting: an amount of -125.50 is formatted from 125.50.
      BigDecimal absAmount = (amount != null) ? amount.abs() : null;
      timeText = FormatUtils.formatTime(date);
      dateText = FormatUtils.formatDate(date);
      aliasMissing = (alias == null);
      // TextUtils.isEmpty is true for both null and "", so either one hides the message row.
      boolean messageEmpty = TextUtils.isEmpty(message);
      if (viewModelFlags != 0L)
        dirtyFlags |= aliasMissing ? 256L : 128L; 
      if ((dirtyFlags & 0x61L) != 0L)
        dirtyFlags |= messageEmpty ? 1024L : 512L; 
      amountText = FormatUtils.formatAmount(absAmount);
      messageVisibility = messageEmpty ? View.GONE : View.VISIBLE;
    } else {
      // Nothing payment-related changed, so the values stay unset and the block below skips
      // writing them.
      messageVisibility = View.VISIBLE;
      message = null;
      amountText = null;
      timeText = null;
      payName = null;
      dateText = null;
      status = null;
      alias = null;
    } 
    long bindFlags = 0x61L & dirtyFlags;
    // A missing alias is shown as an empty text
    if (bindFlags != 0L) {
      if (aliasMissing)
        alias = ""; 
    } else {
      alias = null;
    } 
    if (bindFlags != 0L) {
      this.firstPair.setSubtitle(payName);
      this.firstPair.setTitle(alias);
      this.secondPair.setPrimaryText(dateText);
      this.secondPair.setSecondaryText(timeText);
      this.receiptHeader.setTitle(amountText);
      this.receiptHeader.setHint(status);
      // Visibility is set on the include's root, so the whole message row disappears when the
      // message is empty.
      this.thirdPair.getRoot().setVisibility(messageVisibility);
      this.thirdPair.setSubtitle(message);
    } 
    // Constant values are written only on a full rebind, that is, after invalidateAll.
    if ((dirtyFlags & 0x40L) != 0L) {
      this.receiptHeader.setSelected(Boolean.FALSE);
      this.thirdPair.setTitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_message));
    } 
    // Flushes each include now, so its views update in this same pass rather than on their own
    // schedule.
    ViewDataBinding.executeBindingsOn(this.receiptHeader);
    ViewDataBinding.executeBindingsOn(this.firstPair);
    ViewDataBinding.executeBindingsOn(this.thirdPair);
    ViewDataBinding.executeBindingsOn(this.secondPair);
  }
}
