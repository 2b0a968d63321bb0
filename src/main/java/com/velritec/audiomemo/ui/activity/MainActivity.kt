/*
 * The main screen takes all its setup from BaseMainActivity; the override adds nothing.
 */
package com.velritec.audiomemo.ui.activity

import android.os.Bundle

class MainActivity : BaseMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
