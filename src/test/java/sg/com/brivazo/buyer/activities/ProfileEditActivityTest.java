/*
 * Exercises the profile screen against the test server. It covers showing the stored user, opening
 * each edit screen, choosing, cropping, uploading and removing the profile photo, changing the
 * phone through OTP, and adding a referral code. Helpers read a TextView's text, fetch a
 * customer's stored record, tap a row and return the intent it started, and pick an item from the
 * photo chooser. Permission prompts are answered by granting on the application shadow and then
 * calling onRequestPermissionsResult by hand. Started screens are answered with receiveResult, so
 * each step of the photo flow is driven in order.
 */
package sg.com.brivazo.buyer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AppPreferences;

public class ProfileEditActivityTest extends AppTestCase {

    /**
     * Not private, so other tests in the same package can call it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The server keeps the customer record under a "customer" object in the state for the
     * "09"-prefixed phone.
     */
    private static JsonObject customer(String phone) {
        return server.customerState(phone).getAsJsonObject("customer");
    }

    /** Taps a row and returns the screen it starts. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
        // Returns null when the tap started nothing, which the null checks elsewhere in these
        // tests rely on.
        return nextStarted(activity);
    }

    /** Picks one item of the photo chooser the profile picture opens. */
    private static void choosePhotoOption(ProfileEditActivity profile, int which) {
        profile.findViewById(R.id.iv_profile).performClick();
        // The chooser is taken to be the latest dialog, an AlertDialog whose list holds the
        // options. Item 0 leads to the camera permission request and item 1 removes the photo, as
        // the photo test shows.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view, the position and the id are all derived from which, and the list is
        // clicked directly rather than by touch.
        options.performItemClick(options.getChildAt(which), which, which);
        waitFor(() -> true);
    }

    /**
     * Depth-first search for the first Button under a view, returning null when there is none. A
     * view that is neither a Button nor a ViewGroup ends the loop at once.
     */
    private static Button button(View view) {
        if (view instanceof Button) return (Button) view;
        // Children are searched in index order, so the first Button in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** J48: the profile shows the stored user and own referral code, and each row opens its edit screen. */
    @Test
    public void profileShowsUserAndRowsOpenEditScreens() {
        loginNewCustomer("948000001", "secret12");
        String ownCode = customer("09948000001").get("own_ref_code").getAsString();
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        // The own referral code comes from the server, so the test waits for it before reading the
        // other rows.
        waitFor(() -> text(profile, R.id.tv_own_referral_code).equals(ownCode));

        assertEquals("Test Buyer", text(profile, R.id.tv_user_name));
        assertEquals("09948000001", text(profile, R.id.tv_phone_number));
        assertEquals(profile.getString(R.string.lbl_change_password), text(profile, R.id.tv_change_password));
        assertEquals(profile.getString(R.string.lbl_add_referral_code), text(profile, R.id.tv_referral_code_title));
        // The name and email rows are told apart by IE_KEY_STATUS 1 and 2. The phone row opens the
        // phone screen with status 3 under the key "status".
        assertEquals(1, tap(profile, R.id.tv_user_name).getIntExtra("IE_KEY_STATUS", 0));
        assertEquals(2, tap(profile, R.id.tv_email_title).getIntExtra("IE_KEY_STATUS", 0));
        Intent phone = tap(profile, R.id.tv_phone_number);
        assertEquals(PhoneNoInputActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals(3, phone.getIntExtra("status", 0));
        // The own referral code row passes the code on under referralCode.
        assertEquals(ownCode, tap(profile, R.id.tv_own_referral_code).getStringExtra("referralCode"));
        assertEquals(ChangePasswordActivity.class.getName(), tap(profile, R.id.tv_change_password).getComponent().getClassName());
    }

    /** J49: a new photo is picked (after the camera grant), cropped and uploaded; removing it clears it. */
    @Test
    public void addPhotoAfterGrantThenRemoveIt() throws Exception {
        loginNewCustomer("949000001", "secret12");
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        choosePhotoOption(profile, 0);
        // Choosing item 0 first asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded on the application before the callback is called by hand, so the
        // permission state and the reported result agree.
        profile.onRequestPermissionsResult(2011, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // After the grant, a chooser intent is started to pick the picture.
        Intent pick = nextStarted(profile);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 300 x 200 PNG to the cache directory, so the picked Uri points at a
            // readable picture file.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the chooser with the file's Uri, after which the profile starts the crop screen.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = nextStarted(profile);
        CropImageActivity cropper = launch(CropImageActivity.class, crop);
        // The first Button in the crop screen's view tree is pressed, and its result code and
        // intent are handed back to the profile.
        button(cropper.getWindow().getDecorView()).performClick();
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The test waits for the server's stored photo to turn non-null, then for the success
        // toast.
        waitFor(() -> !customer("09949000001").get("photo").isJsonNull());
        waitFor(() -> profile.getString(R.string.lbl_successfully_updated).equals(ShadowToast.getTextOfLatestToast()));
        String photo = customer("09949000001").get("photo").getAsString();
        assertTrue(photo.endsWith(".jpg"));
        // The kept user's photo must equal the server's stored file name.
        assertEquals(photo, AppPreferences.getInstance(app).getLoggedInUser().getPhoto());

        // Clears the toast, so the later wait sees only the toast that the removal produces.
        ShadowToast.reset();
        choosePhotoOption(profile, 1);
        waitFor(() -> customer("09949000001").get("photo").isJsonNull());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // After removal the kept user's photo is an empty string, while the server's field is JSON
        // null.
        assertEquals("", AppPreferences.getInstance(app).getLoggedInUser().getPhoto());
    }

    /** J49: a picked picture that only the storage grant can read is cropped once that is granted. */
    @Test
    public void pickedPictureIsCroppedAfterStorageGrant() {
        loginNewCustomer("949000002", "secret12");
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Any read of this content Uri throws SecurityException, which makes reading the picture
        // need the storage permission.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> {
            throw new SecurityException("needs READ_EXTERNAL_STORAGE");
        });

        // Calls onActivityResult by hand with the picked content Uri, in place of a real gallery
        // reply.
        profile.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        nextStarted(profile); // the system's permission screen; the crop waits for its answer
        assertNull(nextStarted(profile));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Once the permission is granted, the crop screen starts with the original Uri as its
        // source under CROP_IMAGE_EXTRA_SOURCE.
        assertEquals(picture, nextStarted(profile).getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));
    }

    /** J49: a cropped file that is no picture gets the error message, and nothing is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes for real, so a file that is no picture gives no bitmap
    public void croppedFileThatIsNoPictureIsRefused() throws Exception {
        loginNewCustomer("949000003", "secret12");
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        // Waits for pending replies before and after the crop result, so the final toast is read
        // once the screen has settled.
        waitFor(AppTestCase::repliesIn);
        File notes = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("no picture".getBytes());
        }

        // The crop result hands back a text file's Uri under CROP_IMAGE_EXTRA_RESULT. The native
        // decode yields no bitmap, and the checks below expect the generic error toast and no
        // stored photo.
        profile.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(notes)));
        waitFor(AppTestCase::repliesIn);

        assertEquals(profile.getString(R.string.msg_something_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(customer("09949000003").get("photo").isJsonNull());
    }

    /** J51: a new phone number is verified by OTP, then stored and shown on the profile. */
    @Test
    public void changePhoneThroughOtp() {
        loginNewCustomer("951000001", "secret12");
        ActivityController<ProfileEditActivity> shown =
                Robolectric.buildActivity(ProfileEditActivity.class, ProfileEditActivity.createIntent(app)).setup();
        ProfileEditActivity profile = shown.get();
        // The phone row's own intent is launched, so this covers the hand-off from the profile to
        // the phone screen.
        PhoneNoInputActivity input = launch(PhoneNoInputActivity.class, tap(profile, R.id.tv_phone_number));
        EditText phone = input.findViewById(R.id.et_ph_no);
        assertEquals("951000001", phone.getText().toString());
        phone.setText("951000099");
        input.findViewById(R.id.btn_verify_ph_no).performClick();
        // Waits first for the server to have issued an OTP for the new number, then for the OTP
        // screen to be started.
        waitFor(() -> server.otpFor("09951000099") != null);
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);

        Intent verify = nextStarted(input);
        OTPVerifyActivity otp = launch(OTPVerifyActivity.class, verify);
        ((EditText) otp.findViewById(R.id.et_otp)).setText(server.otpFor("09951000099"));
        otp.findViewById(R.id.btn_verify).performClick();
        waitFor(otp::isFinishing);
        // Here the OTP result intent is passed back together with the result code.
        shadowOf(input).receiveResult(verify, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());

        assertTrue(input.isFinishing());
        // The server now finds the customer under the new number.
        assertEquals("09951000099", customer("09951000099").get("contact_no").getAsString());
        // The profile goes through pause and resume before its phone row is read, so the check
        // covers what the screen shows on returning to the foreground.
        shown.pause().resume();
        assertEquals("09951000099", text(profile, R.id.tv_phone_number));
    }

    /** J52: an empty referral code sends nothing; a friend's code is saved, rewards the friend and hides the row. */
    @Test
    public void addReferralCode() {
        loginNewCustomer("952000001", "secret12");
        String friendCode = customer("09952000001").get("own_ref_code").getAsString();
        // The second login becomes the current user, who enters the first customer's code as a
        // friend's code.
        loginNewCustomer("952000002", "secret12");
        ProfileEditActivity profile = launch(ProfileEditActivity.class, ProfileEditActivity.createIntent(app));
        // Waits until the own code row is visible, so the profile has loaded before requests are
        // counted.
        waitFor(() -> profile.findViewById(R.id.tv_own_referral_code).getVisibility() == View.VISIBLE);
        int before = server.requestCount("brivazoCustomer/storeUserReferral");

        tap(profile, R.id.tv_referral_code_title);
        // Saves the dialog with its field left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        tap(profile, R.id.tv_referral_code_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(friendCode);
        dialog.findViewById(R.id.tv_save).performClick();

        waitFor(() -> profile.findViewById(R.id.tv_referral_code_title).getVisibility() == View.GONE);
        // Exactly one storeUserReferral request was made, so the empty save sent nothing.
        assertEquals(before + 1, server.requestCount("brivazoCustomer/storeUserReferral"));
        assertEquals(friendCode, customer("09952000002").get("ref_code").getAsString());
        // A balance of 200 on the first customer shows that the referral reward went to the code's
        // owner.
        assertEquals(200, server.customerState("09952000001").get("point_balance").getAsInt());
    }
}
