package com.tordatia.aotapp.data.user;

/**
 * Account data of the logged-in user.
 */
public class UserCache {
    private UserInfo info;

    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }
}
