/*
 * Holds a user's push-notification settings. Three notification switches default to on, the two
 * do-not-disturb bounds stay null until set, and the push id defaults to the text "none" instead
 * of null.
 */
package com.tordatia.aotapp.data.user;

/**
 *  用户消息推送设置
 */
public class UserPushSetInfo {

    /**
     * 商城消息通知
     */
    private boolean shopMsg = true;

    /**
     * 夜间免打扰 (开始)
     */
    private Integer noticeDayStartMin;
    /**
     * 夜间免打扰 (结束)
     */
    private Integer noticeDayEndMin;

    /**
     * 主页通知
     */
    private boolean homeNotice = true;

    /**
     * 公共消息通知
     */
    private boolean commonNotice = true;

    /**
     * 极光推送ID
     */
    private String jiguangPushId = "none";

    /**
     * True unless explicitly switched off, since the field starts as true.
     */
    public boolean isShopMsg() {
        return shopMsg;
    }

    public void setShopMsg(boolean shopMsg) {
        this.shopMsg = shopMsg;
    }

    /**
     * Returns null when no start was ever set, so callers must check it before unboxing.
     */
    public Integer getNoticeDayStartMin() {
        return noticeDayStartMin;
    }

    public void setNoticeDayStartMin(Integer noticeDayStartMin) {
        this.noticeDayStartMin = noticeDayStartMin;
    }

    /**
     * Like the start value, null until set; the class never checks it against the start.
     */
    public Integer getNoticeDayEndMin() {
        return noticeDayEndMin;
    }

    public void setNoticeDayEndMin(Integer noticeDayEndMin) {
        this.noticeDayEndMin = noticeDayEndMin;
    }

    public boolean isHomeNotice() {
        return homeNotice;
    }

    public void setHomeNotice(boolean homeNotice) {
        this.homeNotice = homeNotice;
    }

    public boolean isCommonNotice() {
        return commonNotice;
    }

    public void setCommonNotice(boolean commonNotice) {
        this.commonNotice = commonNotice;
    }

    /**
     * Returns "none" until a real id is stored, never null unless null is set explicitly.
     */
    public String getJiguangPushId() {
        return jiguangPushId;
    }

    public void setJiguangPushId(String jiguangPushId) {
        this.jiguangPushId = jiguangPushId;
    }
}
