/*
 * Title-less, non-cancelable dialog fragment that inflates the loading layout. LoadingDialog adds
 * it and dismisses it.
 */
package com.velritec.audiomemo.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velritec3.globallibs.R
import com.velritec3.globallibs.base.BaseFragmentDialog

class LoadingView : BaseFragmentDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Back presses and outside taps cannot dismiss it, so it stays until LoadingDialog.close
        // dismisses it.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(requireContext()).inflate(com.velritec.audiomemo.R.layout.loading, container, false)
    }
}
