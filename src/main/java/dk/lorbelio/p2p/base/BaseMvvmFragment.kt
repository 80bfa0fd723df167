/*
 * Base fragment that forwards the options-menu, activity-result and permission callbacks to an
 * overridable OverflowMenuHost, next to the superclass calls. Options-menu callbacks arrive only
 * because onCreateView turns the options menu on before the inherited view creation runs.
 */
package dk.lorbelio.p2p.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.menu.OverflowMenuHost
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment

/**
 * Base fragment for ViewModel binding fragments that adds some additional features.
 */
abstract class BaseMvvmFragment<T : ViewDataBinding, U : ViewModel> : InjectableBindingFragment<T, U>() {
    protected open val actionHelper: OverflowMenuHost = OverflowMenuHost()

    /**
     * Because this override is empty, the inherited clearing is skipped and the cached views stay.
     */
    override fun clearViewCache() {
        // Intentionally keeps the view cache
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        setRetainInstance(false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        actionHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The host inflates its items before the superclass receives the menu.
        actionHelper.inflateMenu(menu, inflater)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The host's result is ignored, so whether the selection counts as handled depends only on
        // the superclass.
        actionHelper.handleMenuItem(item)

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        actionHelper.handlePermissionsResult(requestCode, permissions, grantResults)
    }
}
