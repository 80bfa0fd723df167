/*
 * Wraps an inflated Switch in a FrameLayout so that its checked state can be set together with a
 * SwitchCallback that hears later user changes. setCheckedWithCallback stores a snapshot, sets the
 * Switch and installs the listener. restoreChecked puts the Switch back to that snapshot, while
 * suppressListener keeps the callback quiet. Checkable reads and writes go straight to the cached
 * Switch view.
 */
package com.galbeto.design.component.progressswitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import com.galbeto.design.LayoutIds
import com.galbeto.design.ViewIds
import com.galbeto.design.databinding.LottieSwitchBinding

class ProgressSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    Checkable {
    private var suppressListener = false
    private lateinit var callback: SwitchCallback
    private var checkedState = false
    private lateinit var binding: LottieSwitchBinding

    /**
     * In edit mode no binding is created and a preview state is set instead. In both modes
     * callback ends up as FallbackSwitchCallback, whose methods do nothing, until
     * setCheckedWithCallback replaces it.
     */
    init {
        if (!isInEditMode) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.progressSwitch, this, true)
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.progressSwitch, this, true)
            setCheckedWithCallback(true, DefaultSwitchCallback())
        }
        callback = FallbackSwitchCallback()
        checkedState = isChecked // snapshot initial state
    }

    class DefaultSwitchCallback : SwitchCallback {
        override fun onSwitchOn(switch: ProgressSwitch) = super.onSwitchOn(switch)
        override fun onSwitchOff(switch: ProgressSwitch) = super.onSwitchOff(switch)
    }
    class FallbackSwitchCallback : SwitchCallback
    /** Force the UI back to the last snapshot we know. */
    fun restoreChecked() {
        binding.setChecked(false)
        // restore last known state without firing callback
        suppressListener = true
        // suppressListener is raised around this write so that the installed listener returns
        // early instead of calling the callback.
        isChecked = checkedState
        suppressListener = false
    }

    fun setCheckedWithCallback(checked: Boolean, callback : SwitchCallback) {
        checkedState = checked          // update snapshot as we set it
        // This write happens before the callback is swapped. If a listener from an earlier call is
        // present, it still fires with the previous callback when the value changes.
        isChecked = checked
        this.callback = callback
        findCachedView<Switch>(ViewIds.sSwitch)
            .setOnCheckedChangeListener { _, value ->
                if (suppressListener) return@setOnCheckedChangeListener
                // this.callback is read when the event fires, not when the listener is created, so
                // any later assignment changes who is notified.
                if (value) this.callback.onSwitchOn(this)
                else this.callback.onSwitchOff(this)
            }
    }

    override fun isChecked(): Boolean =
        findCachedView<Switch>(ViewIds.sSwitch).isChecked

    override fun setChecked(value: Boolean) {
        findCachedView<Switch>(ViewIds.sSwitch).isChecked = value
    }


    /**
     * Left empty, so Checkable toggle requests never change the state.
     */
    override fun toggle() { /* disable */ }


    private var viewCache: HashMap<Int, View>? = null

    private inline fun <reified T : View> findCachedView(resId: Int): T {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache.getOrPut(resId) { findViewById(resId) } as T
    }
}
