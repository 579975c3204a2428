/*
 * Fetches home, device, share, model and banner data from the server for the app through one
 * shared instance, and keeps a few results in memory. Each network method gets a request interface
 * through conver on one of two ServerConfig call objects, builds the call, and passes it to call
 * together with a BaseCallBack that wraps the caller's callback. The anonymous getApiResponse in
 * each method parses the raw JSON into an IotResponse of the expected type. getHome,
 * getShareDevices and getDeviceModel also keep successful results in fields, which later calls
 * read back without a request.
 */
package com.tordatia.aotapp.data.device.source;

import com.alibaba.fastjson.TypeReference;
import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.brametix.sdyu_lib.http.callback.Callback.CommonCallback;
import com.tordatia.aotapp.config.ServerConfig;
import com.tordatia.aotapp.data.BaseCallBack;
import com.tordatia.aotapp.data.BaseRepository;
import com.tordatia.aotapp.data.device.BannerInfo;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.data.device.DeviceData;
import com.tordatia.aotapp.data.device.Home;
import com.tordatia.aotapp.data.device.devicemodel.DeviceModel;
import com.tordatia.aotapp.request.DeviceRequest;
import com.tordatia.aotapp.request.HomeDeviceRequest;
import com.tordatia.aotapp.request.IotResponse;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HomeDeviceRepository extends BaseRepository implements HomeDeviceSource {

    /**
     * Holds the last list from a successful getShareDevices and is read by getLocalShareDevices;
     * it is null until then.
     */
    private List<DevDeviceVo> shareDevDeviceVos;
    /**
     * volatile, so the double-checked lock in getInstance never publishes a partly built object to
     * another thread.
     */
    private static volatile HomeDeviceRepository instance;
    /**
     * Holds the result of getHome; it stays null until a successful response, and a success with a
     * null body leaves it null, so the next call fetches again.
     */
    private List<Home> homeList;
    private List<DevDeviceVo> noRoomDevices;
    public HomeDeviceRepository() {
    }

    /**
     * Returns the shared instance, created on first use; the outer null check skips the lock once
     * the instance exists, and the inner check stops two threads that both passed the first check
     * from each creating one.
     */
    public static HomeDeviceRepository getInstance() {
        if (instance == null) {
            synchronized (HomeDeviceRepository.class) {
                if (instance == null) {
                    instance = new HomeDeviceRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void getHome(boolean isRefresh, final Callback.CommonCallback<List<Home>> callback) {
        // Returns the stored list without a request unless the caller asks for a refresh; the
        // callback then runs synchronously on the calling thread, and the same list object is
        // handed out every time.
        if (homeList != null && !isRefresh) {
            callback.onSuccess(homeList);
            return;
        }
        // Home data goes through homeRetrofitCall, while every other request in this class uses
        // deviceRetrofitCall.
        ServerConfig.
                homeRetrofitCall.call(ServerConfig.homeRetrofitCall.conver(HomeDeviceRequest.class).getHome(), new BaseCallBack<List<Home>>(callback) {
            @Override
            public IotResponse<List<Home>> getApiResponse(String json) throws Exception {
                IotResponse<List<Home>> response = JsonUtils.parseObject(json, new TypeReference<IotResponse<List<Home>>>() {
                });
                // Only a successful response replaces the stored list, so a failed refresh keeps
                // the previous list for later calls without refresh.
                if (response.getSuccess()) {
                    homeList = response.getObj();
                }
                return response;
            }
        });
    }

    /**
     * Sends the new note name for device id in one request; the String result is passed through
     * and nothing is stored.
     */
    @Override
    public void changeDevice(Integer id, String noteName, CommonCallback<String> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(DeviceRequest.class)
                .updateDevice(id, noteName), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void changeDevice(Map<Integer, Integer> params, CommonCallback<String> callback) {
    }

    /**
     * Unbind requests use HomeDeviceRequest but run on deviceRetrofitCall, and the whole id list
     * goes out in a single call.
     */
    @Override
    public void unbindDevice(List<Integer> ids, CommonCallback<String> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(HomeDeviceRequest.class)
                .unbind(ids), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void unbindShareDevice(List<Integer> ids, CommonCallback<String> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(HomeDeviceRequest.class)
                .unbindShare(ids), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    /**
     * Sends the map as given in one request; homeList is not reordered here, so it keeps its
     * earlier order until getHome runs with isRefresh true.
     */
    @Override
    public void updateSort(Map<Integer, Integer> ids, CommonCallback<String> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(DeviceRequest.class)
                .updateSort(ids), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void getShareDevices(CommonCallback<List<DevDeviceVo>> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(HomeDeviceRequest.class)
                .getShareDevices(), new BaseCallBack<List<DevDeviceVo>>(callback) {
            @Override
            public IotResponse<List<DevDeviceVo>> getApiResponse(String json) throws Exception {
                IotResponse<List<DevDeviceVo>> response = JsonUtils.parseObject(json, new TypeReference<IotResponse<List<DevDeviceVo>>>() {
                });
                // Stores the list only on success, so getLocalShareDevices keeps the last good
                // list after a failed fetch.
                if (response.getSuccess()) {
                    shareDevDeviceVos = response.getObj();
                }
                return response;
            }
        });
    }

    @Override
    public List<DevDeviceVo> getLocalShareDevices() {
        // If the list was never fetched, or a success came back with a null body, a fresh empty
        // list is returned instead of null.
        if (shareDevDeviceVos == null) {
            return new LinkedList<>();
        }
        // Marks each stored entry as shared in place, so the flag also appears on any reference
        // already handed out; the stored list itself is returned, not a copy.
        for (DevDeviceVo devDeviceVo : shareDevDeviceVos) {
            devDeviceVo.setShare(true);
        }
        return shareDevDeviceVos;
    }

    public void clearAll() {
    }

    /**
     * Device models keyed by the id passed to getDeviceModel; entries are added on success, and
     * nothing in this class removes them.
     */
    Map<Integer, DeviceModel> deviceModelMap = new HashMap<>();

    /**
     * Fetches data for several devices and one identifier in a single request; results are not
     * stored, so each call goes to the server.
     */
    @Override
    public void getDeviceData(List<String> deviceIds, String identifier, CommonCallback<List<DeviceData>> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(DeviceRequest.class)
                .getDeviceData(deviceIds, identifier), new BaseCallBack<List<DeviceData>>(callback) {
            @Override
            public IotResponse<List<DeviceData>> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<List<DeviceData>>>() {
                });
            }
        });
    }

    /**
     * All five values go to the server as given, with the value already a string; nothing is
     * stored.
     */
    @Override
    public void setProperty(String deviceName, String identifier, String productKey, String type, String value, CommonCallback<String> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(DeviceRequest.class)
                .setProperty(deviceName, identifier, productKey, type, value), new BaseCallBack<String>(callback) {
            @Override
            public IotResponse<String> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<String>>() {
                });
            }
        });
    }

    @Override
    public void getDeviceModel(Integer id, CommonCallback<DeviceModel> callback) {
        // A hit answers synchronously with no request. For example, calling getDeviceModel(7)
        // twice returns the stored model on the second call, provided the first response
        // succeeded.
        DeviceModel model = deviceModelMap.get(id);
        if (model == null) {
            ServerConfig.
                    deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(DeviceRequest.class)
                    .getDeviceModel(id), new BaseCallBack<DeviceModel>(callback) {
                @Override
                public IotResponse<DeviceModel> getApiResponse(String json) throws Exception {
                    IotResponse<DeviceModel> response = JsonUtils.parseObject(json, new TypeReference<IotResponse<DeviceModel>>() {
                    });
                    // Failures are not stored, so the next call for the same id sends the request
                    // again.
                    if (response.getSuccess()) {
                        deviceModelMap.put(id, response.getObj());
                    }
                    return response;
                }
            });
        } else {
            callback.onSuccess(model);
        }
    }

    /**
     * Banners are fetched fresh on every call.
     */
    @Override
    public void getBannerAll(CommonCallback<List<BannerInfo>> callback) {
        ServerConfig.
                deviceRetrofitCall.call(ServerConfig.deviceRetrofitCall.conver(DeviceRequest.class)
                .getBannerAll(), new BaseCallBack<List<BannerInfo>>(callback) {
            @Override
            public IotResponse<List<BannerInfo>> getApiResponse(String json) throws Exception {
                return JsonUtils.parseObject(json, new TypeReference<IotResponse<List<BannerInfo>>>() {
                });
            }
        });
    }
}
