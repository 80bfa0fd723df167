/*
 * Disposal hook for SwitchSettingView.observeChecked. When the subscription ends, it removes the
 * checked-change listener from the switch, and MainThreadDisposable makes sure onDispose runs on
 * the main thread.
 */
package dk.lorbelio.p2p.widget;

import io.reactivex.android.MainThreadDisposable;

class CheckListenerDisposable extends MainThreadDisposable {

    final SwitchSettingView switchSettingView;

    CheckListenerDisposable(SwitchSettingView switchSettingView) {
        this.switchSettingView = switchSettingView;
    }

    @Override
    protected void onDispose() {
        switchSettingView.switchView.setOnCheckedChangeListener(null);
    }
}
