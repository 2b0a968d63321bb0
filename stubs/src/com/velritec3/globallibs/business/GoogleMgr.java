/** Stand-in for the maker's shared library (not served): Google Play billing; prices are local text and purchases never complete. */
package com.velritec3.globallibs.business;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velritec3.globallibs.ui.dialog.Tips;

public class GoogleMgr {
    private static final GoogleMgr instance = new GoogleMgr();

    public static GoogleMgr getInstance() {
        return instance;
    }

    public LiveData<String> getSkuPrice(String sku) {
        String price;
        if (sku.startsWith("monthly")) price = "US$2.99";
        else if (sku.startsWith("yearly")) price = "US$19.99";
        else price = "US$9.99";
        return new MutableLiveData<>(price);
    }

    /** Never completes a purchase (event 20001 is not fired); tells the user nothing was paid. */
    public void buySku(Activity activity, String sku) {
        Tips.tip(activity, com.velritec3.langlibs.R.string.msg_not_paid);
    }
}
