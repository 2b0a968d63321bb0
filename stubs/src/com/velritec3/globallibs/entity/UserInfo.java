/** Stand-in for the maker's shared library (not served): the signed-in user's profile and VIP details. */
package com.velritec3.globallibs.entity;

public class UserInfo {
    public String headurl;
    public String displayName = "";
    public boolean isLongVip;
    public SkuInfoEntity skuInfo = new SkuInfoEntity(0, "", 0f, 0f);
    public String expireDesc2 = "";
    public boolean bindWx;

    public boolean hasBindWx() {
        return bindWx;
    }
}
