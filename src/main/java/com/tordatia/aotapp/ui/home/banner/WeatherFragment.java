/*
 * Shows the current weather for the selected home's city: temperature in the user's unit,
 * description, wind, humidity and a matching OpenWeatherMap icon. refreshWeather sends the city
 * part of a dotted string to HomePresenter, and the answer arrives in the HomePresenter.View
 * callback, which caches the WeatherInfo and fills the views. onResume re-reads the unit and
 * redraws the cached temperature. Tapping the city opens city selection for the home chosen in
 * HomeFragment.
 */
package com.tordatia.aotapp.ui.home.banner;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.user.WeatherInfo;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseIotFragment;
import com.tordatia.aotapp.ui.home.HomeFragment;
import com.tordatia.aotapp.ui.home.HomePresenter;
import com.tordatia.aotapp.ui.mime.UserPresenter;
import com.tordatia.aotapp.uni.IotUniJumpManager;

public class WeatherFragment extends BaseIotFragment {
    @BindView(R.id.tv_temp_unit)
    TextView tv_temp_unit;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_windSpeed)
    TextView tv_windSpeed;
    @BindView(R.id.tv_humidity)
    TextView tv_humidity;
    @BindView(R.id.imgv_pic)
    SimpleDraweeView draweeView;

    UserPresenter userPresenter =new UserPresenter(null);
    private String cityName;
    WeatherInfo weatherInfo;
    HomeFragment homeFragment;

    /**
     * Receives the presenter's result. The result is cached even when null, and a null result
     * leaves the earlier texts on screen.
     */
    HomePresenter.View view = new HomePresenter.View() {
        @Override
        public void onWeatherInfo(WeatherInfo weather) {
            weatherInfo=weather;
            if(weather==null){
                return;
            }
            showTemp();
            String description = weather.getWeather();
            tv_weather.setText(description);
            Integer windSpeed = weather.getWindSpeed();
            tv_windSpeed.setText(windSpeed+"scale");
            double humidity = weather.getHumidity();
            tv_humidity.setText(humidity+"%");


            // getUri derives the icon URL from the description; the failure image covers loading
            // errors, and ratio 1 keeps the icon square.
            Uri uri = Uri.parse(getUri(description));
            draweeView.setImageURI(uri);
            draweeView.getHierarchy().setFailureImage(R.mipmap.ic_image_fail);
            draweeView.setAspectRatio(1f);
        }
    };


    public static   WeatherFragment newInstance(HomeFragment homeFragment){
        WeatherFragment fragment=new WeatherFragment();
        fragment.homeFragment=homeFragment;
        fragment.setArguments(new Bundle());
        return fragment;
    }
    /**
     * Field initializers run top to bottom, so view above is already set when it is passed here;
     * placed above it, the presenter would receive null.
     */
    HomePresenter homePresenter=new HomePresenter(view);
    @Override
    public int getLayout() {
        return R.layout.fragment_weather;
    }

    @Override
    public void onResume() {
        super.onResume();
        //取出温度单位
        String tempUnit = userPresenter.getTempUnit();//1摄氏  2华氏
        tv_temp_unit.setText(tempUnit.equals("1")?baseActivity.getString(R.string.set_temp_unit_sheshi):baseActivity.getString(R.string.set_temp_unit_huashi));
        if(weatherInfo!=null){
            showTemp();
        }
    }

    @Override
    public void initParam() {

        // Replays a city given to refreshWeather before the views were ready; that call stored the
        // city but sent no request.
        refreshWeather(cityName);
    }

    @OnClick({R.id.tv_city})
    public void onViewClick(View view){
        int id=view.getId();
        if(id==R.id.tv_city){
            //跳转主页 城市选择
            HomePresenter.HomeInfo  choseHomeInfo = homeFragment.getChoseHomeInfo();
            IotUniJumpManager.jumpHomeCityChange((BaseIotActivity) baseActivity,choseHomeInfo.getId());
            homeFragment.setRefreshFlag(true);
        }
    }

    /**
     * Stores the city first so initParam can retry it, then sends nothing while the city is empty
     * or the UI is not initialized. Only a string with exactly one dot is used: "A.B" requests and
     * shows B, while "A" or "A.B.C" does nothing.
     */
    public void refreshWeather(String city){
        this.cityName=city;
        if(StringUtils.isEmpty(city)){
            return;
        }
        if(!isInitUi){
            return;
        }
        String[] split = city.split("\\.");

        if(split.length==2){
            homePresenter.getWeather(split[1]);
            tv_city.setText(split[1]);
        }
    }


    /**
     * Needs weatherInfo already set. With unit value "1" the stored value is shown as is;
     * otherwise integer arithmetic converts it, so 20 gives 20*9/5+32 = 68, and -1 gives -9/5 = -1
     * and then 31, because division truncates toward zero.
     */
    public void showTemp(){
        Integer temp = weatherInfo.getTemperature();
        //摄氏和华氏切换
        String tempUnit = userPresenter.getTempUnit();//1摄氏  2华氏
        if(tempUnit.equals("1")){
            tv_temp.setText(temp.toString());
        }else {
            //1摄氏  2华氏
            int fahrenheit = temp *9/5+32;
            tv_temp.setText(""+fahrenheit);
        }

    }

    private String getUri(String description){
        String iconCode="01";

        switch (description){
            case "clear sky":
                iconCode="01";
                break;
            case "few clouds":
                iconCode="02";
                break;
            case "scattered clouds":
                iconCode="03";
                break;
            case "broken clouds":
            case "overcast clouds":
                iconCode="04";
                break;
            case "shower rain":
                iconCode="05";
                break;
            case "rain":
                iconCode="06";
                break;
            case "thunderstorm":
                iconCode="07";
                break;
            case "snow":
                iconCode="08";
                break;
            case "mist":
                iconCode="09";
                break;
            default:
                iconCode="01";
                break;
        }
        return String.format("https://openweathermap.org/img/wn/%sd@2x.png",iconCode);
    }

}
