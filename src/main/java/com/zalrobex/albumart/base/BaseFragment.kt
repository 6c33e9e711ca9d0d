/*
 * Base for fragments that Dagger injects before they attach and that, once given a
 * PermissionsManager, turn permission checks and request results into the onPermissionsGranted or
 * onPermissionsDenied hooks.
 */
package com.zalrobex.albumart.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.zalrobex.albumart.utils.permissions.PermissionsManager
import dagger.android.support.AndroidSupportInjection

abstract class BaseFragment<F : BaseFragment<F>> : Fragment() {

    /**
     * Null until addPermissionsManager is called; while it is null, checkPermissions lands in
     * onPermissionsDenied and requestPermissions does nothing.
     */
    private var permissionsManager: PermissionsManager? = null

    abstract fun inject(): F

    override fun onAttach(context: Context) {
        // Inject before super.onAttach so the injected members are set first.
        AndroidSupportInjection.inject(inject())
        super.onAttach(context)
    }

    fun addPermissionsManager(permissionsManager: PermissionsManager) {
        this.permissionsManager = permissionsManager
    }

    /**
     * Calls back onPermissionsGranted when every required permission is held, else
     * onPermissionsDenied.
     */
    fun checkPermissions() {
        if (permissionsManager?.hasPermissions(requireContext()) == true) onPermissionsGranted() else onPermissionsDenied()
    }

    fun requestPermissions() {
        permissionsManager?.requestMissingPermissions(this)
    }

    /**
     * Every result, whatever its requestCode, re-runs checkPermissions so the hooks fire with the
     * new state.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        checkPermissions()
    }

    open fun onPermissionsGranted() {}

    open fun onPermissionsDenied() {}
}
