// Stand-in for BiometricManager of the biometric-auth helper (com.an.biometric, obfuscated as c.a.a.d_2) - stand-in: not the library's code.
// Hands on to the framework's FingerprintManager and shows a plain dialog while it listens.
package c.a.a;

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
public class d_2 {

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;

    private AlertDialog dialog;

    private d_2(b_2 builder) {
        context = builder.context;
        title = builder.title;
        subtitle = builder.subtitle;
        description = builder.description;
        negativeButtonText = builder.negativeButtonText;
    }

    /** Authenticate: checks the device, then listens for a finger and reports to the callback. */
    public void b(a_2 callback) {
        if (Build.VERSION.SDK_INT < 23) {
            callback.g();
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            callback.d();
            return;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.e();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.a();
            return;
        }
        listen(manager, callback);
    }

    private void listen(FingerprintManager manager, final a_2 callback) {
        final CancellationSignal signal = new CancellationSignal();
        showDialog(signal, callback);
        try {
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    dismissDialog();
                    callback.c();
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.f();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (signal.isCanceled()) {
                        return; // the user's cancel was already reported
                    }
                    dismissDialog();
                    callback.a(errorCode, errString);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    callback.b(helpCode, helpString);
                }
            }, null);
        } catch (RuntimeException ex) {
            dismissDialog();
            callback.a(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    private void showDialog(final CancellationSignal signal, final a_2 callback) {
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
                    callback.b();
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

    /** BiometricBuilder: d = title, c = subtitle, b = negative button text, a(String) = description, a() = build. */
    public static class b_2 {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public b_2(Context context) {
            this.context = context;
        }

        public b_2 d(String title) {
            this.title = title;
            return this;
        }

        public b_2 c(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public b_2 b(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public b_2 a(String description) {
            this.description = description;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
