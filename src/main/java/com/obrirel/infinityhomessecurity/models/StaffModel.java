/*
 * Holds one staff entry as ten String fields, each behind a plain getter and setter, with toString
 * giving a one-line text form. The class is Serializable.
 */
package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * No field is transient and all are Strings, so the default serialized form keeps all ten. A new
 * instance from the implicit constructor has each of them null.
 */
public class StaffModel implements Serializable {
    private String staff_name;

    private String staff_image;

    /**
     * staff_type_id and staff_type are separate fields; setting one does not fill or check the
     * other.
     */
    private String staff_type_id;

    /**
     * datetime is unparsed text; compareTo on it compares characters, not times.
     */
    private String datetime;

    private String society_id;

    /**
     * staff_id is text, so String ordering puts "10" before "9"; numeric sorting needs parsing
     * first.
     */
    private String staff_id;

    private String staff_mobile;

    private String passcode;

    private String status;

    private String staff_type;

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStaff_image() {
        return staff_image;
    }

    public void setStaff_image(String staff_image) {
        this.staff_image = staff_image;
    }

    public String getStaff_type_id() {
        return staff_type_id;
    }

    public void setStaff_type_id(String staff_type_id) {
        this.staff_type_id = staff_type_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_mobile() {
        return staff_mobile;
    }

    public void setStaff_mobile(String staff_mobile) {
        this.staff_mobile = staff_mobile;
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

    public String getStaff_type() {
        return staff_type;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    @Override
    public String toString() {
        // Fields print as name = value pairs in declaration order, with null for any unset one.
        return "ClassPojo [staff_name = " + staff_name + ", staff_image = " + staff_image + ", staff_type_id = " + staff_type_id + ", datetime = " + datetime + ", society_id = " + society_id + ", staff_id = " + staff_id + ", staff_mobile = " + staff_mobile + ", passcode = " + passcode + ", status = " + status + "]";
    }
}
