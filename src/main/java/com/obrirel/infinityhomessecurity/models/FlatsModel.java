package com.obrirel.infinityhomessecurity.models;

/**
 * One flat or row house of a wing, filled by Gson from the flats and row-house lists.
 */
public class FlatsModel {
    private String flat_no;

    private String user_id;

    public String getFlat_no() {
        return flat_no;
    }

    public String getUser_id() {
        return user_id;
    }
}
