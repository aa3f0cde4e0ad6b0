/*
 * Signs a buyer in by one of four routes (phone number and password, Google, Facebook, or
 * fingerprint), then moves on to the main or location screen. Password sign-in posts through
 * viewModel.login and ends in completeLogin. Google and Facebook results become a JsonObject of
 * profile fields that observeLogin posts through viewModel.storeCustomer, and its status may lead
 * through PhoneNoInputActivity under request code 400. Results from other activities all arrive in
 * onActivityResult, which forwards them to the Facebook callbackManager created in onCreate. Every
 * route that signs in stores the user, token and logged-in flag in the shared AppPreferences
 * before leaving.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.utils.CryptoUtils;

/**
 * Implements BiometricCallback so the prompt built in fingerPrintBtnClicked reports its outcome to
 * the callback methods below. The view fields have no access modifier, so they are package-private
 * and LoginActivity_ViewBinding can assign them.
 */
public class LoginActivity extends BaseActivity implements BiometricCallback {

	/**
	 * SDK login button that facebookLoginBtnClicked clicks in code, so the SDK runs its own login
	 * with the permissions set in setupFacebookLogin.
	 */
	LoginButton btnFbLogin;

	TextView btnRegister;

	/**
	 * Holds the part of the phone number after the prefix; onClick adds "09" in front of it before
	 * sending.
	 */
	EditText etPhno;

	EditText etPassword;

	Spinner spLanguages;

	ImageView ivFingerPrint;

	TextView btnSignIn;

	TextView btnSignInNoFingerPrint;

	TextView tvForgotPassword;

	/**
	 * Created in setupFacebookLogin during onCreate; onActivityResult dereferences it for every
	 * result, so it must exist before any activity is started for a result.
	 */
	private CallbackManager callbackManager;
	private GoogleSignInClient googleSignInClient;
	/**
	 * The AppPreferences instance used for every write that marks a user as logged in.
	 */
	private AppPreferences sessionManager;

	/**
	 * False until the Spinner delivers its first onItemSelected, which reports the initial
	 * selection rather than a user choice; that first call only sets this flag.
	 */
	private boolean isSpinnerInitialized;
	private CheckoutViewModel viewModel;
	private BiometricManager biometricPrompt;

	/**
	 * Used by the language switch to relaunch this screen after finishing it.
	 */
	public static Intent newIntent(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);

			// Must be set before any click or biometric callback, because completeLogin and
			// onAuthenticationSuccessful write through it.
			sessionManager = AppPreferences.getInstance(this);

			/******* Fingerprint sensor check ********/
		if (!AppUtils.hasFingerprintSensor(getApplicationContext())) {
			// Without a sensor, the fingerprint icon and its sign-in button are hidden and the
			// plain sign-in button is shown; both sign-in buttons reach the same branch of
			// onClick.
			btnSignInNoFingerPrint.setVisibility(View.VISIBLE);
			ivFingerPrint.setVisibility(View.INVISIBLE);
			btnSignIn.setVisibility(View.INVISIBLE);
		}

		/******* Google login init ********/
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
		// Requests the email scope; googleLoginBtnClicked launches this client's sign-in intent
		// under request code 300.
		googleSignInClient = GoogleSignIn.getClient(this, gso);

		/******* View model ********/
		viewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);

		/******* Fb login init ********/
		setupFacebookLogin();

		/******* Spinner setup ********/
		List<String> items = Arrays.asList(getResources().getStringArray(R.array.languages));
		// Type = type of the data to hold
		// ctx = ctx of the activity
		// layout = layout for the single row
		// objects = List<Type> holding the data
		ArrayAdapter<String> adapter =
			new ArrayAdapter<String>(
				this,
				R.layout.item_spinner,
				items
			);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLanguages.setAdapter(adapter);

		// MM and ZG both map to row 1, so any setting other than English preselects it; this runs
		// before the listener is attached.
		if (AppPreferences.getInstance(getApplicationContext()).getLanguage() != AppPreferences.Language.EN) {
			spLanguages.setSelection(1);
		}

		spLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every selection after the initial one saves the language, applies the locale and
				// restarts the screen.
				if (isSpinnerInitialized) {
					if (position == 0) {
						AppPreferences.getInstance(getApplicationContext()).saveLanguage(AppPreferences.Language.EN);
						AppUtils.setLocale(getApplicationContext(), "en");
					} else if (position == 1) {
						// Myanmar locale: "mm" or "zg" depending on the device check
						if (me.myatminsoe.mdetect.MDetect.INSTANCE.isUnicode()) {
							AppPreferences.getInstance(getApplicationContext()).saveLanguage(AppPreferences.Language.MM);
							AppUtils.setLocale(getApplicationContext(), "mm");
						} else {
							AppPreferences.getInstance(getApplicationContext()).saveLanguage(AppPreferences.Language.ZG);
							AppUtils.setLocale(getApplicationContext(),"zg");
						}
					}
					// Finishing and relaunching rebuilds every view under the new locale; the new
					// instance reads the saved language to preselect the row and again skips its
					// own first callback.
					finish();
					startActivity(LoginActivity.newIntent(getApplicationContext()));
				} else {
					isSpinnerInitialized = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onBiometricAuthenticationNotAvailable() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available), Toast.LENGTH_LONG).show();
	}

	/**
	 * Errors, help hints and failed matches show no toast here.
	 */
	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {

	}

	@Override
	public void onAuthenticationHelp(int errorCode, CharSequence errString) {

	}

	@Override
	public void onBiometricAuthenticationInternalError(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onAuthenticationFailed() {
		
	}

	@Override
	public void onAuthenticationSuccessful() {
		// A recognised finger signs in again the customer who last signed in on this device.
		LoginUser lastUser = sessionManager.getLastLoggedInUser();
		// With no user stored from an earlier sign-in there is no token to reuse, so the user
		// stays on this screen.
		if (lastUser == null) {
			Toast.makeText(getApplicationContext(), getString(R.string.msg_no_fingerprint_user), Toast.LENGTH_LONG).show();
			return;
		}
		// Restores that user's saved token; unlike completeLogin, this path makes no location
		// permission check before opening MainActivity.
		sessionManager.setLoggedIn(true);
		sessionManager.saveLoggedInUser(lastUser);
		sessionManager.saveUserToken(lastUser.getToken());
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_success), Toast.LENGTH_LONG).show();
		startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
		finish();
	}

	@Override
	public void onAuthenticationCancelled() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSdkVersionNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationPermissionNotGranted() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the Facebook SDK first, because its login button starts its own
		// activity with a request code that is not handled below.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

		// 300 is the Google sign-in started by googleLoginBtnClicked; a cancelled or failed
		// sign-in yields a failed Task, which handleGoogleSignIn catches.
		if (requestCode == 300)  {
			handleGoogleSignIn(GoogleSignIn.getSignedInAccountFromIntent(data));
		} else if (requestCode == 400) {
			// 400 covers both PhoneNoInputActivity launches; this screen closes only when the
			// result is OK and carries true under the lbl_login string key, otherwise it stays for
			// another attempt.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle extras = data.getExtras();
				if (extras != null && extras.getBoolean(getString(R.string.lbl_login))) finish();
			}
		}
	}

	/**
	 * Shared handler for register, both sign-in buttons and forgot password; the no-internet
	 * dialog only informs, and the chosen branch runs either way.
	 */
	void onClick(View v) {
		AppUtils.disableTemporarily(v);
		showNoInternetDialog();
		if (v.getId() == R.id.btn_register) {
			startActivity(RegisterActivity.createIntent(getApplicationContext()));
		} else if (v.getId() == R.id.btn_sign_in || v.getId() == R.id.btn_sign_in_no_finger_print) {
			if (validateLoginInputs()) {
				JsonObject params = new JsonObject();
				// The field holds the digits after "09", so entering 123456789 sends 09123456789;
				// the password is sent only after CryptoUtils.encrypt.
				params.addProperty("contact_no", "09" + etPhno.getText().toString());
				params.addProperty("password", CryptoUtils.encrypt(etPassword.getText().toString()));

				performLogin(
					ApiRequestFactory.buildRequestParams(
						getApplicationContext(),
						params
					)
				);
			}
		} else if (v.getId() == R.id.tv_forgot_password) {
			// Forgot password opens PhoneNoInputActivity with no token and mode 2, under the same
			// request code 400 that observeLogin uses with mode 1.
			startActivityForResult(PhoneNoInputActivity.createIntent(getApplicationContext(), null, 2), 400);
		}
	}

	void googleLoginBtnClicked(View v) {
		AppUtils.disableTemporarily(v);
		// The result comes back to onActivityResult under request code 300.
		startActivityForResult(googleSignInClient.getSignInIntent(), 300);
	}

    void facebookLoginBtnClicked(View v) {
		AppUtils.disableTemporarily(v);
		// Delegates to the SDK LoginButton so the callback registered in setupFacebookLogin
		// receives the outcome.
		btnFbLogin.performClick();
	}

	void fingerPrintBtnClicked(View v) {
		AppUtils.disableTemporarily(v);

		// The prompt is built only when checkPhoneStatePermission returns true; its outcome
		// arrives through the BiometricCallback methods, and a match leads to
		// onAuthenticationSuccessful.
		if (checkPhoneStatePermission()) {
			BiometricManager.BiometricBuilder promptBuilder = new BiometricManager.BiometricBuilder(this);

			promptBuilder.setTitle(getString(R.string.biometric_title));
			promptBuilder.setSubtitle(getString(R.string.biometric_subtitle));
			promptBuilder.setNegativeButtonText(getString(R.string.biometric_negative_button_text));
			promptBuilder.setDescription(getString(R.string.biometric_description));

			biometricPrompt = promptBuilder.build();

			// Displays the "log in" prompt.
			biometricPrompt.authenticate(this);
		}
	}

	private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
		try {
			// getResult throws ApiException when sign-in failed or was cancelled; the status code
			// goes to analytics and no request is sent.
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);

			if (account != null) {
				JsonObject params = new JsonObject();

				// Only non-null profile fields are added, so a missing email or photo leaves that
				// key out of the request.
				if (account.getId() != null) params.addProperty("google_id", account.getId());
				if (account.getDisplayName() != null) params.addProperty("name", account.getDisplayName());
				if (account.getPhotoUrl() != null) params.addProperty("photo", account.getPhotoUrl().toString());
				if (account.getEmail() != null) params.addProperty("email", account.getEmail());

				observeLogin(
						ApiRequestFactory.buildRequestParams(
								getApplicationContext(),
								params
						)
				);
			}

		} catch (ApiException e) {
			AppUtils.sendAnalytics("GLoginFailed => signInResult:failed code=" + e.getStatusCode());
		}
	}

	private void requestFacebookProfile(AccessToken accessToken) {
		// The callback runs when the asynchronous Graph request completes and passes the parsed
		// profile to observeLogin, the same path Google sign-in takes.
		GraphRequest request = GraphRequest.newMeRequest(
				accessToken,
				(object, response) -> {
					JsonObject parsedParams = parseFacebookProfile(object);
					observeLogin(
						ApiRequestFactory.buildRequestParams(
							getApplicationContext(),
							parsedParams
						)
					);
				});

		Bundle parameters = new Bundle();
		// picture.width(200) makes the picture arrive under picture.data.url, the path that
		// parseFacebookProfile reads.
		parameters.putString("fields", "id,name,email,birthday,picture.width(200)");
		request.setParameters(parameters);
		request.executeAsync();
	}

	private void observeLogin(JsonElement request) {
		// Posts the social profile to storeCustomer; a null, already handled or unsuccessful
		// response shows a generic error.
		viewModel.storeCustomer(request).observe(this, response -> {
			if (response == null || response.isHandled() || !response.isSucceed()) {
				Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.msg_success), Toast.LENGTH_SHORT).show();
				// The user is saved before the status check. Statuses 1 and 2 store the user
				// without setting the logged-in flag and open PhoneNoInputActivity with the
				// returned token and mode 1. Status 3 completes sign-in. Any other status saves
				// the user but stays on this screen.
				AppPreferences.getInstance(this).saveLoggedInUser(response.getData());
				if (response.getStatus() == 1
						|| response.getStatus() == 2) {
					startActivityForResult(
							PhoneNoInputActivity.createIntent(
									getApplicationContext(),
									response.getData().getToken(),
									1
							),
							400
					);
				} else if (response.getStatus() == 3) {
					completeLogin(response.getData());
				}
			}
		});
	}

	private JsonObject parseFacebookProfile(JSONObject object) {
		String name = null;
		String email = null;
		String photo = null;
		String fbId = null;

		// getString throws at the first missing key, leaving that field and every later one null.
		// With no email granted, name, photo and id are kept and only email stays null; a missing
		// name leaves all four null.
		try {
			name = object.getString("name");
			photo = object.getJSONObject("picture")
					.getJSONObject("data")
					.getString("url");
			fbId = object.getString("id");
			email = object.getString("email");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Gson stores a null value as JSON null, so all five keys are always present.
		JsonObject params = new JsonObject();
		params.addProperty("facebook_id", fbId);
		params.addProperty("name", name);
		params.addProperty("photo", photo);
		params.addProperty("password", "");
		params.addProperty("email", email);

		return params;
	}

	private void performLogin(JsonElement request) {
		// Shown until the first response from viewModel.login, which dismisses it on every
		// outcome.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		viewModel.login(request).observe(this, authResponse -> {
			loadingDialog.dismiss();
			if (authResponse == null || authResponse.isLoggedIn()) {
				Toast.makeText(getApplicationContext(), getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
			} else {
				// A successful response completes sign-in; otherwise the server's message is shown
				// and the user stays on this screen.
				if (authResponse.isSucceed()) {
					completeLogin(authResponse.getData());
				} else {
					Toast.makeText(getApplicationContext(), authResponse.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The flag, user and token are saved before the next screen starts, so that screen can read
	 * them. RequestLocationActivity comes first when coarse location is not granted, and this
	 * screen always finishes so it leaves the back stack.
	 */
	private void completeLogin(LoginUser loginUser) {
		sessionManager.setLoggedIn(true);
		sessionManager.saveLoggedInUser(loginUser);
		sessionManager.saveUserToken(loginUser.getToken());
		if (isCoarseLocationNotGranted()) startActivity(RequestLocationActivity.createIntent(getApplicationContext()));
		else startActivity(MainActivity.createIntent(getApplicationContext(), 0, 0));
		finish();
	}

	private boolean validateLoginInputs() {
		// Checks both fields before returning, so each empty field shows its error at once instead
		// of stopping at the first.
		boolean isValidated = true;

		if (TextUtils.isEmpty(etPhno.getText())) {
			etPhno.setError(getString(R.string.lbl_fill_data));
			isValidated = false;
		}

		if (TextUtils.isEmpty(etPassword.getText())) {
			etPassword.setError(getString(R.string.lbl_fill_data));
			isValidated = false;
		}

		return isValidated;
	}

	private void showNoInternetDialog() {
		// Shows only when isNetworkAvailable is false; the OK button just dismisses the dialog.
		if (!isNetworkAvailable()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
			builder.setMessage(getResources().getString(R.string.msg_no_internet_connection)).setPositiveButton(getString(R.string.lbl_ok), null).show();
		}
	}

	private void setupFacebookLogin() {
		// These permissions decide which fields the Graph request in requestFacebookProfile can
		// return; without email permission the email key is absent and parseFacebookProfile leaves
		// it null.
		btnFbLogin.setPermissions(Arrays.asList("email", "public_profile"));
		callbackManager = CallbackManager.Factory.create();
		btnFbLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			// A cancelled Facebook login shows nothing, an error shows the exception text, and
			// success continues to the Graph profile request.
			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
				Toast.makeText(getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(LoginResult loginResult) {
				requestFacebookProfile(loginResult.getAccessToken());
			}
		});
	}
}
