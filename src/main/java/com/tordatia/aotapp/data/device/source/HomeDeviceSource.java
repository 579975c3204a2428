/*
 * Declares the asynchronous home and device operations that HomeDeviceRepository implements. Every
 * method except getLocalShareDevices returns its result through a CommonCallback rather than a
 * return value.
 */
package com.tordatia.aotapp.data.device.source;

import com.brametix.sdyu_lib.http.callback.Callback;
import com.brametix.sdyu_lib.http.callback.Callback.CommonCallback;
import com.tordatia.aotapp.data.device.BannerInfo;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.data.device.DeviceData;
import com.tordatia.aotapp.data.device.Home;
import com.tordatia.aotapp.data.device.devicemodel.DeviceModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.Query;

public interface HomeDeviceSource {
    /**
     * With isRefresh false, an implementation may answer from memory; with true, it is asked to
     * fetch again.
     */
    public void getHome(boolean isRefresh, final Callback.CommonCallback<List<Home>> callback);

    public void changeDevice(Integer id, String noteName, CommonCallback<String> callback);

    public void changeDevice(Map<Integer, Integer> ids, CommonCallback<String> callback);

    public void unbindDevice(List<Integer> ids, CommonCallback<String> callback);

    public void unbindShareDevice(List<Integer> ids, CommonCallback<String> callback);

    public void updateSort(Map<Integer, Integer> ids, CommonCallback<String> callback);

    public void getShareDevices(CommonCallback<List<DevDeviceVo>> callback);

    /**
     * Synchronous: returns what an earlier getShareDevices left in memory, without sending a
     * request.
     */
    List<DevDeviceVo> getLocalShareDevices();

    void getDeviceData(@Query("deviceIds") List<String> deviceIds, @Query("identifier") String identifier, CommonCallback<List<DeviceData>> callback);

    void setProperty(@Field("deviceName") String deviceName, @Field("identifier") String identifier, @Field("productKey") String productKey, @Field("type") String type, @Field("value") String value, CommonCallback<String> callback);

    void getDeviceModel(@Query("id") Integer id, CommonCallback<DeviceModel> callback);

    void getBannerAll(CommonCallback<List<BannerInfo>> callback);
}
