/*
 * Holds one emergency report as seven String fields behind plain getters and setters, with
 * toString printing all seven in declaration order.
 */
package com.obrirel.infinityhomessecurity.models;

/**
 * Not Serializable, unlike FlatUserModel and others. A new instance has all fields null, and
 * setters accept any value.
 */
public class UserEmergencyModel {
    /**
     * emergency_id is a text field like the one in EmergencyModel, yet nothing here ties the two
     * types together.
     */
    private String emergency_id;

    private String society_id;

    private String flat_no;

    /**
     * date_time is plain text; nothing parses it, so String ordering is by characters, not by
     * time.
     */
    private String date_time;

    private String user_id;

    private String emergency_detail;

    private String wing;

    public String getEmergency_id ()
    {
        return emergency_id;
    }

    public void setEmergency_id (String emergency_id)
    {
        this.emergency_id = emergency_id;
    }

    public String getSociety_id ()
    {
        return society_id;
    }

    public void setSociety_id (String society_id)
    {
        this.society_id = society_id;
    }

    public String getFlat_no ()
    {
        return flat_no;
    }

    public void setFlat_no (String flat_no)
    {
        this.flat_no = flat_no;
    }

    public String getDate_time ()
    {
        return date_time;
    }

    public void setDate_time (String date_time)
    {
        this.date_time = date_time;
    }

    public String getUser_id ()
    {
        return user_id;
    }

    public void setUser_id (String user_id)
    {
        this.user_id = user_id;
    }

    public String getEmergency_detail ()
    {
        return emergency_detail;
    }

    public void setEmergency_detail (String emergency_detail)
    {
        this.emergency_detail = emergency_detail;
    }

    public String getWing ()
    {
        return wing;
    }

    public void setWing (String wing)
    {
        this.wing = wing;
    }

    @Override
    public String toString()
    {
        // With only wing set to "B", the output ends "emergency_detail = null, wing = B]".
        return "ClassPojo [emergency_id = "+emergency_id+", society_id = "+society_id+", flat_no = "+flat_no+", date_time = "+date_time+", user_id = "+user_id+", emergency_detail = "+emergency_detail+", wing = "+wing+"]";
    }
}
