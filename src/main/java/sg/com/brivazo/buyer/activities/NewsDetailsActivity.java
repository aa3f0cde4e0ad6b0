/*
 * Shows a single company news item passed in the intent as a serializable CompanyNews under
 * IE_KEY_NEWS. onCreate reads it from the extras. bindNews fills the name, date and description,
 * then loads the logo and up to two news images with Glide, all sharing one placeholder. The two
 * click handlers each open the matching image in PictureViewActivity.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.CompanyNews;
import sg.com.brivazo.buyer.utils.AppUtils;

public class NewsDetailsActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvDate;
    TextView tvCompanyName;
    ImageView ivCompanyLogo;
    TextView etvBriefName;
    ImageView ivNewsImage;
    ImageView ivNews2;
    private CompanyNews news;

    /**
     * The key must match the one onCreate reads with getSerializable.
     */
    public static Intent createIntent(Context context, CompanyNews news) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("IE_KEY_NEWS", news);
        return intent;
    }

    private void bindNews() {
        tvCompanyName.setText(news.getCompanyName());
        tvDate.setText(news.getDate());
        etvBriefName.setText(news.getNewsDescription());

        RequestOptions options = new RequestOptions().placeholder(R.drawable.baseline_image_black_24);
        Glide.with(ivCompanyLogo.getContext())
                .load(news.getCompanyLogo())
                .apply(options)
                .into(ivCompanyLogo);

        // A null image hides its view with GONE, so the view takes no space in the layout; the
        // second image is handled the same way.
        if (news.getImage1() != null) {
            ivNewsImage.setVisibility(View.VISIBLE);
            Glide.with(ivNewsImage.getContext())
                    .load(news.getImage1())
                    .apply(options)
                    .into(ivNewsImage);
        } else {
            ivNewsImage.setVisibility(View.GONE);
        }
        if (news.getImage2() != null) {
            ivNews2.setVisibility(View.VISIBLE);
            Glide.with(ivNews2.getContext())
                    .load(news.getImage2())
                    .apply(options)
                    .into(ivNews2);
        } else {
            ivNews2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            news = (CompanyNews) extras.getSerializable("IE_KEY_NEWS");
        }
        bindNews();
    }

    /**
     * The toolbar's up arrow acts like the back key; any other item goes to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each handler opens the image shown in its own view: image2 here and image1 below.
     */
    void ivNews2Clicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(PictureViewActivity.createIntent(getApplicationContext(), news.getImage2()));
    }

    void ivNewsClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(PictureViewActivity.createIntent(getApplicationContext(), news.getImage1()));
    }
}
