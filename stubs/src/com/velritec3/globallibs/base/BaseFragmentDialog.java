/** Stand-in for the maker's shared library (not served): base dialog fragment with pop/close, a result listener and event listeners. */
package com.velritec3.globallibs.base;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velritec3.globallibs.business.EventMgr;
import com.velritec3.globallibs.listener.IDialogListener;
import com.velritec3.globallibs.listener.IEventListener;

public class BaseFragmentDialog extends DialogFragment {
    private static final IDialogListener NONE = new IDialogListener() {
        @Override
        public void onOK() {
        }

        @Override
        public void onCancel() {
        }
    };

    private IDialogListener listener = NONE;

    /** Shows this dialog in the activity (a FragmentActivity). */
    public void pop(Activity activity) {
        pop(activity, null);
    }

    public void pop(Activity activity, IDialogListener listener) {
        this.listener = listener == null ? NONE : listener;
        show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void close() {
        dismissAllowingStateLoss();
    }

    /** The listener given to pop (a no-op one when none was given). */
    public IDialogListener getListener() {
        return listener;
    }

    /** Listens to eventId until this dialog is destroyed. */
    public void addListener(int eventId, IEventListener l) {
        EventMgr.addListener(this, eventId, l);
    }

    @Override
    public void onDestroy() {
        EventMgr.removeListeners(this);
        super.onDestroy();
    }
}
