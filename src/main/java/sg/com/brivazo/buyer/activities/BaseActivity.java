/*
 * Base for activities: on creation it applies the saved language to the resources and attaches the
 * logged-in user's id to crash reports. It also gives subclasses helpers. uriToBase64 reads a
 * content uri, decodes it to a bitmap and re-encodes it as full-quality JPEG Base64 text.
 * startCrop opens a square crop screen, and showFragment swaps the content container. The
 * permission checks return at once and start an asynchronous request, with code 99 for location
 * and 100 for phone state, so the answer reaches the subclass's permission result callback.
 */
package sg.com.brivazo.buyer.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.fragments.BaseFragment;
import sg.com.brivazo.buyer.utils.AppPreferences;

public abstract class BaseActivity extends AppCompatActivity {

    //Change image to string
    private String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality, so the string grows with the bitmap's size.
        // Base64.DEFAULT inserts line breaks in the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100, byteArrayOutputStream);
        byte[] byte_arr=byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byte_arr,Base64.DEFAULT);
    }

    //Convert and compress uri to Base64
    protected String uriToBase64(Uri uri) throws IOException {
        // A missing uri throws FileNotFoundException to the caller, and data that cannot be
        // decoded as an image (decodeStream returns null) an IOException.
        InputStream imageStream = getContentResolver().openInputStream(uri);
        Bitmap bitmap= BitmapFactory.decodeStream(imageStream);
        imageStream.close();
        // The stream is already closed here, so a uri that is not an image still releases it
        // before the exception.
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }

        return encodeBitmap(bitmap);
    }

    protected void showFragment(BaseFragment fragment) {
        // replace removes the fragments in fl_container and adds this one. Nothing is added to the
        // back stack, so Back does not bring the old fragment back. commit is asynchronous.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
    }

    // Change language
    public void setLocale(AppPreferences.Language lang) {
        String localeStr = "";
        // Any value other than ZG or MM falls to the default branch; its place before the cases
        // does not change matching. A null lang throws NullPointerException at the switch.
        switch (lang) {
            default:
                localeStr = AppPreferences.Language.EN.toString();
                break;
            case ZG:
                localeStr = "zg";
                break;
            case MM:
                localeStr = "mm";
                break;
        }
        Locale locale = new Locale(localeStr);
        // setDefault changes the process-wide default locale. The new Configuration then carries
        // only the locale into the resources from getResources, so strings read afterwards come in
        // that language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,  getBaseContext().getResources().getDisplayMetrics());
    }

    protected void startCrop(Uri uri) {
        if (uri == null) {
            return;
        }

        CropImage.ActivityBuilder b = CropImage.activity(uri);

        // Guidelines are on, the aspect is locked to 100:100 (a 1:1 square), and output is
        // requested at 1280 by 1280 pixels. start launches the crop screen from this activity, so
        // its result comes back to this activity.
        b.setGuidelines(CropImageView.Guidelines.ON);
        b.setFixAspectRatio(true);
        b.setAspectRatio(100, 100);
        b.setRequestedSize(1280, 1280);

        b.start(this);
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts a request for
     * fine and coarse location (the start's gate reads coarse) with code 99, after a rationale
     * dialog when the system asks for one, and returns false. The
     * caller learns the outcome later through the permission result.
     */
    public boolean checkLocationPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_location_permission);
                builder.setMessage(R.string.msg_location_permission);
                // The dialog has only a positive button, so the request starts only when the user
                // taps OK. Dismissing it leaves the permission unrequested, and false has already
                // been returned.
                builder.setPositiveButton(R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                        , 99));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this
                        , new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                        , 99);
            }
            return false;
        }
        return true;
    }

    /**
     * Same flow as checkLocationPermission, for READ_PHONE_STATE with request code 100. It returns
     * true only when the permission is already granted; otherwise it requests, after a rationale
     * dialog when the system asks for one, and returns false.
     */
    public boolean checkPhoneStatePermission() {
        final int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_phone_state_permission);
                builder.setMessage(R.string.msg_phone_state_permission);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(this
                        , new String[]{Manifest.permission.READ_PHONE_STATE}
                        , 100));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this
                        , new String[]{Manifest.permission.READ_PHONE_STATE}
                        , 100);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns a new options object on each call, with only the placeholder that Glide shows while
     * the image loads.
     */
    protected RequestOptions getImageOptions() {
        return new RequestOptions()

                .placeholder(R.drawable.baseline_image_black_24);
    }


    /**
     * With no active network, getActiveNetworkInfo returns null and the result is false. Being
     * connected does not prove that any server is reachable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }


    /**
     * Reads coarse location, while checkLocationPermission reads fine. With only coarse granted,
     * this returns false and checkLocationPermission still starts a request.
     */
    protected boolean isCoarseLocationNotGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is set right after super.onCreate. A subclass that calls super.onCreate
        // before setContentView, as UpdateInformationActivity does, inflates its layout in the
        // saved language.
        AppPreferences preferences = AppPreferences.getInstance(BaseActivity.this);
        setLocale(preferences.getLanguage());

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        LoginUser loginUser = AppPreferences.getInstance(getApplicationContext()).getLoggedInUser();

        // The UserId key is set only when a user is logged in.
        if (loginUser != null) {
            crashlytics.setCustomKey("UserId", loginUser.getId());
        }

    }
}
