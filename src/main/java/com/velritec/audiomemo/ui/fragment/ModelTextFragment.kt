/*
 * Shows a full-screen dialog for picking a template text. It reads model_text.json from assets,
 * parses it with Gson into categories, and shows the categories as ViewPager2 pages with linked
 * tabs. The page adapter receives this fragment as its ModelTextRecyclerAdapter.Listener, so a
 * tapped text comes back through select. select forwards the text to the optional Listener given
 * to the constructor and then closes the dialog. onViewCreated must parse the list before building
 * tabs and pages, since both read modelTextList.
 */
package com.velritec.audiomemo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.velritec.audiomemo.R
import com.velritec.audiomemo.data.bean.ModelTextBean
import com.velritec.audiomemo.data.bean.ModelTextList
import com.velritec.audiomemo.databinding.FragmentModelTextBinding
import com.velritec.audiomemo.ui.adapter.ModelTextPageAdapter
import com.velritec.audiomemo.ui.adapter.ModelTextRecyclerAdapter
import com.velritec.audiomemo.utils.FileUtils
import com.velritec.audiomemo.utils.Utils
import com.velritec3.globallibs.base.BaseFragmentDialog

/**
 * When mListener is null, choosing a text only closes the dialog.
 */
class ModelTextFragment(private var mListener: Listener<String>? = null) : BaseFragmentDialog(),
    ModelTextRecyclerAdapter.Listener {
    private lateinit var binding: FragmentModelTextBinding
    private lateinit var page: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * Stays empty until onViewCreated parses the asset file.
     */
    private var modelTextList = listOf<ModelTextBean>()

    private val TAG: String = "ModelTextFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the full-screen theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentModelTextBinding.inflate(inflater, container, false)
        // dialog is null when the fragment is not shown as a dialog; the let then skips the setup.
        dialog?.let { Utils.setDialog(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val json = FileUtils.readAssetsFile(requireContext(), "model_text.json")
        modelTextList = Gson().fromJson(json, ModelTextList::class.java)

        initTabLayout()
        initPage()
        setOnClick()
    }

    private fun initTabLayout() {
        tabLayout = binding.tabLayout
        // These tabs, named from bean.name, are replaced when the mediator in initPage attaches.
        for (bean in modelTextList) {
            val tab = tabLayout.newTab()
            tab.text = bean.name
            tabLayout.addTab(tab)
        }
    }

    private fun initPage() {
        page = binding.viewPage
        page.adapter = ModelTextPageAdapter(modelTextList, this)
        // attach removes the existing tabs and creates one per adapter item, calling this lambda
        // for each. Positions 0 to 4 get fixed labels, and any later position is left without
        // text.
        TabLayoutMediator(
            tabLayout,
            page
        ) { tab, position ->
            when (position) {
                0 -> tab.text = "广告语"
                1 -> tab.text = "旅游宣传语"
                2 -> tab.text = "祝福语"
                3 -> tab.text = "宣传标语"
                4 -> tab.text = "经典台词"
            }

        }.attach()
    }

    private fun setOnClick() {
        binding.back.setOnClickListener {
            close()
        }
    }

    /**
     * The listener gets the text before close, so it receives it while the dialog still exists.
     */
    override fun select(text: String) {
        if (mListener != null) {
            mListener!!.callBack(text)
        }
        close()
    }


    /**
     * Callback used to return the chosen item; this dialog uses it with String.
     */
    interface Listener<T> {
        fun callBack(data: T)
    }
}
