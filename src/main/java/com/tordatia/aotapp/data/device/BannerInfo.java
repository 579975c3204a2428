/*
 * Holds one banner's image address and the web page a tap opens. Both are plain strings with no
 * checks, and the annotations only describe the fields for the API model.
 */
package com.tordatia.aotapp.data.device;

import com.tordatia.aotapp.config.annotations.ApiModelProperty;

/**
 * A banner: its picture and the web page it opens.
 */
public class BannerInfo {
    /**
     * Both fields start as null and stay null until their setters run.
     */
    @ApiModelProperty("图片地址")
    private String bannerPic;
    @ApiModelProperty("点击打开的网页")
    private String bannerUrl;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
