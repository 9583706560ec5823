package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrirel.infinityhomessecurity.activity.HomeScreenActivity;
import com.obrirel.infinityhomessecurity.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.SocietyServer;

/**
 * Runs the app under Robolectric against the society server's stand-in (stubs/server), started
 * once for the test JVM; the app is pointed at it through the ihu.base_url system property before
 * IHUUrls loads. Each test starts from the stand-in's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String GUARD_MOBILE = "9876543210";
    protected static final String GUARD_PASSWORD = "guard123";

    protected static final SocietyServer SERVER = new SocietyServer("stubs/server/seed.json");

    static {
        try {
            int port = SERVER.start(0);
            System.setProperty("ihu.base_url", "http://127.0.0.1:" + port + "/Infinity/index.php/security/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetServer() {
        SERVER.reset();
    }

    @After
    public void clearFirebase() {
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.clearInstancesForTest();
    }

    /** Runs the main looper until the condition holds, as answers arrive from the stand-in. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start the next one, checks which, and starts it as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the seeded guard in from the launcher screen and returns the home screen reached. */
    protected static HomeScreenActivity logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etSecMobile)).setText(GUARD_MOBILE);
        ((TextView) login.findViewById(R.id.etPassword)).setText(GUARD_PASSWORD);
        login.findViewById(R.id.cvLogIn).performClick();
        return next(login, HomeScreenActivity.class);
    }

    protected static <T extends Activity> T openCard(HomeScreenActivity home, int cardId, Class<T> expected) {
        home.findViewById(cardId).performClick();
        return next(home, expected);
    }

    /** Waits until the list shows at least the given number of rows, and lays them out. */
    protected static RecyclerView waitForRows(Activity activity, int listId, int rows) {
        waitUntil(() -> activity.findViewById(listId) != null);
        RecyclerView list = activity.findViewById(listId);
        waitUntil(() -> list.getAdapter().getItemCount() >= rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row at the position, once the list shows at least that many rows. */
    protected static View row(Activity activity, int listId, int position) {
        return waitForRows(activity, listId, position + 1).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in's row of the table whose field has the value, or null. */
    protected static JsonObject row(String table, String field, String value) {
        JsonArray rows = SERVER.data().getAsJsonArray(table);
        for (JsonElement element : rows) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && value.equals(object.get(field).getAsString())) {
                return object;
            }
        }
        return null;
    }
}
