/*
 * Holds one merchant record as plain public String fields with getters and setters, and can move
 * between components through Java serialization. Every value is kept as a String, including the
 * coordinates, the distance and the search count; getSearchCount is the only accessor that
 * converts, parsing to an int on read. Implementing MultiItemEntity lets it feed a multi-type list
 * adapter, but getItemType always returns 0, so every item gets the same view type.
 */
package cn.vellavio.ime.bean;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商家信息 实体类
 **/

public class MerchantsInfoBean implements Serializable, MultiItemEntity {

    public String uygur_name; //名称
    public String store_address_wei;
    public String for_short; //简写
    public String store_address; //地址
    public String latitude; //纬度
    public String longitude; //经度
    public String distance; // 距离
    public String search_count; // 搜素量
    public String store_phone; // 手机号
    public String expiration_time;

    public String getUygurName() {
        return uygur_name;
    }

    public void setUygurName(String uygur_name) {
        this.uygur_name = uygur_name;
    }

    public String getStoreAddressWei() {
        return store_address_wei;
    }

    /**
     * Named in underscore style, unlike its getter getStoreAddressWei, so callers must use this
     * exact name.
     */
    public void setStore_address_wei(String store_address_wei) {
        this.store_address_wei = store_address_wei;
    }

    public String getForShort() {
        return for_short;
    }

    public void setForShort(String for_short) {
        this.for_short = for_short;
    }

    public String getStoreAddress() {
        return store_address;
    }

    public void setStoreAddress(String store_address) {
        this.store_address = store_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Null gives 0 and "12" gives 12. A value that is not an integer, such as "" or "12.5", makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getSearchCount() {
        return search_count==null?0:Integer.parseInt(search_count);
    }

    public void setSearchCount(String search_count) {
        this.search_count = search_count;
    }

    public String getStorePhone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public String getExpirationTime() {
        return expiration_time;
    }

    public void setExpirationTime(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
