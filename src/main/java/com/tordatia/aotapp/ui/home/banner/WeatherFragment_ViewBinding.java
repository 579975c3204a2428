/*
 * Connects WeatherFragment to its inflated layout. Each text view and the icon view is looked up
 * by id and assigned to the fragment's field, and clicks on the city label go to onViewClick.
 * unbind clears every field and the click listener, and it can run only once.
 */
package com.tordatia.aotapp.ui.home.banner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;

public class WeatherFragment_ViewBinding implements Unbinder {
  private WeatherFragment target;

  private View viewTvCity;

  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    View view;
    target.tv_temp_unit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tv_temp_unit'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    // The city label is both a field and a click source, so it is looked up once and then cast to
    // TextView; if it is missing, the error message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Kept so unbind can remove the listener after the fragment's fields are cleared.
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_windSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'tv_windSpeed'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.imgv_pic, "field 'draweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    WeatherFragment target = this.target;
    // An earlier unbind leaves target null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_temp_unit = null;
    target.tv_temp = null;
    target.tv_city = null;
    target.tv_weather = null;
    target.tv_windSpeed = null;
    target.tv_humidity = null;
    target.draweeView = null;

    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
