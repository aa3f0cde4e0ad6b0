// Stand-in for BiometricManager of the biometric-auth helper (com.an.biometric) - stand-in: not the library's code.
// Hands on to the framework's FingerprintManager and shows a plain dialog while it listens.
package com.an.biometric;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class BiometricManager {

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;

    private AlertDialog dialog;

    private BiometricManager(BiometricBuilder builder) {
        context = builder.context;
        title = builder.title;
        subtitle = builder.subtitle;
        description = builder.description;
        negativeButtonText = builder.negativeButtonText;
    }

    /** Authenticate: checks the device, then listens for a finger and reports to the callback. */
    public void authenticate(BiometricCallback callback) {
        if (Build.VERSION.SDK_INT < 23) {
            callback.onSdkVersionNotSupported();
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.onBiometricAuthenticationPermissionNotGranted();
            return;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onBiometricAuthenticationNotSupported();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onBiometricAuthenticationNotAvailable();
            return;
        }
        listen(manager, callback);
    }

    private void listen(FingerprintManager manager, final BiometricCallback callback) {
        final CancellationSignal signal = new CancellationSignal();
        showDialog(signal, callback);
        try {
            // The CryptoObject passed here is null, so a recognised finger is tied to no key. The
            // library builds a keystore key and cipher for this call, and from Android 9 it shows
            // the system BiometricPrompt instead of this plain dialog.
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    dismissDialog();
                    callback.onAuthenticationSuccessful();
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (signal.isCanceled()) {
                        return; // the user's cancel was already reported
                    }
                    dismissDialog();
                    callback.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    callback.onAuthenticationHelp(helpCode, helpString);
                }
            }, null);
        } catch (RuntimeException ex) {
            dismissDialog();
            callback.onBiometricAuthenticationInternalError(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    private void showDialog(final CancellationSignal signal, final BiometricCallback callback) {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad / 2, pad, 0);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        body.addView(subtitleView);
        body.addView(descriptionView);

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(body)
                .setCancelable(false)
                .setNegativeButton(negativeButtonText, (d, which) -> {
                    signal.cancel();
                    callback.onAuthenticationCancelled();
                })
                .create();
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static class BiometricBuilder {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
