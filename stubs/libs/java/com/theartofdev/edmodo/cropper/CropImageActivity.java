// Stand-in for CropImageActivity of Android-Image-Cropper (com.theartofdev.edmodo.cropper) - stand-in: not the library's code.
// Shows the source image with the crop area outlined and a "Crop" button. The crop is centred on
// the image (the aspect ratio when fixed, else the whole image), scaled to fit the requested size,
// written as a JPEG into the cache dir and returned with RESULT_OK. The app's manifest declares it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap source;
    private Rect cropRect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Crop image");
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        source = uri != null ? load(uri) : null;
        if (source == null) {
            Toast.makeText(this, "Cannot open the image", Toast.LENGTH_SHORT).show();
            // The library reports a failure with result code 204 and the error in its result;
            // here, and on a failed save below, it is RESULT_CANCELED with no error.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropRect = centredCrop(source.getWidth(), source.getHeight(),
                intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);

        PreviewView preview = new PreviewView(this, cropRect,
                CropImageView.Guidelines.ON.name().equals(guidelines));
        preview.setImageBitmap(source);
        Button crop = new Button(this);
        crop.setText("Crop");
        // The crop area cannot be moved or resized here, unlike the library's, which the user
        // drags.
        crop.setOnClickListener(v -> cropAndFinish());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(crop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void cropAndFinish() {
        Intent intent = getIntent();
        Bitmap cropped = Bitmap.createBitmap(source, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        int reqWidth = intent.getIntExtra(CropImage.EXTRA_REQ_WIDTH, 0);
        int reqHeight = intent.getIntExtra(CropImage.EXTRA_REQ_HEIGHT, 0);
        if (reqWidth > 0 && reqHeight > 0) {
            // This scales up as well as down, while the library's setRequestedSize by default only
            // shrinks images larger than the size.
            float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
            int width = Math.max(1, Math.round(cropped.getWidth() * scale));
            int height = Math.max(1, Math.round(cropped.getHeight() * scale));
            cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
        }
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            Toast.makeText(this, "Cannot save the image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_SOURCE, (Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE));
        result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(out));
        setResult(RESULT_OK, result);
        finish();
    }

    /** Decodes the image, halving it while it stays at least twice the requested size. */
    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int reqWidth = Math.max(1, getIntent().getIntExtra(CropImage.EXTRA_REQ_WIDTH, 2048));
            int reqHeight = Math.max(1, getIntent().getIntExtra(CropImage.EXTRA_REQ_HEIGHT, 2048));
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= reqWidth * 2 && bounds.outHeight / (sample * 2) >= reqHeight * 2) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // No EXIF orientation is applied, so rotated photos load as stored; the library
                // rotates them by their EXIF tag.
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The largest rectangle of the aspect ratio centred in width x height (the whole image when not fixed). */
    static Rect centredCrop(int width, int height, boolean fixAspect, int aspectX, int aspectY) {
        if (!fixAspect || aspectX <= 0 || aspectY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /** The image, fitted to the view, with the crop area outlined (and split in thirds when guidelines are on). */
    private static class PreviewView extends ImageView {

        private final Rect crop;
        private final boolean guidelines;
        private final Paint paint = new Paint();

        PreviewView(Context context, Rect crop, boolean guidelines) {
            super(context);
            this.crop = crop;
            this.guidelines = guidelines;
            setScaleType(ScaleType.FIT_CENTER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(3f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF area = new RectF(crop);
            getImageMatrix().mapRect(area);
            area.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(area, paint);
            if (guidelines) {
                for (int i = 1; i < 3; i++) {
                    float x = area.left + area.width() * i / 3f;
                    float y = area.top + area.height() * i / 3f;
                    canvas.drawLine(x, area.top, x, area.bottom, paint);
                    canvas.drawLine(area.left, y, area.right, y, paint);
                }
            }
        }
    }
}
