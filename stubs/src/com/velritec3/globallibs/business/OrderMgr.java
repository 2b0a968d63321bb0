/** Stand-in for the maker's shared library (not served): the VIP catalogue (SKUs 206 month, 207 year, 208 permanent), local and unpaid. */
package com.velritec3.globallibs.business;

import com.velritec3.globallibs.entity.SkuInfoEntity;
import com.velritec3.globallibs.listener.IGetDataListener;
import com.velritec3.globallibs.misc.Async;

import java.util.ArrayList;
import java.util.List;

public class OrderMgr {
    private static final OrderMgr instance = new OrderMgr();
    private final List<SkuInfoEntity> skuList = new ArrayList<>();

    public static OrderMgr getInstance() {
        return instance;
    }

    private static SkuInfoEntity catalogue(int id) {
        switch (id) {
            case 206: return new SkuInfoEntity(206, "月度会员", 30f, 25f);
            case 207: return new SkuInfoEntity(207, "年度会员", 198f, 148f);
            case 208: return new SkuInfoEntity(208, "永久会员", 288f, 88f);
            default: return null;
        }
    }

    /** Fills the SKUs asked for that the catalogue knows; answers true. */
    public void initSku(int[] ids, IGetDataListener<Boolean> listener) {
        synchronized (skuList) {
            for (int id : ids) {
                SkuInfoEntity sku = catalogue(id);
                boolean listed = false;
                for (SkuInfoEntity s : skuList) listed |= s.id == id;
                if (sku != null && !listed) skuList.add(sku);
            }
        }
        Async.post(() -> listener.onSuccess(true));
    }

    /** The SKUs filled so far (type 0: VIP; the catalogue has no other type). */
    public List<SkuInfoEntity> getSkuList(int type) {
        synchronized (skuList) {
            return new ArrayList<>(skuList);
        }
    }
}
