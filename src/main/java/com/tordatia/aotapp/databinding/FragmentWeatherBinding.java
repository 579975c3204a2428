/*
 * Inflates the fragment_weather layout and binds an image view plus six text views under a
 * LinearLayout root. The inflate overloads create the tree and forward its root to bind. bind
 * checks every id in order and builds the binding only when all seven views are found. Otherwise
 * it throws a NullPointerException naming the first view that was not found.
 */
package com.tordatia.aotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgvPic;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempUnit;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWindSpeed;

  /**
   * Called only by bind with views that were all found, so every field is non-null.
   */
  private FragmentWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgvPic, @NonNull TextView tvCity, @NonNull TextView tvHumidity,
      @NonNull TextView tvTemp, @NonNull TextView tvTempUnit, @NonNull TextView tvWeather,
      @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.imgvPic = imgvPic;
    this.tvCity = tvCity;
    this.tvHumidity = tvHumidity;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.tvWeather = tvWeather;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent. The parent's layout
    // parameters are still applied.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The order runs from imgv_pic to tv_windSpeed. If tv_temp and tv_temp_unit were both absent,
    // the message would name tv_temp, because id is reassigned before each lookup.
    missingId: {
      id = R.id.imgv_pic;
      SimpleDraweeView imgvPic = ViewBindings.findChildViewById(rootView, id);
      if (imgvPic == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_windSpeed;
      TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentWeatherBinding((LinearLayout) rootView, imgvPic, tvCity, tvHumidity,
          tvTemp, tvTempUnit, tvWeather, tvWindSpeed);
    }
    // Runs only after a break. It resolves id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
