/*
 * Keeps at most one loading dialog tracked: show adds a LoadingView only when none is tracked and
 * the activity is present and not destroyed, and close dismisses it and clears the reference.
 */
package com.velritec.audiomemo.ui.dialog

import androidx.fragment.app.FragmentActivity

object LoadingDialog {
    private var loadingView: LoadingView? = null

    fun show(activity: FragmentActivity?) {
        // Repeated show calls are ignored until close runs.
        if (loadingView != null) return
        if(activity == null) return
        if(activity.isDestroyed) return

        loadingView = LoadingView()
        activity.supportFragmentManager.beginTransaction().run {
            add(loadingView!!, "loading dialog")
            // Allows the dialog to be added even after the activity has saved its state.
            commitAllowingStateLoss()
        }
    }

    fun close(activity: FragmentActivity? = null) {
        loadingView?.let {
            it.dismissAllowingStateLoss()
            loadingView = null
        }
    }
}
