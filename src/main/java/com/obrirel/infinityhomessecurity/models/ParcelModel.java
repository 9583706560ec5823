/*
 * Carries one parcel record as 30 independent String fields: the 13 parcel fields also found in
 * ParcelListModel plus 17 more, such as name, email, city and flat details. Each field has its own
 * getter and setter, and only toString reads them together, printing all 30 in declaration order.
 * The class is Serializable, and since every field is a String and none is transient, the default
 * serialized form includes all of them.
 */
package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with all 30 fields null. No setter checks
 * its argument, so null and empty values are stored as given.
 */
public class ParcelModel implements Serializable {
    private String city;

    private String addedby;

    /**
     * mobile_no and the later mobile field are distinct; setting one leaves the other unchanged.
     */
    private String mobile_no;

    /**
     * delivery_time is plain text like the other time fields: nothing parses it, so compareTo
     * orders values by characters, not by time.
     */
    private String delivery_time;

    private String type;

    private String parcel_company;

    private String password;

    /**
     * datetime and date_time are two separate fields that differ only by an underscore.
     * setDatetime writes only datetime and setDate_time only date_time, so reading the other
     * getter returns a stale or null value.
     */
    private String datetime;

    private String flat_no;

    private String date_time;

    /**
     * parking_availability is text, not a boolean, so any value a caller sets is returned as
     * given.
     */
    private String parking_availability;

    private String fcm_token;

    private String state;

    private String first_name;

    private String security_id;

    private String email;

    private String pincode;

    private String flat_type;

    private String owner_name;

    private String profile_photo;

    /**
     * floor_num is text: arithmetic needs Integer.parseInt, which throws NumberFormatException for
     * a non-numeric value such as "A".
     */
    private String floor_num;

    private String mobile;

    private String last_name;

    /**
     * parcel_id, society_id and user_id are text, so "10".compareTo("9") is negative; numeric
     * sorting needs parsing first.
     */
    private String parcel_id;

    private String society_id;

    private String user_id;

    /**
     * name is kept apart from first_name and last_name; nothing fills one from the others.
     */
    private String name;

    private String wing;

    private String passcode;

    private String status;

    /**
     * Getters return the stored reference. String is immutable, so callers cannot change this
     * model through it.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddedby() {
        return addedby;
    }

    public void setAddedby(String addedby) {
        this.addedby = addedby;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getFlat_no() {
        return flat_no;
    }

    public void setFlat_no(String flat_no) {
        this.flat_no = flat_no;
    }

    /**
     * Accessor names keep the underscore spelling, so the bean property names derived from
     * getDate_time and getDatetime are date_time and datetime, matching their fields.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getParking_availability() {
        return parking_availability;
    }

    public void setParking_availability(String parking_availability) {
        this.parking_availability = parking_availability;
    }

    public String getFcm_token() {
        return fcm_token;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getSecurity_id() {
        return security_id;
    }

    public void setSecurity_id(String security_id) {
        this.security_id = security_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getFlat_type() {
        return flat_type;
    }

    public void setFlat_type(String flat_type) {
        this.flat_type = flat_type;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public void setProfile_photo(String profile_photo) {
        this.profile_photo = profile_photo;
    }

    public String getFloor_num() {
        return floor_num;
    }

    public void setFloor_num(String floor_num) {
        this.floor_num = floor_num;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getParcel_id() {
        return parcel_id;
    }

    public void setParcel_id(String parcel_id) {
        this.parcel_id = parcel_id;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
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

    /**
     * No accessor is synchronized; an instance shared between threads needs outside coordination
     * for its writes to be seen.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // With only parcel_id set to "7", parcel_id appears twenty-fourth, after "mobile = null,
        // last_name = null,", and every other field prints null.
        return "ClassPojo [city = " + city + ", addedby = " + addedby + ", mobile_no = " + mobile_no + ", delivery_time = " + delivery_time + ", type = " + type + ", parcel_company = " + parcel_company + ", password = " + password + ", datetime = " + datetime + ", flat_no = " + flat_no + ", date_time = " + date_time + ", parking_availability = " + parking_availability + ", fcm_token = " + fcm_token + ", state = " + state + ", first_name = " + first_name + ", security_id = " + security_id + ", email = " + email + ", pincode = " + pincode + ", flat_type = " + flat_type + ", owner_name = " + owner_name + ", profile_photo = " + profile_photo + ", floor_num = " + floor_num + ", mobile = " + mobile + ", last_name = " + last_name + ", parcel_id = " + parcel_id + ", society_id = " + society_id + ", user_id = " + user_id + ", name = " + name + ", wing = " + wing + ", passcode = " + passcode + ", status = " + status + "]";
    }
}
