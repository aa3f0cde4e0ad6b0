/*
 * Stores the signed-in session in a private preferences file: the login flag, the user as Gson
 * JSON, the user token, an auth token, the device-registered flag, the language and an encoding
 * mode. One instance is shared and reads and writes through SharedPreferences; every write uses
 * commit, so it is on disk before the method returns. The update methods read the stored user,
 * change one field and write it back, so they need a user saved first. logout runs in a fixed
 * order: copy the user aside, then clear the flags, the user and the tokens.
 */
package sg.com.brivazo.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import sg.com.brivazo.buyer.model.LoginUser;

public class AppPreferences {

    private SharedPreferences preferences;
    private static AppPreferences instance;

    private AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("main_preference", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the file, and later contexts are ignored.
     */
    public static AppPreferences getInstance(Context context) {

        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * The user is read before saveLoggedInUser(null) below, because afterwards nothing would be
     * left to copy.
     */
    public void logout() {

        // The customer stays kept under its own key, for a fingerprint sign-in (getLastLoggedInUser).
        LoginUser loginUser = getLoggedInUser();
        if (loginUser != null) {
            getEditor().putString("last_logged_in_user_obj", ApiRequestFactory.getGson().toJson(loginUser)).commit();
        }
        setLoggedIn(false);
        // Gson writes null as the text "null", which getLoggedInUser turns back into null, so
        // after logout it returns null as if the key were absent.
        saveLoggedInUser(null);
        setDeviceRegistered(false);
        // The session's tokens go with it, so no later request carries them.
        getEditor().remove("userToken").remove("PREFERENCE_KEY_EPC_AUTH_TOKEN").commit();
    }

    public void saveEncodingMode(int encodingMode) {

        SharedPreferences.Editor editor = getEditor();
        editor.putInt("b3e395d9d55c17c1c88d26bea5e79a1b", encodingMode);
        editor.commit();
    }

    public void saveAuthToken(String value) {

        SharedPreferences.Editor editor = getEditor();
        editor.putString("PREFERENCE_KEY_EPC_AUTH_TOKEN", value);
        editor.commit();
    }

    public void saveLoggedInUser(LoginUser loginUser) {

        SharedPreferences.Editor editor = getEditor();
        editor.putString("logged_in_user_obj", ApiRequestFactory.getGson().toJson(loginUser));
        editor.commit();
    }

    public void saveLanguage(Language language) {

        if (language == null) {
            return;
        }

        SharedPreferences.Editor editor = getEditor();
        editor.putString("6f02554975c9e9daedda6d491cb82122", language.toString());
        editor.commit();
    }

    public void setDeviceRegistered(boolean registered) {

        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("47C7F96C6B7AADA5", registered);
        editor.commit();
    }

    public String getAuthToken() {

        return preferences.getString("PREFERENCE_KEY_EPC_AUTH_TOKEN", null);
    }

    /**
     * With no stored user, getLoggedInUser returns null and the setter call throws
     * NullPointerException; the same holds for the other update methods and for saveUserToken.
     */
    public void updateUserType(int type) {

        LoginUser loginUser = getLoggedInUser();
        loginUser.setType(type);
        saveLoggedInUser(loginUser);
    }

    public void updateUserEmail(String email) {

        LoginUser loginUser = getLoggedInUser();
        loginUser.setEmail(email);
        saveLoggedInUser(loginUser);
    }

    public void setLoggedIn(boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("userLoginStatus", value);
        editor.commit();
    }

    public Language getLanguage() {

        String str = preferences.getString("6f02554975c9e9daedda6d491cb82122", null);

        if (str == null) {
            return Language.EN;
        }
        // The name is stored through the enum's toString, which here is its name, so valueOf reads
        // it back; a stored value matching no constant makes valueOf throw
        // IllegalArgumentException.
        return Language.valueOf(str);
    }

    public void updateUserName(String name) {

        LoginUser loginUser = getLoggedInUser();
        loginUser.setName(name);
        saveLoggedInUser(loginUser);
    }

    public LoginUser getLoggedInUser() {

        String str = preferences.getString("logged_in_user_obj", null);
        if (str != null) {
            return new Gson().fromJson(str, LoginUser.class);
        }
        return null;
    }

    /** The customer who was signed in at the last logout, with its session token; null if none. */
    public LoginUser getLastLoggedInUser() {

        String str = preferences.getString("last_logged_in_user_obj", null);
        if (str != null) {
            return new Gson().fromJson(str, LoginUser.class);
        }
        return null;
    }

    public void updateUserPhone(String phone) {

        LoginUser loginUser = getLoggedInUser();
        loginUser.setPhone(phone);
        saveLoggedInUser(loginUser);
    }

    public String getUserToken() {

        return preferences.getString("userToken", null);
    }

    public void updateUserPhoto(String photo) {

        LoginUser loginUser = getLoggedInUser();
        loginUser.setPhoto(photo);
        saveLoggedInUser(loginUser);
    }

    /**
     * Reads false until a token registration succeeds, and logout sets it back to false.
     */
    public boolean isDeviceRegistered() {

        return preferences.getBoolean("47C7F96C6B7AADA5", false);
    }

    public boolean isLoggedIn() {

        return preferences.getBoolean("userLoginStatus", false);
    }

    /**
     * Writes the token in two places: inside the stored user, and under "userToken", which
     * getUserToken and every request envelope read.
     */
    public void saveUserToken(String userToken) {

        LoginUser loginUser = getLoggedInUser();
        loginUser.setToken(userToken);
        saveLoggedInUser(loginUser);

        SharedPreferences.Editor editor = getEditor();
        editor.putString("userToken", userToken);
        editor.commit();
    }

    public enum Language {

        MM, ZG, EN
    }
}
