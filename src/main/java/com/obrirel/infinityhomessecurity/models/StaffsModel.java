package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * One staff visit joined with its staff member, filled by Gson from the staff lists and passed to
 * StaffInDetailsActivity under "staffsDetails".
 */
public class StaffsModel implements Serializable {
    private String staff_visit_id;

    private String staff_id;

    private String staff_name;

    private String staff_mobile;

    private String staff_type;

    private String staff_image;

    private String staff_in_time;

    private String staff_out_time;

    public String getStaff_visit_id() {
        return staff_visit_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getStaff_mobile() {
        return staff_mobile;
    }

    public String getStaff_type() {
        return staff_type;
    }

    public String getStaff_image() {
        return staff_image;
    }

    public String getStaff_in_time() {
        return staff_in_time;
    }

    public String getStaff_out_time() {
        return staff_out_time;
    }
}
