/*
 * Drives the location-permission screen under Robolectric. With both location permissions denied,
 * the use-current-location button must raise one permission request. Once the app grants it and
 * the screen is paused and resumed, the screen must start the main tabs and finish. nextStarted is
 * read as a queue of started intents: each call consumes one, and a null proves nothing else was
 * started.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.fragments.HomeFragment;

public class RequestLocationActivityTest extends AppTestCase {

    /** J5: "use current location" asks for fine and coarse location; granting just that request opens the tabs. */
    @Test
    public void grantedLocationLeadsToMain() {
        loginNewCustomer("900500001", "secret1");
        // Denying first makes the button take the request path instead of going straight on.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<RequestLocationActivity> controller =
                Robolectric.buildActivity(RequestLocationActivity.class, RequestLocationActivity.createIntent(app)).setup();
        RequestLocationActivity screen = controller.get();
        screen.findViewById(R.id.btn_use_current_location).performClick();
        waitFor(() -> true);

        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                request.requestedPermissions);
        // The test pins request code 99, so the screen has to keep using that code.
        assertEquals(99, request.requestCode);
        assertFalse(screen.isFinishing());
        // Robolectric records the permission request as a started intent with this action. The
        // null that follows shows the main screen was not started before a grant.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(screen).getAction());
        assertNull(nextStarted(screen));

        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The grant is only picked up when the screen passes through pause and resume, as it does
        // when the system dialog closes. Without this step no main intent would follow.
        controller.pause().resume();

        Intent main = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        MainActivity tabs = launch(MainActivity.class, main);
        // The tabs open on the home fragment and start nothing else.
        assertNull(nextStarted(tabs));
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
    }
}
