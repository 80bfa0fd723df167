/*
 * ViewGroup helpers for animating the next layout change and for inflating item layouts against
 * this group.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.transition.TransitionManager
import app.base.ItemViewHolder

fun ViewGroup.runWithTransition(action: () -> Unit) {
    TransitionManager.beginDelayedTransition(this)
    TransitionManager.endTransitions(this)
    action.invoke()
}

fun ViewGroup.inflateHolder(
    @LayoutRes layout: Int
): ItemViewHolder {
    return ItemViewHolder(this.inflateLayoutFromRes(layout))
}

/**
 * Passing false for attachToRoot still applies this group's layout params but leaves adding the
 * view to the caller.
 */
fun ViewGroup.inflateLayoutFromRes(@LayoutRes layout: Int) =
    LayoutInflater.from(context).inflate(layout, this, false)
