/*
 * Holds seven text values for a flat, its user and a vehicle, each behind a plain getter and
 * setter. It is Serializable, so instances can pass through Java object serialization.
 */
package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * All seven fields are Strings and none is transient, so the default serialized form keeps every
 * one of them; an instance built by the implicit constructor starts with all of them null.
 */
public class FlatUserModel implements Serializable {
    private String flat_no;

    private String vehicle_number;

    private String mobile_no;

    private String last_name;

    private String wing;

    private String first_name;

    /**
     * vehicle_image is only text; nothing here loads, checks or decodes it.
     */
    private String vehicle_image;

    /**
     * Accessors keep the field's underscore spelling, so the bean property read from getFlat_no is
     * flat_no, matching the field name.
     */
    public String getFlat_no() {
        return flat_no;
    }

    public void setFlat_no(String flat_no) {
        this.flat_no = flat_no;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getVehicle_image() {
        return vehicle_image;
    }

    public void setVehicle_image(String vehicle_image) {
        this.vehicle_image = vehicle_image;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order and writes null for any unset one.
        return "ClassPojo [flat_no = " + flat_no + ", vehicle_number = " + vehicle_number + ", mobile_no = " + mobile_no + ", last_name = " + last_name + ", wing = " + wing + ", first_name = " + first_name + ", vehicle_image = " + vehicle_image + "]";
    }
}
