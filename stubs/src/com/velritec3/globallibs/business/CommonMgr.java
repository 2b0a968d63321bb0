/** Stand-in for the maker's shared library (not served): account deletion and feedback, done in the local store. */
package com.velritec3.globallibs.business;

import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.misc.Async;

import java.io.File;
import java.util.Date;

public class CommonMgr {
    private static final CommonMgr instance = new CommonMgr();

    public static CommonMgr getInstance() {
        return instance;
    }

    /** Deletes the account's data in the local store (the caller signs out) and answers true. */
    public void cancelAccount(IGetDataListener<Boolean> listener) {
        Async.io(() -> {
            delete(LocalStore.root());
            Async.post(() -> listener.onSuccess(true));
        });
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** Appends the report to the store's feedback file and answers true. */
    public void feedback(String content, String contact, IGetDataListener<Boolean> listener) {
        Async.call("feedback failed", () -> {
            String entry = new Date() + "\tcontact: " + contact + "\n" + content + "\n----\n";
            LocalStore.writeText(new File(LocalStore.root(), "feedback.txt"), entry, true);
            return true;
        }, listener);
    }
}
