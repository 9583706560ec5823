/*
 * Carries one invite record as 29 independent String fields: the invite's own name, mobile, date,
 * time and id sit beside flat, address, account and photo fields. Callers fill it through setters
 * and read it back through getters. No method reads or changes more than one field except
 * toString, which prints all 29 in declaration order. It is Serializable, and because every field
 * is a String and none is transient, the default serialized form carries them all.
 */
package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * Without a declared constructor, a new instance has all 29 fields null. Setters store whatever
 * they receive, empty strings and null included, with no checks.
 */
public class InvitesModel implements Serializable {
    private String city;

    /**
     * mobile_no and invite_mobile are separate fields; setting one leaves the other unchanged.
     */
    private String mobile_no;

    private String type;

    private String password;

    /**
     * datetime, invite_date and invite_time are independent plain strings. Nothing parses them or
     * keeps them consistent, and String.compareTo orders them by characters rather than by time.
     */
    private String datetime;

    private String flat_no;

    /**
     * Held as text rather than a boolean, so whatever value a caller sets is kept as given.
     */
    private String parking_availability;

    private String fcm_token;

    private String state;

    private String invite_name;

    private String invite_time;

    private String first_name;

    private String email;

    /**
     * Ids are text, so "10".compareTo("9") is negative and "10" sorts before "9"; numeric ordering
     * needs parsing first.
     */
    private String invite_id;

    private String pincode;

    private String flat_type;

    private String owner_name;

    private String profile_photo;

    /**
     * floor_num is also text: arithmetic on it needs Integer.parseInt, which throws
     * NumberFormatException for a non-numeric value such as "A".
     */
    private String floor_num;

    private String invite_mobile;

    /**
     * photo, profile_photo and url are three separate text fields; nothing here fetches or
     * validates what they hold.
     */
    private String photo;

    private String last_name;

    private String url;

    private String society_id;

    private String user_id;

    private String invite_date;

    private String wing;

    private String passcode;

    private String status;

    /**
     * Getters hand back the stored reference. String is immutable, so a caller cannot change the
     * model through the returned value.
     */
    public String getCity ()
    {
        return city;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    /**
     * Accessor names keep the underscore spelling, so the bean property derived from getMobile_no
     * is mobile_no, the same as the field.
     */
    public String getMobile_no ()
    {
        return mobile_no;
    }

    public void setMobile_no (String mobile_no)
    {
        this.mobile_no = mobile_no;
    }

    public String getType ()
    {
        return type;
    }

    public void setType (String type)
    {
        this.type = type;
    }

    public String getPassword ()
    {
        return password;
    }

    public void setPassword (String password)
    {
        this.password = password;
    }

    public String getDatetime ()
    {
        return datetime;
    }

    public void setDatetime (String datetime)
    {
        this.datetime = datetime;
    }

    public String getFlat_no ()
    {
        return flat_no;
    }

    public void setFlat_no (String flat_no)
    {
        this.flat_no = flat_no;
    }

    public String getParking_availability ()
    {
        return parking_availability;
    }

    public void setParking_availability (String parking_availability)
    {
        this.parking_availability = parking_availability;
    }

    public String getFcm_token ()
    {
        return fcm_token;
    }

    public void setFcm_token (String fcm_token)
    {
        this.fcm_token = fcm_token;
    }

    public String getState ()
    {
        return state;
    }

    public void setState (String state)
    {
        this.state = state;
    }

    public String getInvite_name ()
    {
        return invite_name;
    }

    public void setInvite_name (String invite_name)
    {
        this.invite_name = invite_name;
    }

    public String getInvite_time ()
    {
        return invite_time;
    }

    public void setInvite_time (String invite_time)
    {
        this.invite_time = invite_time;
    }

    public String getFirst_name ()
    {
        return first_name;
    }

    public void setFirst_name (String first_name)
    {
        this.first_name = first_name;
    }

    public String getEmail ()
    {
        return email;
    }

    public void setEmail (String email)
    {
        this.email = email;
    }

    public String getInvite_id ()
    {
        return invite_id;
    }

    public void setInvite_id (String invite_id)
    {
        this.invite_id = invite_id;
    }

    public String getPincode ()
    {
        return pincode;
    }

    public void setPincode (String pincode)
    {
        this.pincode = pincode;
    }

    public String getFlat_type ()
    {
        return flat_type;
    }

    public void setFlat_type (String flat_type)
    {
        this.flat_type = flat_type;
    }

    public String getOwner_name ()
    {
        return owner_name;
    }

    public void setOwner_name (String owner_name)
    {
        this.owner_name = owner_name;
    }

    public String getProfile_photo ()
    {
        return profile_photo;
    }

    public void setProfile_photo (String profile_photo)
    {
        this.profile_photo = profile_photo;
    }

    public String getFloor_num ()
    {
        return floor_num;
    }

    public void setFloor_num (String floor_num)
    {
        this.floor_num = floor_num;
    }

    public String getInvite_mobile ()
    {
        return invite_mobile;
    }

    public void setInvite_mobile (String invite_mobile)
    {
        this.invite_mobile = invite_mobile;
    }

    public String getPhoto ()
    {
        return photo;
    }

    public void setPhoto (String photo)
    {
        this.photo = photo;
    }

    public String getLast_name ()
    {
        return last_name;
    }

    public void setLast_name (String last_name)
    {
        this.last_name = last_name;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    public String getSociety_id ()
    {
        return society_id;
    }

    public void setSociety_id (String society_id)
    {
        this.society_id = society_id;
    }

    public String getUser_id ()
    {
        return user_id;
    }

    public void setUser_id (String user_id)
    {
        this.user_id = user_id;
    }

    public String getInvite_date ()
    {
        return invite_date;
    }

    public void setInvite_date (String invite_date)
    {
        this.invite_date = invite_date;
    }

    public String getWing ()
    {
        return wing;
    }

    public void setWing (String wing)
    {
        this.wing = wing;
    }

    public String getPasscode ()
    {
        return passcode;
    }

    public void setPasscode (String passcode)
    {
        this.passcode = passcode;
    }

    public String getStatus ()
    {
        return status;
    }

    /**
     * No accessor is synchronized, so an instance written on one thread and read on another needs
     * outside coordination.
     */
    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        // With only invite_name set to "Guest", the output begins "ClassPojo [city = null,
        // mobile_no = null, type = null," and shows "invite_name = Guest" tenth, with every other
        // field printing null.
        return "ClassPojo [city = "+city+", mobile_no = "+mobile_no+", type = "+type+", password = "+password+", datetime = "+datetime+", flat_no = "+flat_no+", parking_availability = "+parking_availability+", fcm_token = "+fcm_token+", state = "+state+", invite_name = "+invite_name+", invite_time = "+invite_time+", first_name = "+first_name+", email = "+email+", invite_id = "+invite_id+", pincode = "+pincode+", flat_type = "+flat_type+", owner_name = "+owner_name+", profile_photo = "+profile_photo+", floor_num = "+floor_num+", invite_mobile = "+invite_mobile+", photo = "+photo+", last_name = "+last_name+", url = "+url+", society_id = "+society_id+", user_id = "+user_id+", invite_date = "+invite_date+", wing = "+wing+", passcode = "+passcode+", status = "+status+"]";
    }
}
