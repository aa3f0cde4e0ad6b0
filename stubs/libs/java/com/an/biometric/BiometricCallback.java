// Stand-in for BiometricCallback of the biometric-auth helper (com.an.biometric) - stand-in: not the library's code.
package com.an.biometric;

public interface BiometricCallback {

    /** Fingerprint hardware is there but no fingerprint is enrolled. */
    void onBiometricAuthenticationNotAvailable();

    /** The user pressed the negative button: authentication cancelled. */
    void onAuthenticationCancelled();

    /** A fingerprint was recognised. */
    void onAuthenticationSuccessful();

    /** The USE_FINGERPRINT permission is not granted. */
    void onBiometricAuthenticationPermissionNotGranted();

    /** The device has no fingerprint hardware. */
    void onBiometricAuthenticationNotSupported();

    /** A finger was read but not recognised (the prompt stays open). */
    void onAuthenticationFailed();

    /** The Android version is older than 6.0 (API 23). */
    void onSdkVersionNotSupported();

    /** Something inside the helper failed before the sensor could be used. */
    void onBiometricAuthenticationInternalError(String message);

    /** The sensor reported an unrecoverable error (the prompt closes). */
    void onAuthenticationError(int errorCode, CharSequence errString);

    /** The sensor asks the user for something, e.g. "move finger slower". */
    void onAuthenticationHelp(int helpCode, CharSequence helpString);
}
