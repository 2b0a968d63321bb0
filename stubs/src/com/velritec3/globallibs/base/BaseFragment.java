/** Stand-in for the maker's shared library (not served): base fragment with event listeners, runUI and tips. */
package com.velritec3.globallibs.base;

import androidx.fragment.app.Fragment;

import com.velritec3.globallibs.business.EventMgr;
import com.velritec3.globallibs.listener.IEventListener;
import com.velritec3.globallibs.misc.Async;
import com.velritec3.globallibs.ui.dialog.Tips;

public class BaseFragment extends Fragment {
    /** Listens to eventId until this fragment is destroyed. */
    public void addListener(int eventId, IEventListener listener) {
        EventMgr.addListener(this, eventId, listener);
    }

    public void runUI(Runnable r) {
        Async.ui(r);
    }

    public void tip(int resId) {
        Tips.tip(getContext(), resId);
    }

    @Override
    public void onDestroy() {
        EventMgr.removeListeners(this);
        super.onDestroy();
    }
}
