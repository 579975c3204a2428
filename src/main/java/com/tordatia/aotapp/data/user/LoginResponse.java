package com.tordatia.aotapp.data.user;

/**
 * The token a login returns; expiresTime is the expiry in ms, worked out on the phone.
 */
public class LoginResponse {
    private String access_token;
    /**
     * Seconds.
     */
    private Integer expires_in;
    private long expiresTime;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
