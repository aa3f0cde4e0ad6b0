/*
 * Connects CompanyInformationActivity to its layout: it looks up the toolbar, logo, rating bar,
 * two text views and map view and stores them in the activity's fields. It also sets click
 * listeners so a logo tap calls ivCompanyLogoClicked and a tap on the map container calls
 * mapViewClicked. unbind undoes this, clearing the fields and listeners.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import sg.com.brivazo.buyer.R;

public class CompanyInformationActivity_ViewBinding implements Unbinder {
  private CompanyInformationActivity target;

  private View viewIvCompanyLogo;
  private View viewFlMapContainer;

  public CompanyInformationActivity_ViewBinding(final CompanyInformationActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing from the layout or has another view type,
    // naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo' and method 'ivCompanyLogoClicked'");
    target.ivCompanyLogo = Utils.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    viewIvCompanyLogo = view;
    // The debouncing listener drops clicks that come right after one it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCompanyLogoClicked(v);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_company_details, "field 'ratingBar'", RatingBar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tv_company_details, "field 'tvCompanyDetails'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The container has no field; it is looked up only to carry the click that opens the coverage
    // screen.
    view = Utils.findRequiredView(source, R.id.fl_map_container, "method 'mapViewClicked'");
    viewFlMapContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapViewClicked();
      }
    });
  }

    @Override
    public void unbind() {
        CompanyInformationActivity target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivCompanyLogo = null;
        target.ratingBar = null;
        target.tvCompanyName = null;
        target.tvCompanyDetails = null;
        target.mapView = null;

        // Listeners are removed so the views stop calling back into the activity.
        viewIvCompanyLogo.setOnClickListener(null);
        viewIvCompanyLogo = null;
        viewFlMapContainer.setOnClickListener(null);
        viewFlMapContainer = null;
    }
}
