/*
 * Hosts the navigation graph under a title bar and a three-tab bottom bar (home, audio, mine). A
 * destination listener is the one place that sets the title, highlights the active tab and records
 * selectedDestId. The tab click handlers read that id to skip the tab already shown. The mine tab
 * leads to one of two destinations, chosen by AppUtil.isGoogle(), and both count as the same tab.
 * Permission results are passed on to PermissionTool.
 */
package com.velritec.audiomemo.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.velritec.audiomemo.R
import com.velritec.audiomemo.databinding.ActivityMainBinding
import com.velritec3.globallibs.AppInfo
import com.velritec3.globallibs.AppUtil
import com.velritec3.globallibs.base.BaseActivity
import com.velritec3.globallibs.permission.PermissionTool

open class BaseMainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private var exitTime: Long = 0
    /**
     * With this starting value, a home tap is ignored until the listener records another
     * destination.
     */
    private var selectedDestId: Int = R.id.textToSpeechFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before any view is inflated.
        this.setTheme(R.style.Theme_Client)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(false, binding.statusBar)
        initNav()

        binding.titleText.setText(AppInfo.appName)
    }

    /**
     * 底部按钮控制
     */
    private fun initNav() {
        // Fails at once if nav_host_fragment is missing or is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            binding.title.visibility = View.VISIBLE
            binding.bottomNav.visibility = View.VISIBLE
            if (destination.id == R.id.textToSpeechFragment) {
                binding.titleText.setText(AppInfo.appName)
                // Grays all tabs first so that only the new tab stays highlighted.
                resetNavColor()
                binding.homeIcon.setImageResource(R.drawable.home_icon_green)
                binding.homeText.setTextColor(Color.parseColor("#FF03B378"))
            } else if (destination.id == R.id.voicesFragment) {
                binding.titleText.setText(com.velritec3.langlibs.R.string.btn_my_audio)
                resetNavColor()
                binding.audioIcon.setImageResource(R.drawable.audios_icon_green)
                binding.audioText.setTextColor(Color.parseColor("#FF03B378"))
            } else if (destination.id == R.id.mineFragment || destination.id == R.id.GGMineFragment) {
                binding.titleText.setText(com.velritec3.langlibs.R.string.btn_mine)
                resetNavColor()
                binding.mineIcon.setImageResource(R.drawable.set_icon_green)
                binding.mineText.setTextColor(Color.parseColor("#FF03B378"))
            } else if (destination.id == R.id.textFragment) {
                // textFragment only hides the bars; title and tab colors keep their previous
                // state.
                binding.title.visibility = View.GONE
                binding.bottomNav.visibility = View.GONE
            }

            // Recorded for every destination, textFragment included, so from there each tab tap
            // navigates.
            selectedDestId = destination.id
        }

        binding.navHome.setOnClickListener { v ->
            if (selectedDestId == R.id.textToSpeechFragment) {
                return@setOnClickListener
            }
            navController.navigate(R.id.to_textToSpeechFragment)
        }
        binding.navAudio.setOnClickListener { v ->
            if (selectedDestId == R.id.voicesFragment) {
                return@setOnClickListener
            }
            navController.navigate(R.id.to_voicesFragment)
        }
        binding.navMine.setOnClickListener { v ->
            if (selectedDestId == R.id.mineFragment || selectedDestId == R.id.GGMineFragment) {
                return@setOnClickListener
            }
            // Picks the mine screen variant; the listener highlights the same tab for both.
            if (AppUtil.isGoogle()) {
                navController.navigate(R.id.to_GGMineFragment)
            }else {
                navController.navigate(R.id.to_mineFragment)
            }
        }
    }


    /**
     * Sets all three tabs to the gray icon and text color; callers then color the active tab.
     */
    private fun resetNavColor() {
        binding.homeIcon.setImageResource(R.drawable.home_icon_gray)
        binding.audioIcon.setImageResource(R.drawable.audios_icon_gray)
        binding.mineIcon.setImageResource(R.drawable.set_icon_gray)
        binding.homeText.setTextColor(Color.parseColor("#FF6C7685"))
        binding.audioText.setTextColor(Color.parseColor("#FF6C7685"))
        binding.mineText.setTextColor(Color.parseColor("#FF6C7685"))
    }

    /**
     * 授权结果回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to PermissionTool after the base class has handled it.
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
