/*
 * Mutable record for one merchant, filled through setters and read back through getters. Every
 * field is a String, including position and distance, and each starts as null. Callers must
 * therefore handle missing values and convert numbers themselves.
 */
package com.obderia.jybank;

public final class MerchantInfo
{
    private String address;
    private String area;
    private String businessId;
    private String businessName;
    private String city;
    private String description;
    /**
     * Stored exactly as supplied; no unit or number format is applied here.
     */
    private String distance;
    private String imageUrl;
    private String openTime;
    private String phone;
    /**
     * Kept as text. Elsewhere in this package X pairs with longitude and Y with latitude, as in
     * MerchantNearbyLocationListener.
     */
    private String posX;
    private String posY;
    private String province;
    private String shopName;
    private String zipCode;

    /**
     * The explicit nulls equal Java's defaults, so every getter on a new instance returns null.
     */
    public MerchantInfo()
    {
        businessId = null;
        businessName = null;
        city = null;
        province = null;
        area = null;
        phone = null;
        openTime = null;
        imageUrl = null;
        description = null;
        shopName = null;
        zipCode = null;
        address = null;
        posX = null;
        posY = null;
        distance = null;
    }

    /**
     * Getters return the stored reference directly, or null when the field was never set.
     */
    public final String getAddress()
    {
        return address;
    }

    public final String getArea()
    {
        return area;
    }

    public final String getBusinessId()
    {
        return businessId;
    }

    public final String getBusinessName()
    {
        return businessName;
    }

    public final String getCity()
    {
        return city;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String getDistance()
    {
        return distance;
    }

    public final String getImageUrl()
    {
        return imageUrl;
    }

    public final String getOpenTime()
    {
        return openTime;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final String getPosX()
    {
        return posX;
    }

    public final String getPosY()
    {
        return posY;
    }

    public final String getProvince()
    {
        return province;
    }

    public final String getShopName()
    {
        return shopName;
    }

    public final String getZipCode()
    {
        return zipCode;
    }

    /**
     * Setters store the value as given, with no trimming or checking, so passing null clears a
     * field.
     */
    public final void setAddress(String value)
    {
        address = value;
    }

    public final void setArea(String value)
    {
        area = value;
    }

    public final void setBusinessId(String value)
    {
        businessId = value;
    }

    public final void setBusinessName(String value)
    {
        businessName = value;
    }

    public final void setCity(String value)
    {
        city = value;
    }

    public final void setDescription(String value)
    {
        description = value;
    }

    public final void setDistance(String value)
    {
        distance = value;
    }

    public final void setImageUrl(String value)
    {
        imageUrl = value;
    }

    public final void setOpenTime(String value)
    {
        openTime = value;
    }

    public final void setPhone(String value)
    {
        phone = value;
    }

    public final void setPosX(String value)
    {
        posX = value;
    }

    public final void setPosY(String value)
    {
        posY = value;
    }

    public final void setProvince(String value)
    {
        province = value;
    }

    public final void setShopName(String value)
    {
        shopName = value;
    }

    public final void setZipCode(String value)
    {
        zipCode = value;
    }

    /**
     * Prints only the id, shop name, address, posX, posY and distance. Description, phone, opening
     * time, image URL, province, city, area, zip code and business name are left out of logs.
     */
    @Override
    public final String toString()
    {
        return (new StringBuilder("MerchantInfo [businessId=")).append(businessId).append(", shopName=").append(shopName).append(", address=").append(address).append(", posX=").append(posX).append(", posY=").append(posY).append(", distance=").append(distance).append("]").toString();
    }
}
