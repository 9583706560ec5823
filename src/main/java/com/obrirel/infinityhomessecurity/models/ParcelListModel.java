/*
 * Holds one parcel entry as 13 independent String fields behind plain getters and setters, with
 * toString printing all 13 in declaration order.
 */
package com.obrirel.infinityhomessecurity.models;

/**
 * Unlike ParcelModel, this class does not implement Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException. Every one of its 13 field names also appears
 * in ParcelModel, but the two types are unrelated, so moving data between them means copying field
 * by field.
 */
public class ParcelListModel {
    /**
     * A new instance, built by the implicit no-arg constructor, has every field null; setters take
     * any value without checks.
     */
    private String addedby;

    /**
     * parcel_id is text, so String ordering puts "10" before "9"; numeric sorting needs parsing.
     */
    private String parcel_id;

    /**
     * delivery_time and date_time are separate plain strings. Neither is parsed, and nothing keeps
     * them in order relative to each other.
     */
    private String delivery_time;

    private String type;

    private String parcel_company;

    private String society_id;

    private String flat_no;

    private String date_time;

    private String user_id;

    private String wing;

    private String security_id;

    private String passcode;

    private String status;

    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public String getParcel_id() {
        return parcel_id;
    }

    public void setParcel_id(String parcel_id) {
        this.parcel_id = parcel_id;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParcel_company() {
        return parcel_company;
    }

    public void setParcel_company(String parcel_company) {
        this.parcel_company = parcel_company;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getFlat_no() {
        return flat_no;
    }

    public void setFlat_no(String flat_no) {
        this.flat_no = flat_no;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
    }

    public String getSecurity_id() {
        return security_id;
    }

    public void setSecurity_id(String security_id) {
        this.security_id = security_id;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Unset fields print as null: with only parcel_id set to "7", the output starts "ClassPojo
        // [addedby = null, parcel_id = 7," and shows null for each remaining field.
        return "ClassPojo [addedby = " + addedby + ", parcel_id = " + parcel_id + ", delivery_time = " + delivery_time + ", type = " + type + ", parcel_company = " + parcel_company + ", society_id = " + society_id + ", flat_no = " + flat_no + ", date_time = " + date_time + ", user_id = " + user_id + ", wing = " + wing + ", security_id = " + security_id + ", passcode = " + passcode + ", status = " + status + "]";
    }
}
