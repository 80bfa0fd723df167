/*
 * Concrete binding for a receipt section with title, subtitle, body, button and icon labels and a
 * RoundedDrawableButton, laid out with several root views that are passed in as an array. Seven
 * plain variables, none of them observable, each have a setter that stores the value, sets one
 * dirty bit and schedules a rebind. executeBindings then writes only the views whose bit, or the
 * full-rebind bit 0x80, is set. The bits are 0x1 title, 0x2 body, 0x4 button text, 0x8 icon text,
 * 0x10 subtitle, 0x20 click listener and 0x40 visibility.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapters.ViewBindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;

public class ReceiptAgreementBinding extends RoundedDrawableButtonBinding {
  /**
   * There are no includes and no id-only views, so both lookup tables are null.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  /**
   * Starts fully dirty; invalidateAll in the constructor narrows it to 0x80.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * The first root view becomes the binding's root, and mapBindings returns seven slots.
   */
  public ReceiptAgreementBinding(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView) {
    this(paramDataBindingComponent, paramArrayOfView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramArrayOfView, 7, sIncludes, sViewsWithIds));
  }
  
  private ReceiptAgreementBinding(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView, Object[] paramArrayOfObject) {
    // Each slot is cast to the type the superclass constructor expects at that position; the slot
    // numbers follow the layout's view order, not the parameter order.
    super(paramDataBindingComponent, paramArrayOfView[0], 0, (RoundedDrawableButton)paramArrayOfObject[6], (RoundedImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[0], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[3]);
    this.mDirtyFlags = -1L;
    this.button.setTag(null);
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.bodyText.setTag(null);
    this.buttonLabel.setTag(null);
    this.iconLabel.setTag(null);
    // Tags every root view with this binding.
    setRootTag(paramArrayOfView);
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // The whole check happens under the lock; there are no included bindings to consult.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x80 alone refreshes every section, because each mask in executeBindings contains it.
      this.mDirtyFlags = 128L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Variable ids are 8 title, 46 body, 104 button text, 130 icon text, 34 subtitle, 140 click
    // listener and 64 visible. An unknown id returns false and changes nothing, and a value of the
    // wrong type throws ClassCastException.
    if (8 == paramInt) {
      setTitle((String)paramObject);
    } else if (46 == paramInt) {
      setBody((String)paramObject);
    } else if (104 == paramInt) {
      setButtonText((String)paramObject);
    } else if (130 == paramInt) {
      setIconText((String)paramObject);
    } else if (34 == paramInt) {
      setSubtitle((String)paramObject);
    } else if (140 == paramInt) {
      setClickListener((View.OnClickListener)paramObject);
    } else {
      if (64 != paramInt)
        return false; 
      setVisible((Boolean)paramObject);
    } 
    return true;
  }
  
  @Override
  public void setBody(String paramString) {
    // Each setter follows the same order: store the value, mark its bit under the lock, notify
    // listeners of the variable id, then request a rebind. Bit 0x2 here feeds bodyText.
    this.body = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  
  @Override
  public void setButtonText(String paramString) {
    this.buttonText = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(104);
    super.requestRebind();
  }
  
  @Override
  public void setClickListener(View.OnClickListener paramOnClickListener) {
    this.clickListener = paramOnClickListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(140);
    super.requestRebind();
  }
  
  @Override
  public void setIconText(String paramString) {
    this.iconText = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(130);
    super.requestRebind();
  }
  
  @Override
  public void setSubtitle(String paramString) {
    this.subtitle = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  
  @Override
  public void setTitle(String paramString) {
    this.title = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  
  @Override
  public void setVisible(Boolean paramBoolean) {
    // The value may be null; it is passed unchanged to ViewBindingAdapters.setVisible.
    this.isVisible = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // There are no observable fields, so no field change is ever handled.
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and reset happen together under the lock, so a setter running mid-bind keeps its
      // bit for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String bodyString = null;
    String title = this.title;
    String body = this.body;
    String buttonText = this.buttonText;
    String iconText = this.iconText;
    String subtitle = this.subtitle;
    View.OnClickListener clickListener = this.clickListener;
    Boolean enabled = ReceiptAgreementBinding.this.isVisible;
    // Each mask is one variable's bit plus 0x80. For example, after only setTitle the flags are
    // 0x1, so only titleText is rewritten.
    long titleFlags = 0x81L & dirtyFlags;
    long bodyFlags = 0x82L & dirtyFlags;
    boolean hasBody = false;
    if (bodyFlags != 0L) {
      boolean empty = TextUtils.isEmpty(body);
      // The body is formatted into the mpr_receipt_external_id string even when it is empty; only
      // hasBody decides whether it shows.
      bodyString = this.bodyText.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_receipt_external_id, body);
      // A null or empty body gives hasBody false, so setBody("") passes false to setVisible for
      // bodyText.
      hasBody = !empty;
    } 
    long buttonTextFlags = 0x84L & dirtyFlags;
    long iconTextFlags = dirtyFlags & 0x88L;
    long subtitleFlags = dirtyFlags & 0x90L;
    long enabledFlags = dirtyFlags & 0xc0L;
    // 0xa0 is the listener bit 0x20 plus 0x80.
    if ((dirtyFlags & 0xa0L) != 0L)
      this.button.setOnClickListener(clickListener); 
    // The button's drawable and label are constants, so they are applied only on a full rebind.
    if ((dirtyFlags & 0x80L) != 0L) {
      RoundedDrawableButton button = ReceiptAgreementBinding.this.button;
      button.setDrawable(AppCompatResources.getDrawable(button.getContext(), dk.lorbelio.mobilepay.R.drawable.ic_agreement));
      RoundedDrawableButton button1 = ReceiptAgreementBinding.this.button;
      button1.setText(button1.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_receipt_see_agreements));
    } 
    // 0xc0 is the visibility bit 0x40 plus 0x80.
    if (enabledFlags != 0L)
      ViewBindingAdapters.setVisible(this.button, enabled); 
    if (titleFlags != 0L)
      TextViewBindingAdapter.setText(this.titleText, title); 
    if (subtitleFlags != 0L)
      TextViewBindingAdapter.setText(this.subtitleText, subtitle); 
    if (bodyFlags != 0L) {
      TextViewBindingAdapter.setText(this.bodyText, bodyString);
      ViewBindingAdapters.setVisible(this.bodyText, hasBody);
    } 
    if (buttonTextFlags != 0L)
      TextViewBindingAdapter.setText(this.buttonLabel, buttonText); 
    if (iconTextFlags != 0L)
      TextViewBindingAdapter.setText(this.iconLabel, iconText); 
  }
}
