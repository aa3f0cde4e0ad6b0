/*
 * Opens as its own screen from createIntent, reads the URL extra in onCreate and has Glide load it
 * into an AdjustableImageView, which then sizes itself to the picture's aspect ratio;
 * ivCloseClicked ends the screen.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.utils.AdjustableImageView;

/**
 * Shows one picture, given by its URL, full screen.
 */
public class PictureViewActivity extends BaseActivity {

    /**
     * The key that createIntent writes and onCreate reads; a missing extra passes a null URL to
     * load.
     */
    private static final String KEY_IMAGE_URL = "IE_KEY_IMAGE_URL";

    AdjustableImageView adjustableImageView;

    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, PictureViewActivity.class);
        intent.putExtra(KEY_IMAGE_URL, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        ButterKnife.bind(this, this);

        Glide.with(this)
                .load(getIntent().getStringExtra(KEY_IMAGE_URL))
                .apply(getImageOptions())
                .into(adjustableImageView);
    }

    void ivCloseClicked() {
        finish();
    }
}
