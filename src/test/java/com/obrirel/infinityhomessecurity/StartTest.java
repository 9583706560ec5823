package com.obrirel.infinityhomessecurity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.obrirel.infinityhomessecurity.activity.HomeScreenActivity;

import org.junit.Test;

/**
 * The app's start: the launcher activity is resolved from the manifest as Android does, the
 * seeded guard logs in against the stand-in, and the screen reached is reported.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherLogsInToHome() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        System.out.println("Launcher activity: " + launcher.activityInfo.name);
        assertEquals("com.obrirel.infinityhomessecurity.activity.LoginActivity", launcher.activityInfo.name);

        HomeScreenActivity home = logIn();
        System.out.println("Logged in as " + GUARD_MOBILE + "; screen reached: " + home.getClass().getSimpleName());
    }
}
