/** Stand-in for the maker's shared library (not served): a purchasable item (SKU). */
package com.velritec3.globallibs.entity;

public class SkuInfoEntity {
    public int id;
    public String title;
    public float price;
    public float realprice;

    public SkuInfoEntity(int id, String title, float price, float realprice) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.realprice = realprice;
    }
}
