/*
 * Holds one bank branch as plain strings: id, name, type, address, posX, posY, distance and two
 * telephone fields. BankXmlHandler creates one per location element and fills it through the
 * setters while parsing, and BankList collects the results. Every field starts as an empty string,
 * so a field whose tag is absent from the response reads back as "" rather than null.
 */
package com.obderia.jybank;

public final class BankInfo {
    private String bankId;
    private String bankName;
    private String bankType;
    private String address;
    private String posX;
    private String posY;
    private String distance;
    private String bankTel;
    private String telephone;

    public BankInfo() {
        // Setters store whatever they receive, including null, so only this constructor guarantees
        // non-null values; nothing checks the format, so posX, posY and distance keep the server's
        // text as it came.
        this.bankId = "";
        this.bankName = "";
        this.bankType = "";
        this.address = "";
        this.posX = "";
        this.posY = "";
        this.distance = "";
        this.bankTel = "";
        this.telephone = "";
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAddress() {
        return address;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getPosX() {
        return posX;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPosY() {
        return posY;
    }

    public void setPosX(String posX) {
        this.posX = posX;
    }

    public String getDistance() {
        return distance;
    }

    public void setPosY(String posY) {
        this.posY = posY;
    }

    public String getBankTel() {
        return bankTel;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setBankTel(String bankTel) {
        this.bankTel = bankTel;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
