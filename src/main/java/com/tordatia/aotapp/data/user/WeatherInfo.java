package com.tordatia.aotapp.data.user;

/**
 * Weather of a city: a description such as "clear sky", the temperature in degrees Celsius and
 * the humidity in percent.
 */
public class WeatherInfo {
    private String weather;
    private Integer temperature;
    private Integer humidity;
    private Integer windSpeed;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Integer getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Integer windSpeed) {
        this.windSpeed = windSpeed;
    }
}
