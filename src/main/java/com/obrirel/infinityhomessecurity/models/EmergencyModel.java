/*
 * Holds four text values for one emergency entry, each read and written through its own getter and
 * setter; toString joins them for display.
 */
package com.obrirel.infinityhomessecurity.models;

/**
 * No constructor is declared, so a new instance has every field null, and setters store any value
 * given, null included.
 */
public class EmergencyModel {
    private String emergency_id;

    private String datetime;

    private String emergency_name;

    private String emergency_contact;

    public String getEmergency_id() {
        return emergency_id;
    }

    public void setEmergency_id(String emergency_id) {
        this.emergency_id = emergency_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getEmergency_name() {
        return emergency_name;
    }

    public void setEmergency_name(String emergency_name) {
        this.emergency_name = emergency_name;
    }

    public String getEmergency_contact() {
        return emergency_contact;
    }

    public void setEmergency_contact(String emergency_contact) {
        this.emergency_contact = emergency_contact;
    }

    @Override
    public String toString() {
        // Unset fields print as null: with only emergency_name set to "Fire" this returns
        // "ClassPojo [emergency_id = null, datetime = null, emergency_name = Fire,
        // emergency_contact = null]".
        return "ClassPojo [emergency_id = " + emergency_id + ", datetime = " + datetime + ", emergency_name = " + emergency_name + ", emergency_contact = " + emergency_contact + "]";
    }
}
