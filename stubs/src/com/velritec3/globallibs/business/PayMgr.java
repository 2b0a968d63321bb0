/** Stand-in for the maker's shared library (not served): WeChat/Alipay payment; nothing is paid here, so every payment fails as not paid. */
package com.velritec3.globallibs.business;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velritec3.globallibs.entity.ServiceErr;
import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.misc.Async;

public class PayMgr {
    public static final int ERR_NOT_PAID = 40001;
    private static final PayMgr instance = new PayMgr();

    public static PayMgr getInstance() {
        return instance;
    }

    public void wxPay(AppCompatActivity activity, String price, String skuId, IGetDataListener<Object> listener) {
        notPaid(listener);
    }

    public void aliPay2Bind(Activity activity, int payType, String price, String skuId, Object extra,
                            IGetDataListener<Object> listener) {
        notPaid(listener);
    }

    private static void notPaid(IGetDataListener<Object> listener) {
        ServiceErr err = new ServiceErr(ERR_NOT_PAID, "not paid");
        Async.post(() -> listener.onFailure(err));
    }
}
