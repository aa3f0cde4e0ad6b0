/*
 * Asks for location access before the main screen. Once coarse location is granted, whether found
 * on resume or after the button's permission check, it starts MainActivity and finishes itself so
 * the user does not come back here.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppUtils;

public class RequestLocationActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, RequestLocationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_location);
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The double negative means it proceeds when coarse location is granted. Coming back to
        // this screen with the permission already granted skips straight to the main screen.
        if (!isCoarseLocationNotGranted()){
            startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
            finish();
        }
    }

    void useCurrentLocation(View view){
        AppUtils.disableTemporarily(view);
        // The screen stays open when checkLocationPermission returns false.
        if (checkLocationPermission()){
            startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
            finish();
        }
    }
}
