/*
 * Each public method flattens its arguments into alternating form field names and values for post,
 * which hands them to a new worker thread. On that thread, send encodes them as a URL-encoded form
 * body, posts it with fixed timeouts and reads the whole reply as UTF-8 text. The reply or the
 * failure is then posted through mainHandler, so the listener and the toast run on the main
 * thread. Calls on one instance are not queued, so replies can return in any order, and every
 * reply carries the constructor's tag rather than the name of the method called.
 */
package com.obrirel.infinityhomessecurity.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.obrirel.infinityhomessecurity.utils.AppConstants;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the society server. Each method POSTs its form fields to its IHUUrls endpoint on a
 * background thread and hands the response body, with the tag given here, to the listener on the
 * main thread. A JSONException thrown by the listener is logged; a failed request shows a toast.
 */
public class IHUApiCalls {

    /**
     * Callback for a finished request, invoked on the main thread with this IHUApiCalls as caller,
     * the constructor's tag as apiName and the raw response body.
     */
    public interface OnAPICallCompleteListener {
        void onAPICallCompleteListner(Object caller, String apiName, String response) throws JSONException;
    }

    /**
     * Used for both the connect and the read timeout, so each blocking connect or read gives up
     * after 15 seconds with a SocketTimeoutException, an IOException that ends in the Server Error
     * toast.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Context mContext;
    private final String mTag;
    private final OnAPICallCompleteListener mListener;
    /**
     * Bound to the main looper when the object is built, so results reach the UI thread even
     * though send runs on a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The tag is passed back unchanged as apiName for every request made through this instance,
     * and it also names the log entries written on failure.
     */
    public IHUApiCalls(Context context, String tag, OnAPICallCompleteListener listener) {
        this.mContext = context;
        this.mTag = tag;
        this.mListener = listener;
    }

    public void loginByPassword(String mobile_no, String password) {
        post(IHUUrls.LOGIN_BY_MOBILE_URL, "mobile_no", mobile_no, "password", password);
    }

    public void fcm_token(String security_id, String fcm_token) {
        post(IHUUrls.FCM_ID_API, "security_id", security_id, "fcm_token", fcm_token);
    }

    public void logoutApi(String mobile_no) {
        post(IHUUrls.LOGOUT_URL, "mobile_no", mobile_no);
    }

    public void verifyPerson(String society_id, String passcode) {
        post(IHUUrls.VERIFY_PERSON_URL, "society_id", society_id, "passcode", passcode);
    }

    public void updateInviteInTime(String society_id, String invite_id, String status) {
        post(IHUUrls.UPDATE_INVITE_IN_TIME, "society_id", society_id, "invite_id", invite_id, "status", status);
    }

    public void checkInviteIn(String society_id, String invite_id) {
        post(IHUUrls.CHECK_INVITE_IN, "society_id", society_id, "invite_id", invite_id);
    }

    public void updateStaffInTime(String society_id, String staff_id, String status) {
        post(IHUUrls.UPDATE_STAFF_IN_TIME, "society_id", society_id, "staff_id", staff_id, "status", status);
    }

    public void checkStaffIn(String society_id, String staff_id) {
        post(IHUUrls.CHECK_STAFF_IN, "society_id", society_id, "staff_id", staff_id);
    }

    public void updateStaffOutTime(String staff_visit_id) {
        post(IHUUrls.UPDATE_STAFF_OUTTIME, "staff_visit_id", staff_visit_id);
    }

    public void updateParcelDeliver(String society_id, String parcel_id, String status) {
        post(IHUUrls.UPDATE_PARCEL, "society_id", society_id, "parcel_id", parcel_id, "status", status);
    }

    /**
     * Posts to the same UPDATE_PARCEL endpoint as updateParcelDeliver, with user_id in place of
     * society_id.
     */
    public void updateStatus(String parcel_id, String status, String user_id) {
        post(IHUUrls.UPDATE_PARCEL, "parcel_id", parcel_id, "status", status, "user_id", user_id);
    }

    public void checkParcelDeliver(String society_id, String parcel_id) {
        post(IHUUrls.CHECK_PARCEL_DELIVER, "society_id", society_id, "parcel_id", parcel_id);
    }

    public void getParcels(String society_id) {
        post(IHUUrls.GET_ALLPARCELS_URL, "society_id", society_id);
    }

    public void addParcel(String society_id, String security_id, String flat_user_id, String flat_no, String parcel_company, String wing) {
        post(IHUUrls.ADD_PARCEL_URL, "society_id", society_id, "security_id", security_id, "flat_user_id", flat_user_id,
                "flat_no", flat_no, "parcel_company", parcel_company, "wing", wing);
    }

    public void getAllFlatsWings(String society_id) {
        post(IHUUrls.GET_FLATS_WINGS_URL, "society_id", society_id);
    }

    public void getAllRowHouseWings(String society_id) {
        post(IHUUrls.GET_ROWHOUSE_WINGS_URL, "society_id", society_id);
    }

    public void getAllFlats(String society_id, String wing) {
        post(IHUUrls.GET_FLATS_URL, "society_id", society_id, "wing", wing);
    }

    public void getAllRowHouse(String society_id, String wing) {
        post(IHUUrls.GET_ROWHOUSE_URL, "society_id", society_id, "wing", wing);
    }

    public void addVisitor(String society_id, String security_id, String visit_to_user_id, String visit_to_flat, String visit_to_wing,
                           String visitor_name, String visitor_mobile, String purpose, String vehicle_num) {
        post(IHUUrls.ADD_VISITOR_URL, "society_id", society_id, "security_id", security_id, "visit_to_user_id", visit_to_user_id,
                "visit_to_flat", visit_to_flat, "visit_to_wing", visit_to_wing, "visitor_name", visitor_name,
                "visitor_mobile", visitor_mobile, "purpose", purpose, "vehicle_num", vehicle_num);
    }

    public void getPendingVisitors(String society_id) {
        post(IHUUrls.GET_PENDING_VISITORS, "society_id", society_id);
    }

    public void getInsideVisitors(String society_id) {
        post(IHUUrls.GET_INSIDEVISITORS_URL, "society_id", society_id);
    }

    public void getAllVisitors(String society_id) {
        post(IHUUrls.GET_ALLVISITORS_URL, "society_id", society_id);
    }

    public void getSearchByDate(String society_id, String date) {
        post(IHUUrls.GET_ALLVISITORSBYDATE_URL, "society_id", society_id, "date", date);
    }

    public void updateVisitorOutTime(String visitor_id) {
        post(IHUUrls.UPDATE_VISTOR_OUTTIME, "visitor_id", visitor_id);
    }

    public void getInsideStaffs(String society_id) {
        post(IHUUrls.GET_INSIDESTAFFS_URL, "society_id", society_id);
    }

    public void getAllStaffs(String society_id) {
        post(IHUUrls.GET_ALLSTAFFS_URL, "society_id", society_id);
    }

    public void vehicleShowDetails(String society_id, String vehicle_number) {
        post(IHUUrls.VIEW_VEHICLE_DETAILS_URL, "society_id", society_id, "vehicle_number", vehicle_number);
    }

    public void viewUserEmergency(String society_id) {
        post(IHUUrls.VIEWUSER_EMERGENCY, "society_id", society_id);
    }

    public void viewEmergencyServices(String society_id) {
        post(IHUUrls.VIEW_EMERGENCY_URLS, "society_id", society_id);
    }

    /**
     * fields holds name, value pairs; a null value is sent empty.
     */
    private void post(final String url, final String... fields) {
        // Nothing joins or cancels this thread, so the callback still fires after the calling
        // screen has closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IOException from connecting, writing, a non-success status or reading
                    // lands in the catch below, so the listener is called only with a complete
                    // success body.
                    final String body = send(url, fields);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Only JSONException is caught, so a listener that fails to parse
                                // the body just logs it; any other exception thrown by the
                                // listener propagates out of this main-thread callback.
                                mListener.onAPICallCompleteListner(IHUApiCalls.this, mTag, body);
                            } catch (JSONException e) {
                                Log.e(mTag, "Unexpected response: " + body, e);
                            }
                        }
                    });
                } catch (IOException e) {
                    Log.e(mTag, "Request failed: " + url, e);
                    // The toast needs the main thread, hence the second post; on failure the
                    // listener is not called at all.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * fields must alternate name and value and have an even length, and each public method here
     * passes pairs. Names are written as given, without encoding, so they must already be
     * form-safe; each caller passes plain literals.
     */
    private static String send(String url, String[] fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = fields[i + 1] == null ? "" : fields[i + 1];
            // Only the value is URL-encoded as UTF-8. For example, the pairs mobile_no 9876543210
            // and password a&b give mobile_no=9876543210&password=a%26b, and a space becomes +.
            form.append(fields[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            // The body is fully written and closed before getResponseCode, which sends the request
            // and blocks until the status line arrives; an unreachable server already throws at
            // getOutputStream.
            out.close();
            // Every status other than AppConstants.STATUS_SUCCESS becomes an IOException, so error
            // bodies are never read or passed on.
            if (connection.getResponseCode() != AppConstants.STATUS_SUCCESS) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at end of stream; an empty body
            // yields an empty string.
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            in.close();
            // Decoding the collected bytes in one go, rather than chunk by chunk, keeps a
            // multi-byte UTF-8 character that spans two reads intact.
            return body.toString("UTF-8");
        } finally {
            // Runs on both the return and the throw paths, releasing the connection either way.
            connection.disconnect();
        }
    }
}
