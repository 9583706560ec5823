/*
 * Lists server endpoint URLs as static final strings, each made by appending a path to BASE_URL.
 * The class has no methods: callers read the constants. They are computed in declaration order the
 * first time the class is initialized. Because it implements AppConstants, the keys, status codes
 * and date formats declared there are also reachable through IHUUrls.
 */
package com.obrirel.infinityhomessecurity.network;

import com.obrirel.infinityhomessecurity.utils.AppConstants;

/**
 * Implements AppConstants only to inherit its constants and overrides nothing; for example,
 * IHUUrls.STATUS_SUCCESS resolves to the inherited 200.
 */
public class IHUUrls implements AppConstants {
    /**
     * Not final, but every endpoint below is final and is built from it once, when the class
     * initializes, so reassigning BASE_URL later changes none of them. The trailing slash is
     * required because endpoints are appended with no separator, e.g. BASE_URL + "register" ends
     * in /security/register. The system property ihu.base_url, read once here, points the app at
     * another server, such as the stand-in in stubs/.
     */
    public static String BASE_URL = System.getProperty("ihu.base_url", "https://backend.example/Infinity/index.php/security/");

    /**
     * BASE_URL must stay declared above these fields, because a forward reference by simple name
     * in a static initializer does not compile. Since BASE_URL is not final, these strings are not
     * compile-time constants and are not inlined into callers; each is read from this class at run
     * time. For example, LOGIN_API_URL ends in /security/driver_login_api.php.
     */
    public static final String LOGIN_API_URL = BASE_URL + "driver_login_api.php";

    public static final String FCM_NOTIFICATION = BASE_URL + "push_notification.php";

    /**
     * Paths with and without .php are appended the same way, so changing a server route means
     * editing only the text after BASE_URL.
     */
    public static final String FCM_ID_API = BASE_URL + "updatefcmtoken";
     public static final String REGISTER_URL = BASE_URL + "register";
    public static final String LOGIN_BY_MOBILE_URL = BASE_URL + "loginsecurity";
    public static final String LOGOUT_URL = BASE_URL + "setstatusloggedout";
    public static final String VERIFY_USER_URL = BASE_URL + "verify_mobile";
    public static final String VERIFY_EMAIL_URL = BASE_URL + "verifyemail";
    public static final String OTP_SMS_URL = BASE_URL + "sendotpsms";
    public static final String GET_ALL_STATES_URL = BASE_URL + "getstate";
    public static final String GET_ALL_CITY_URL = BASE_URL + "getcity";
    public static final String GET_ALL_SOCIETY_URL = BASE_URL + "getsociety";
    public static final String CHECK_USER_ACTIVE_URL = BASE_URL + "checkifactiveuser";
    public static final String GET_FLATS_WINGS_URL = BASE_URL + "viewwingofflat";
    public static final String GET_ROWHOUSE_WINGS_URL = BASE_URL + "viewwingofrow";
    public static final String GET_FLATS_URL = BASE_URL + "viewflatnumber";
    public static final String GET_ROWHOUSE_URL = BASE_URL + "viewrownumber";
    /**
     * Path words do not follow one pattern, as with viewinvisitors beside getinstaffdetails, so
     * each path has to be copied exactly rather than derived from the constant name.
     */
    public static final String GET_INSIDEVISITORS_URL = BASE_URL + "viewinvisitors";
    public static final String GET_INSIDESTAFFS_URL = BASE_URL + "getinstaffdetails";
    /**
     * Holds the same URL as VIEW_VISITORS_URL. Editing one path leaves the other unchanged, so
     * callers split between the two constants would then reach different endpoints.
     */
    public static final String GET_ALLVISITORS_URL = BASE_URL + "viewvisitors";
    public static final String GET_ALLPARCELS_URL = BASE_URL + "pendingparcelhistory";
    public static final String GET_PENDING_VISITORS = BASE_URL + "pendingvisitors";
    public static final String GET_ALLSTAFFS_URL = BASE_URL + "getallstaffhistory";
    public static final String GET_ALLVISITORSBYDATE_URL = BASE_URL + "searchvisitorsbydate";
    public static final String UPDATE_VISITOR_URL = BASE_URL + "updatevisitorstatus";
    public static final String VERIFY_PERSON_URL = BASE_URL + "verifyperson";
    public static final String VIEW_VEHICLES_URL = BASE_URL + "viewvehicles";
    public static final String VIEW_MAINTAINANCE_URL = BASE_URL + "viewmaintainance";
    public static final String VIEW_INVITES_URL = BASE_URL + "viewinvites";
    public static final String VIEW_VISITORS_URL = BASE_URL + "viewvisitors";
    public static final String VIEW_NOTICES_URL = BASE_URL + "viewnotices";
    public static final String VIEW_MYSTAFF_URL = BASE_URL + "viewmystaff";
    public static final String VIEW_ALLSTAFF_URL = BASE_URL + "viewallstaffoftype";
    public static final String VIEW_COMPLAINTS_URL = BASE_URL + "viewcomplaints";
    public static final String VIEW_ALLNEIGHBORS_URL = BASE_URL + "viewneighbours";
    public static final String VIEW_SUPPORT_URLS = BASE_URL + "viewsupportdetails";
    public static final String VIEW_EMERGENCY_URLS = BASE_URL + "viewemergencydetails";
    public static final String VIEW_STAFF_DETAILS_URLS = BASE_URL + "viewstaffdetails";
    public static final String VIEW_VEHICLE_DETAILS_URL = BASE_URL + "viewvehicle";
    public static final String VIEWUSER_EMERGENCY = BASE_URL + "viewuseremergency";
    /**
     * ADD_STAFF_URL uses the path assignstaff rather than an add prefix, so the constant name and
     * the route differ.
     */
    public static final String ADD_VISITOR_URL = BASE_URL + "addvisitor";
    public static final String ADD_COMPLAINT_URL = BASE_URL + "addcomplain";
    public static final String ADD_VEHICLE_URL = BASE_URL + "addvehicles";
    public static final String ADD_INVITES_URL = BASE_URL + "addinvites";
    public static final String ADD_STAFF_URL = BASE_URL + "assignstaff";
    public static final String ADD_PARCEL_URL = BASE_URL + "addparcel";
    public static final String UPDATE_VEHICLE_URL = BASE_URL + "updatevehicle";
    public static final String UPDATE_STAFF_IN_TIME = BASE_URL + "addstaffintime";
    public static final String UPDATE_INVITE_IN_TIME = BASE_URL + "addinviteintime";
    public static final String UPDATE_PARCEL = BASE_URL + "updateparcelstatus";
    public static final String REMOVE_STAFF_URL = BASE_URL + "removestaff";
    public static final String REMOVE_VEHICLE_URL = BASE_URL + "removevehicle";
    public static final String UPDATE_VISTOR_OUTTIME = BASE_URL + "updatevisitorouttime";
    public static final String UPDATE_STAFF_OUTTIME = BASE_URL + "addstaffouttime";
    public static final String CHECK_STAFF_IN = BASE_URL + "checkifstaffin";
    public static final String CHECK_INVITE_IN = BASE_URL + "checkifinvitein";
    /**
     * A constant added after this one still resolves correctly, since BASE_URL is assigned before
     * every field in the class.
     */
    public static final String CHECK_PARCEL_DELIVER = BASE_URL + "checkifparceldelivered";
}
