/*
 * Maps twelve design-library layouts to their binding classes for Android data binding. A layout
 * resource id is first turned into a local index 1–12 through layoutIds. That index selects a
 * switch case, which checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding. getLayoutId works in the other direction, from tag string to layout
 * id, using a map built the first time it is needed. Indices 9 and 11 can also be bound from an
 * array of root views, and the base-adapters mapper is declared as the one dependency.
 */
package com.galbeto.design;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.databinding.ActionableToastBindingImpl;
import com.galbeto.design.databinding.ViewInformationalActionableToastBindingImpl;
import com.galbeto.design.databinding.BaseBindingImpl;
import com.galbeto.design.databinding.ButtonTextBindingImpl;
import com.galbeto.design.databinding.CardViewBindingImpl;
import com.galbeto.design.databinding.EditTextBindingImpl;
import com.galbeto.design.databinding.EditTextFrameBindingImpl;
import com.galbeto.design.databinding.IconBindingImpl;
import com.galbeto.design.databinding.LayoutBindingImpl;
import com.galbeto.design.databinding.LottieSwitchBindingImpl;
import com.galbeto.design.databinding.LottieToastBindingImpl;
import com.galbeto.design.databinding.CardToastBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local case indices. SparseIntArray.get returns 0
   * for an absent key, so the > 0 tests below mean the layout is registered here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(LayoutIds.actionCardOneButton, 1);
    layoutIds.put(LayoutIds.baseActionCard, 2);
    layoutIds.put(LayoutIds.listItem, 3);
    layoutIds.put(LayoutIds.progressSwitch, 4);
    layoutIds.put(LayoutIds.viewActionableToastsContainer, 5);
    layoutIds.put(LayoutIds.viewAmountOrQuantitySelector, 6);
    layoutIds.put(LayoutIds.viewBankAccountInput, 7);
    layoutIds.put(LayoutIds.viewGiftCardComponent, 8);
    layoutIds.put(LayoutIds.viewInformationalActionableToast, 9);
    layoutIds.put(LayoutIds.viewMessageComponent, 10);
    layoutIds.put(LayoutIds.viewPromotionalActionableToast, 11);
    layoutIds.put(LayoutIds.viewUserReactions, 12);
  }

  /**
   * The nested holder delays building the string map until getLayoutId first touches it, through
   * the JVM's lazy class initialization. Each key is the root tag expected for a layout, and each
   * value is the same id used as a key in layoutIds.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<>(12);

    static {
      layoutIdMap.put("layout/action_card_one_button_0", LayoutIds.actionCardOneButton);
      layoutIdMap.put("layout/base_action_card_0", LayoutIds.baseActionCard);
      layoutIdMap.put("layout/list_item_0", LayoutIds.listItem);
      layoutIdMap.put("layout/progress_switch_0", LayoutIds.progressSwitch);
      layoutIdMap.put("layout/view_actionable_toasts_container_0", LayoutIds.viewActionableToastsContainer);
      layoutIdMap.put("layout/view_amount_or_quantity_selector_0", LayoutIds.viewAmountOrQuantitySelector);
      layoutIdMap.put("layout/view_bank_account_input_0", LayoutIds.viewBankAccountInput);
      layoutIdMap.put("layout/view_gift_card_component_0", LayoutIds.viewGiftCardComponent);
      layoutIdMap.put("layout/view_informational_actionable_toast_0", LayoutIds.viewInformationalActionableToast);
      layoutIdMap.put("layout/view_message_component_0", LayoutIds.viewMessageComponent);
      layoutIdMap.put("layout/view_promotional_actionable_toast_0", LayoutIds.viewPromotionalActionableToast);
      layoutIdMap.put("layout/view_user_reactions_0", LayoutIds.viewUserReactions);
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new one-element list holding the base-adapters mapper on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unregistered id gives 0 and goes straight to the null return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // For a registered layout, the tag decides which layout the view came from, so a missing tag
      // is an error rather than a null result.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        // Each case accepts only its one exact tag string and otherwise throws
        // IllegalArgumentException naming the layout. Example: LayoutIds.listItem maps to 3, so a
        // root tagged "layout/list_item_0" yields a LayoutBindingImpl, and any other tag on that
        // view throws.
        switch (localizedLayoutId) {
          case  1: {
            if ("layout/action_card_one_button_0".equals(tag)) {
              return new CardViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for action_card_one_button is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/base_action_card_0".equals(tag)) {
              return new BaseBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for base_action_card is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/list_item_0".equals(tag)) {
              return new LayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/progress_switch_0".equals(tag)) {
              return new LottieSwitchBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for progress_switch is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/view_actionable_toasts_container_0".equals(tag)) {
              return new ActionableToastBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_actionable_toasts_container is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/view_amount_or_quantity_selector_0".equals(tag)) {
              return new ButtonTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_amount_or_quantity_selector is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/view_bank_account_input_0".equals(tag)) {
              return new EditTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_bank_account_input is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/view_gift_card_component_0".equals(tag)) {
              return new IconBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_gift_card_component is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/view_informational_actionable_toast_0".equals(tag)) {
              // This binding's constructor takes a View array, so the single root is wrapped in a
              // one-element array.
              return new ViewInformationalActionableToastBindingImpl(bindingComponent, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_informational_actionable_toast is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/view_message_component_0".equals(tag)) {
              return new EditTextFrameBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_message_component is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/view_promotional_actionable_toast_0".equals(tag)) {
              // Wrapped like case 9, because LottieToastBindingImpl is also built from a View
              // array.
              return new LottieToastBindingImpl(bindingComponent, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_promotional_actionable_toast is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/view_user_reactions_0".equals(tag)) {
              return new CardToastBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_user_reactions is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only for ids missing from layoutIds, since every registered index 1–12 either
    // returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is nothing to bind, so null is returned before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it stands for the whole set of roots.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        // Only indices 9 and 11 have array forms. The other ten registered layouts fall out of the
        // switch and return null here instead of throwing.
        switch (localizedLayoutId) {
          case  9: {
            if ("layout/view_informational_actionable_toast_0".equals(tag)) {
              return new ViewInformationalActionableToastBindingImpl(bindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for view_informational_actionable_toast is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/view_promotional_actionable_toast_0".equals(tag)) {
              return new LottieToastBindingImpl(bindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for view_promotional_actionable_toast is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0.
    if (tag == null) {
      return 0;
    }
    // The first access here runs LayoutIdHolder's static initializer. Example:
    // "layout/list_item_0" returns LayoutIds.listItem, which getDataBinder then maps to case 3.
    Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
