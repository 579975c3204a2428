/*
 * Shows one banner image and opens the banner's web link when it is tapped. newInstance hands the
 * BannerInfo over in a field, initParam loads its picture into the drawee view, and the click
 * handler passes its URL to IotUniJumpManager.
 */
package com.tordatia.aotapp.ui.home.banner;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordatia.aotapp.R;
import com.tordatia.aotapp.data.device.BannerInfo;
import com.tordatia.aotapp.ui.BaseIotActivity;
import com.tordatia.aotapp.ui.BaseIotFragment;
import com.tordatia.aotapp.uni.IotUniJumpManager;

public class BannerFragment extends BaseIotFragment {

    @BindView(R.id.imgv_pic)
    SimpleDraweeView draweeView;
    BannerInfo bannerInfo;

    public static BannerFragment newInstance(BannerInfo bannerInfo){
        BannerFragment fragment=new BannerFragment();
        // The arguments Bundle stays empty, so the banner travels only in the field set below;
        // initParam therefore skips the image when that field is null.
        fragment.setArguments(new Bundle());
        fragment.bannerInfo=bannerInfo;
        return  fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_banner;
    }

    @Override
    public void initParam() {
        if(bannerInfo!=null){
            draweeView.setImageURI(bannerInfo.getBannerPic());
        }
    }


    @OnClick({R.id.view_banner})
    public void onViewClick(View view){
        int id=view.getId();
        if(id==R.id.view_banner){
            //跳转网页
            IotUniJumpManager.jumpWeb((BaseIotActivity) baseActivity,bannerInfo.getBannerUrl());
        }
    }
}
