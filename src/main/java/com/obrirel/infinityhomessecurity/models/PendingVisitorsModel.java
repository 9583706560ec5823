/*
 * Holds one visitor entry as 16 independent String fields behind plain getters and setters;
 * toString prints all 16 in declaration order, with null for any unset field. Unlike several of
 * the other models here, the class is not Serializable, so writing it with ObjectOutputStream
 * throws NotSerializableException.
 */
package com.obrirel.infinityhomessecurity.models;

/**
 * With no declared constructor, a new instance starts with every field null, and setters store any
 * value without checks.
 */
public class PendingVisitorsModel {
    /**
     * out_date_time and in_date_time are plain text. Nothing parses them or checks that the out
     * time follows the in time, and compareTo orders them by characters.
     */
    private String out_date_time;

    /**
     * visit_to_wing, visit_to_flat and visit_to_user_id are three separate fields; setting one
     * does not fill or check the others.
     */
    private String visit_to_wing;

    private String purpose;

    /**
     * visitor_id is text, so "10" sorts before "9" under String ordering; numeric order needs
     * parsing.
     */
    private String visitor_id;

    private String photo;

    private String in_date_time;

    private String visit_to_user_id;

    private String type;

    private String visitor_name;

    /**
     * vehicle_num is stored exactly as given; no format or case check is applied.
     */
    private String vehicle_num;

    /**
     * acceptstatus and visitorstatus are two independent status strings; no method here links
     * their values or limits them to a fixed set.
     */
    private String acceptstatus;

    private String society_id;

    private String visitor_mobile;

    private String visitorstatus;

    private String security_id;

    private String visit_to_flat;

    public String getOut_date_time() {
        return out_date_time;
    }

    public void setOut_date_time(String out_date_time) {
        this.out_date_time = out_date_time;
    }

    public String getVisit_to_wing() {
        return visit_to_wing;
    }

    public void setVisit_to_wing(String visit_to_wing) {
        this.visit_to_wing = visit_to_wing;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIn_date_time() {
        return in_date_time;
    }

    public void setIn_date_time(String in_date_time) {
        this.in_date_time = in_date_time;
    }

    public String getVisit_to_user_id() {
        return visit_to_user_id;
    }

    public void setVisit_to_user_id(String visit_to_user_id) {
        this.visit_to_user_id = visit_to_user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getVehicle_num() {
        return vehicle_num;
    }

    public void setVehicle_num(String vehicle_num) {
        this.vehicle_num = vehicle_num;
    }

    /**
     * Accessor names keep the field spelling, so the bean property derived from getAcceptstatus is
     * acceptstatus.
     */
    public String getAcceptstatus() {
        return acceptstatus;
    }

    public void setAcceptstatus(String acceptstatus) {
        this.acceptstatus = acceptstatus;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getVisitor_mobile() {
        return visitor_mobile;
    }

    public void setVisitor_mobile(String visitor_mobile) {
        this.visitor_mobile = visitor_mobile;
    }

    public String getVisitorstatus() {
        return visitorstatus;
    }

    public void setVisitorstatus(String visitorstatus) {
        this.visitorstatus = visitorstatus;
    }

    public String getSecurity_id() {
        return security_id;
    }

    public void setSecurity_id(String security_id) {
        this.security_id = security_id;
    }

    public String getVisit_to_flat() {
        return visit_to_flat;
    }

    public void setVisit_to_flat(String visit_to_flat) {
        this.visit_to_flat = visit_to_flat;
    }

    @Override
    public String toString() {
        // With only visitor_name set to "Guest", the output shows "visitor_name = Guest" ninth,
        // after "type = null,", and every other field prints null.
        return "ClassPojo [out_date_time = " + out_date_time + ", visit_to_wing = " + visit_to_wing + ", purpose = " + purpose + ", visitor_id = " + visitor_id + ", photo = " + photo + ", in_date_time = " + in_date_time + ", visit_to_user_id = " + visit_to_user_id + ", type = " + type + ", visitor_name = " + visitor_name + ", vehicle_num = " + vehicle_num + ", acceptstatus = " + acceptstatus + ", society_id = " + society_id + ", visitor_mobile = " + visitor_mobile + ", visitorstatus = " + visitorstatus + ", security_id = " + security_id + ", visit_to_flat = " + visit_to_flat + "]";
    }
}
