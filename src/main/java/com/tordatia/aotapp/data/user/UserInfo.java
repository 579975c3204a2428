/*
 * Holds the user's name, avatar address, city and country. The country is kept both as its raw
 * JSON string and as a parsed CountryInfo.
 */
package com.tordatia.aotapp.data.user;

import com.tordatia.aotapp.data.CountryInfo;

/**
 * Profile of the user.
 */
public class UserInfo {
    private String name;
    private String avatarUrl;
    private String city;
    /**
     * The country as a JSON string; UserRepository parses it into countryInfo.
     */
    private String country;
    /**
     * Set separately from country. Nothing here keeps the two in step, so either may be null while
     * the other is set.
     */
    private CountryInfo countryInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }
}
