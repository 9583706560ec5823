package com.obrirel.infinityhomessecurity.models;

import java.io.Serializable;

/**
 * The logged-in guard, filled by Gson from the login result and stored as JSON under
 * "securityObject". Screens receive it under "securityDetails".
 */
public class SecurityUserModel implements Serializable {
    private String security_id;

    private String society_id;

    private String mobile_no;

    public String getSecurity_id() {
        return security_id;
    }

    public String getSociety_id() {
        return society_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }
}
