// Stand-in for BiometricCallback of the biometric-auth helper (com.an.biometric, obfuscated as c.a.a.a_2) - stand-in: not the library's code.
package c.a.a;

public interface a_2 {

    /** Fingerprint hardware is there but no fingerprint is enrolled. */
    void a();

    /** The user pressed the negative button: authentication cancelled. */
    void b();

    /** A fingerprint was recognised. */
    void c();

    /** The USE_FINGERPRINT permission is not granted. */
    void d();

    /** The device has no fingerprint hardware. */
    void e();

    /** A finger was read but not recognised (the prompt stays open). */
    void f();

    /** The Android version is older than 6.0 (API 23). */
    void g();

    /** Something inside the helper failed before the sensor could be used. */
    void a(String message);

    /** The sensor reported an unrecoverable error (the prompt closes). */
    void a(int errorCode, CharSequence errString);

    /** The sensor asks the user for something, e.g. "move finger slower". */
    void b(int helpCode, CharSequence helpString);
}
