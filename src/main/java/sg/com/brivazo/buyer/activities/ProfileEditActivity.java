/*
 * Shows and edits the signed-in user's profile: name, email, phone, password entry, photo and two
 * referral code blocks. onCreate fetches the profile through AccountRepository, sets up the
 * referral blocks and copies non-null fields into AppPreferences. onResume fills the text views
 * and photo from the cached user in AppPreferences. Changing the photo runs a chain of callbacks:
 * the picker dialog, an optional camera permission request, the CropImage pick, an optional
 * storage permission request, the crop, encoding by uriToBase64 and finally uploadProfileImage.
 * Name, email, phone and password edits open other screens, and one shared LoadingDialog is shown
 * around each server request.
 */
package sg.com.brivazo.buyer.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.IOException;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.viewmodel.AccountRepository;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;

public class ProfileEditActivity extends BaseActivity {
    /**
     * Filled by the view binding in onCreate; these view fields are null until ButterKnife.bind
     * runs.
     */
    Toolbar toolbar;
    TextView tvUserName;
    TextView tvPhoneNumber;
    TextView tvEmail;
    TextView tvChangePassword;
    ImageView ivProfile;

    TextView tvReferralCode;
    TextView tvReferralCodeTitle;
    View vReferralCode;

    TextView tvOwnReferralCode;
    TextView tvOwnReferralCodeTitle;
    View vOwnReferralCode;

    private AccountRepository profileViewModel;

    /**
     * Payload for the next photo upload: the encoded cropped image, or "-1" when the photo is
     * removed. uploadProfileImage does nothing while this is null.
     */
    private String profileImagePath = null;

    /**
     * Holds the picked image while storage permission is requested, so onRequestPermissionsResult
     * can crop it once permission is granted.
     */
    private Uri pickedImageUri;

    private AppPreferences userPrefs;
    /**
     * One dialog for every request on this screen, created in onCreate before loadProfile runs.
     * Overlapping requests share it, so the first to finish hides it.
     */
    private LoadingDialog loadingDialog;
    ActionBar actionBar;

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    /**
     * Shows or hides the referral code, its title and the view that goes with them together, so
     * the block never appears in part.
     */
    private void setReferralCodeVisible(boolean visible) {
        tvReferralCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvReferralCodeTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        vReferralCode.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setOwnReferralCodeVisible(boolean visible) {
        tvOwnReferralCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvOwnReferralCodeTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        vOwnReferralCode.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * On success the whole profile is fetched again, so the block shows the newly applied code. On
     * failure the dialog is only dismissed and no message appears.
     */
    private void updateReferralCode(String refereeCode) {
        loadingDialog.show();
        profileViewModel.applyReferralCode(getApplicationContext(), refereeCode).observe(this, response -> {
            if (response.isSucceed()) {
                loadProfile();
            }

            loadingDialog.dismiss();
        });
    }

    private void loadProfile() {
        loadingDialog.show();
        // A valid of 1 shows the referral block. When no referral code is stored, the title
        // switches to the add-code prompt; once one is, it is the plain title again.
        profileViewModel.getUserInfo(getApplicationContext()).observe(this, profileData -> {
            if (profileData.isSucceed()) {
                if (profileData.getValid() == 1) {
                    setReferralCodeVisible(true);
                    if (profileData.getRefCode() != null && profileData.getRefCode().length() > 0) {
                        tvReferralCodeTitle.setText(getString(R.string.lbl_referral_code));
                        tvReferralCode.setText(profileData.getRefCode());
                    } else {
                        tvReferralCodeTitle.setText(getString(R.string.lbl_add_referral_code));
                    }
                } else {
                    setReferralCodeVisible(false);
                }
                // A null own code hides the block, while an empty string still shows it with empty
                // text.
                if (profileData.getOwnRefCode() == null) {
                    setOwnReferralCodeVisible(false);
                } else {
                    tvOwnReferralCode.setText(profileData.getOwnRefCode());
                    setOwnReferralCodeVisible(true);
                }

                // Each cached field is replaced only when the server sent it, so a missing value
                // keeps the old one. These writes reach the text views only at the next onResume,
                // which reads from AppPreferences.
                if (profileData.getName() != null)
                    userPrefs.updateUserName(profileData.getName());

                if (profileData.getEmail() != null)
                    userPrefs.updateUserEmail(profileData.getEmail());

                if (profileData.getPhoto() != null)
                    userPrefs.updateUserPhoto(profileData.getPhoto());

                if (profileData.getContactNo() != null)
                    userPrefs.updateUserPhone(profileData.getContactNo());
            }

            loadingDialog.dismiss();
        });
    }

    /**
     * On success, the photo returned by the server is cached in AppPreferences and loaded into
     * ivProfile. On failure the dialog closes with no message, and after a removal the avatar set
     * by showImagePicker stays.
     */
    private void uploadProfileImage() {
        if (profileImagePath != null) {
            loadingDialog.show();
            profileViewModel.updatePhoto(getApplicationContext(), profileImagePath).observe(this, response -> {
                loadingDialog.dismiss();
                if (response.isSucceed()) {
                    Toast.makeText(ProfileEditActivity.this, getString(R.string.lbl_successfully_updated),
                            Toast.LENGTH_SHORT).show();
                    AppPreferences.getInstance(getApplicationContext()).updateUserPhoto(response.getPhoto());
                    Glide.with(ivProfile.getContext()).load(response.getPhoto()).apply(getImageOptions()).into(ivProfile);
                }
            });
        }
    }


    void changeProfile(View view) {
        AppUtils.disableTemporarily(view);
        showImagePicker();
    }


    /**
     * Passes 1 from the name view; tvEmailClicked below passes 2 from the email view.
     */
    void tvUserNameClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(UpdateInformationActivity.newIntent(getApplicationContext(), 1));
    }

    void tvEmailClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(UpdateInformationActivity.newIntent(getApplicationContext(), 2));
    }

    /**
     * Status 3 makes PhoneNoInputActivity prefill the stored number and send change_phno with its
     * request. The screen is started without a request code, so its result is not delivered to
     * this activity.
     */
    void tvPhoneNumberClicked(View view) {
        AppUtils.disableTemporarily(view);
        String userToken = AppPreferences.getInstance(getApplicationContext()).getUserToken();
        startActivity(PhoneNoInputActivity.createIntent(getApplicationContext(), userToken, 3));
    }

    void referralCodeClicked(View view) {
        AppUtils.disableTemporarily(view);
        final Dialog dialog = new Dialog(ProfileEditActivity.this);
        dialog.setContentView(R.layout.dialog_save_referral);
        final Window window = dialog.getWindow();
        // requireNonNull throws if the dialog has no window, before any layout or animation is
        // set.
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide_up_down_animation;
        final EditText etReferral = window.findViewById(R.id.et_name);
        TextView tvSave = window.findViewById(R.id.tv_save);
        dialog.show();

        // Every tap on save closes the dialog. Empty input then sends nothing; otherwise the
        // trimmed text is applied through updateReferralCode.
        tvSave.setOnClickListener(v -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(etReferral.getText())) {
                updateReferralCode(etReferral.getText().toString().trim());
            }

        });
    }

    /**
     * Passes the code as it is currently shown, which loadProfile set from the server response.
     */
    void ownReferralCodeClicked() {
        startActivity(OwnReferralDetailActivity.getStartIntent(this,
                tvOwnReferralCode.getText().toString()));
    }

    void onChangePassword(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(ChangePasswordActivity.newIntent(getApplicationContext()));
    }



    /**
     * Item 0 starts the add-photo flow. The other item clears the photo at once by showing the
     * default avatar and uploading "-1" as the path.
     */
    public void showImagePicker() {

        CharSequence[] items =
                {getString(R.string.lbl_add_photo), getString(R.string.lbl_remove_photo)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.lbl_select));
        builder.setItems(items,
                (dialog, which) -> {
                    if (which == 0) {

                        //open the image picker after checking camera permission
                        if (CropImage.isExplicitCameraPermissionRequired(ProfileEditActivity.this)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
                            }
                        } else {
                            CropImage.startPickImageActivity(this);
                        }

                    } else {
                        ivProfile.setImageResource(R.drawable.ic_avatar);
                        profileImagePath = "-1";
                        uploadProfileImage();
                    }
                });

        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop is ignored, so nothing changes and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 201 and 2011 are only the permission request codes used here.
                case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                    Uri imageUri = CropImage.getPickImageResultUri(ProfileEditActivity.this, data);
                    // If reading the picked URI needs storage permission, only the request is made
                    // here; cropping starts once it is granted (onRequestPermissionsResult).
                    if (CropImage.isReadExternalStoragePermissionsRequired(ProfileEditActivity.this, imageUri)) {
                        pickedImageUri = imageUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                        }
                    } else {
                        // no permissions required or already granted, can start crop image activity
                        startCrop(imageUri);
                    }
                    break;

                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    Uri resultImageUri = CropImage.getActivityResult(data).getUri();
                    try {
                        // If encoding throws, profileImagePath keeps its previous value,
                        // nothing is uploaded and the error toast shows.
                        profileImagePath = uriToBase64(resultImageUri);
                        uploadProfileImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     * Goes on with the photo flow that asked: the camera grant (2011) opens the picker, the storage
     * grant (201) crops the image picked before.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result leaves the photo flow stopped without any message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 2011) {
                CropImage.startPickImageActivity(this);
            } else if (requestCode == 201) {
                startCrop(pickedImageUri);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Binding must come before setSupportActionBar(toolbar). The preferences, view model and
        // dialog must exist before loadProfile, which uses all three.
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        userPrefs = AppPreferences.getInstance(getApplicationContext());
        profileViewModel = ViewModelProviders.of(ProfileEditActivity.this).get(AccountRepository.class);
        loadingDialog = new LoadingDialog(ProfileEditActivity.this);
        loadProfile();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and again on returning from each edit screen, refreshing the views from
     * the cached user rather than from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoginUser loginUser = userPrefs.getLoggedInUser();
        tvUserName.setText(loginUser.getName());
        // A null email keeps whatever text the view already has; name and phone are set as stored.
        if (loginUser.getEmail() != null) {
            tvEmail.setText(loginUser.getEmail());
        }

        tvPhoneNumber.setText(loginUser.getPhone());
        // Type 1 labels the entry as setting a password and type 2 as changing it; any other type
        // keeps the label from the layout.
        if (loginUser.getType() == 1) {
            tvChangePassword.setText(getString(R.string.lbl_set_password));
        } else if (loginUser.getType() == 2) {
            tvChangePassword.setText(getString(R.string.lbl_change_password));
        }
        RequestOptions requestOptions = new RequestOptions();
        // The avatar is shown while the cached photo loads.
        requestOptions = requestOptions.placeholder(R.drawable.ic_avatar);
        Glide.with(ivProfile.getContext()).load(loginUser.getPhoto()).apply(requestOptions).into(ivProfile);
    }


}
