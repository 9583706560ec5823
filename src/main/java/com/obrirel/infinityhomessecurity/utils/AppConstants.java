package com.obrirel.infinityhomessecurity.utils;

public interface AppConstants {
    /**
     * MMMM gives the full month name, which depends on the locale of the formatter.
     */
    String DATE_FORMAT_DD_MMMM_YYYY = "dd-MMMM-yyyy";
    String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    String IS_LOGIN = "isLogin";
    String IS_ACTIVE = "isActive";
    String SECURITY_USER_ID = "security_id";
    String SOCIETY_ID = "society_id";
    String INVITE = "invite";
    String PARCEL = "parcel";
    String STAFF = "staff";
    String THEME = "theme";
    String THEME_MULTICOLOR = "light_multicolor";
    String THEME_BLUE = "light_blue";
    String THEME_PEACH = "light_peach";
    String THEME_DARK_RED = "dark_red";
    String THEME_RED = "light_red";
    String THEME_GREY = "light_grey";

    String RESULT = "result";
    String MESSAGE = "message";
    String STATUS = "status";

    //Regex for email & phone validation
    String EMAIL_REGEX = "[a-zA-Z0-9._-]+@[a-z-]+(\\.[a-z-]+)+";
    /**
     * Matched as a whole string, this needs ten digits starting with 6 to 9, e.g. 9876543210,
     * optionally after a 0 or 91 prefix.
     */
    String MOBILE_REGEX = "(0|91)?[6-9][0-9]{9}";

    //Api response server status code
    int STATUS_SUCCESS = 200;
    int STATUS_AUTH_ERROR = 401;
    int STATUS_FORBIDDEN = 403;
    int STATUS_NOT_FOUND = 404;
    int STATUS_INT_SERVER_ERROR = 500;

    String LOADING_START_TIME = "LOADING START TIME";
    String LOADING_STOP_TIME = "LOADING STOP TIME";
    String UNLOADING_START_TIME = "UNLOADING START TIME";
    String UNLOADING_STOP_TIME = "UNLOADING STOP TIME";
}
