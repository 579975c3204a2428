/*
 * Fetches homes, rooms, devices, weather and banners through the repository and user sources,
 * caches the returned home list and per-device state values, and pushes results to a View whose
 * callbacks all default to no-ops. refresh and getHomes replace homeList and homeInfos, and the
 * room and device lookups below read that cached homeList, so they return data only after one of
 * those calls has succeeded. Device state values live in deviceDataMap, keyed by the device id as
 * a string; refreshDeviceState and changeDeviceState fill it and refresh clears it. Failures go to
 * processError, and the device-editing calls also report a false result to the view.
 */
package com.tordatia.aotapp.ui.home;

import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.brametix.sdyu_lib.http.callback.Callback;
import com.tordatia.aotapp.BasePresenter;
import com.tordatia.aotapp.BaseView;
import com.tordatia.aotapp.data.RepositoryFactory;
import com.tordatia.aotapp.data.device.BannerInfo;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.data.device.DeviceData;
import com.tordatia.aotapp.data.device.Home;
import com.tordatia.aotapp.data.device.HomeRoom;
import com.tordatia.aotapp.data.device.source.HomeDeviceSource;
import com.tordatia.aotapp.data.user.WeatherInfo;
import com.tordatia.aotapp.data.user.source.UserSource;
import com.tordatia.aotapp.utils.IotToastUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class HomePresenter implements BasePresenter {
    /**
     * Latest state value per device, keyed by the device id in string form; getDeviceState reads
     * it and changeDeviceState uses it to choose which way to toggle.
     */
    private Map<String, DeviceData> deviceDataMap = new HashMap<>();
    View view;
    HomeDeviceSource repository;
    UserSource userSource;
    /**
     * Summaries built from homeList, one per home in the same order, and handed to view.onHomes.
     */
    private List<HomeInfo> homeInfos;
    /**
     * Cached from the last successful getHome response; stays null until refresh or getHomes
     * succeeds.
     */
    private List<Home> homeList;


    public HomePresenter(View view) {
        this.view = view;
        // Both sources come from the shared RepositoryFactory instance rather than being passed
        // in.
        this.repository = RepositoryFactory.getInstance().getHomeDeviceSource();
        this.userSource = RepositoryFactory.getInstance().getUserSource();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void start() {

    }

    public void refresh() {
        // The share-device request runs first, and the home list is requested only after it
        // succeeds; its own result is not read in this method.
        repository.getShareDevices(new Callback.CommonCallback<List<DevDeviceVo>>() {
            @Override
            public void onSuccess(List<DevDeviceVo> result) {

                // Passes true where getHomes passes false to the same call.
                repository.getHome(true,new Callback.CommonCallback<List<Home>>() {
                    @Override
                    public void onSuccess(List<Home> result) {
                        homeList = result;
                        homeInfos = new LinkedList<>();
                        for (Home home : homeList) {
                            // A home is marked shared only when its type string is exactly
                            // "share"; any other value gives false.
                            homeInfos.add(new HomeInfo(home.getId(), home.getHomeName(), home.getHomeType().equals("share"),home.getCityName()));
                            for (HomeRoom homeRoom : home.getRoomList()) {
                                // Copies each room's name onto its devices, so a device taken out
                                // of its room list still carries the room name.
                                homeRoom.getDevDeviceVos().forEach(r -> r.setRoomName(homeRoom.getRoomName()));
                            }


                        }
                        // Cached state values are dropped before the view is told, so state has to
                        // be fetched again with refreshDeviceState.
                        deviceDataMap.clear();
                        view.onHomes(homeInfos);

                    }

                    @Override
                    public void onError(Throwable ex, String errCode, String msg) {
                        processError(ex, errCode, msg);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    /**
     * Lighter reload: rebuilds homeInfos from getHome(false) without tagging devices with room
     * names or clearing cached device state.
     */
    public void getHomes() {
        repository.getHome(false, new Callback.CommonCallback<List<Home>>() {
            @Override
            public void onSuccess(List<Home> result) {
                homeList = result;
                homeInfos = new LinkedList<>();
                for (Home home : homeList) {
                    homeInfos.add(new HomeInfo(home.getId(), home.getHomeName(), home.getHomeType().equals("share"),home.getCityName()));
                }
                view.onHomes(homeInfos);
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    public void changeDeviceName(Integer deviceId, String name) {

        repository.changeDevice(deviceId, name, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onDeviceChange(true);
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
                // The view gets a result on failure too, false here after the error is handled.
                view.onDeviceChange(false);
            }
        });
    }

    public void unbindDevice(List<Integer> deviceIds) {
        repository.unbindDevice(deviceIds, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onDeleteDevice(true);
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
                view.onDeleteDevice(false);
            }
        });
    }

    /**
     * Same flow as unbindDevice but against the shared-device call; it is package-private.
     */
    void unbindShareDevice(List<Integer> deviceIds) {
        repository.unbindShareDevice(deviceIds, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onDeleteDevice(true);
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
                view.onDeleteDevice(false);
            }
        });
    }

    /**
     * sortMaps is passed through unchanged; success or failure reaches the view through
     * onSortDevice.
     */
    public void updateSort(Map<Integer, Integer> sortMaps) {

        repository.updateSort(sortMaps, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.onSortDevice(true);
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
                view.onSortDevice(false);
            }
        });
    }

    /**
     * Synchronous: the locally held share devices are delivered at once through onSuccess, and
     * onError is never called.
     */
    public void getLocalShareDevices(Callback.CommonCallback<List<DevDeviceVo>> callback) {
        callback.onSuccess(repository.getLocalShareDevices());
    }

    /**
     * Answers from the cached homeList; if no home has the given id, the callback is not called at
     * all. A null no-room list is delivered as an empty list.
     */
    public void getLocalNoRoomDevices(Integer homeId, Callback.CommonCallback<List<DevDeviceVo>> callback) {
        for (Home home : homeList) {
            if (home.getId().equals(homeId)) {
                List<DevDeviceVo> devices = home.getNoRoomDevices();
                if (devices == null) {
                    devices = new LinkedList<>();
                }
                callback.onSuccess(devices);
                break;
            }
        }
    }

    public void getWeather(String cityCode) {
        userSource.getWeather(cityCode, new Callback.CommonCallback<WeatherInfo>() {
            @Override
            public void onSuccess(WeatherInfo result) {
                view.onWeatherInfo(result);
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });
    }

    /**
     * Returns the room list of the matching cached home, or a new empty list when nothing is
     * cached or no home matches.
     */
    public List<HomeRoom> getRooms(Integer homeId) {
        if (this.homeList == null) {
            return new LinkedList<>();
        }
        for (Home home : this.homeList) {
            if (home.getId().equals(homeId)) {
                return home.getRoomList();
            }
        }
        return new LinkedList<>();
    }

    /**
     * Collects, in order, the devices of each room that are flagged for the home page, then the
     * home's no-room devices unfiltered, then the local share devices. Example: rooms holding A
     * (shown) and B (hidden), no-room device C and share device D give [A, C, D]. With no cached
     * homes it delivers an empty list; the callback is called exactly once.
     */
    public void getAllDevDeviceVo(Integer homeId, Callback.CommonCallback<List<DevDeviceVo>> callback) {
        List<DevDeviceVo> devices = new LinkedList<>();
        List<HomeRoom> rooms = getRooms(homeId);
        if (rooms != null && this.homeList != null) {
            for (int i = 0; i < rooms.size(); i++) {
                HomeRoom room = rooms.get(i);
                devices.addAll(room.getDevDeviceVos().stream().filter(ddv -> ddv.isShowHomePage()).collect(Collectors.toList()));

            }
            for (Home home : this.homeList) {
                if (home.getId().equals(homeId)) {
                    List<DevDeviceVo> noRoomDevices = home.getNoRoomDevices();
                    if (noRoomDevices == null) {
                        noRoomDevices = new LinkedList<>();
                    }
                    devices.addAll(noRoomDevices);
                    break;
                }
            }
            devices.addAll(repository.getLocalShareDevices());
        }
        callback.onSuccess(devices);
    }

    /**
     * Delivers the devices of the first room whose name equals roomName; with no match, or no
     * cached homes, the callback is never called.
     */
    public void getAllDevDeviceVo(Integer homeId, String roomName, Callback.CommonCallback<List<DevDeviceVo>> callback) {
        List<HomeRoom> rooms = getRooms(homeId);
        for (int i = 0; i < rooms.size(); i++) {
            HomeRoom room = rooms.get(i);
            if (room.getRoomName().equals(roomName)) {
                callback.onSuccess(room.getDevDeviceVos());
                break;
            }

        }
    }

    public void refreshDeviceState(List<String> deviceIds) {
        // Null or empty input returns without a request or any view callback.
        if (deviceIds == null || deviceIds.size() == 0) return;

        repository.getDeviceData(deviceIds, "DeviceState", new Callback.CommonCallback<List<DeviceData>>() {
            @Override
            public void onSuccess(List<DeviceData> result) {
                // Each result is tagged with the DeviceState identifier before caching, and an
                // entry replaces any older one for the same device id.
                result.stream().forEach(dd -> dd.setIdentifier("DeviceState"));
                result.forEach(dd -> deviceDataMap.put(dd.getDeviceId(), dd));
                view.onRefreshDeviceState();
            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });


    }

    public DeviceData getDeviceState(String deviceId) {
        return deviceDataMap.get(deviceId);

    }

    public void changeDeviceState(DevDeviceVo devDeviceVo) {
        // Toggle based on cached state: a missing entry, empty value or "0" sends "one", anything
        // else sends "zero". Example: cached "1" sends "zero", and on success the cache becomes
        // "0".
        DeviceData deviceData = getDeviceState(devDeviceVo.getId().toString());
        final String finalValue;
        if (deviceData == null || StringUtils.isEmpty(deviceData.getValue()) || deviceData.getValue().equals("0")) {
            finalValue = "one";
        } else {
            finalValue = "zero";
        }
        repository.setProperty(devDeviceVo.getDeviceName(), "DeviceState", devDeviceVo.getProductKey(), "bool", finalValue, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // When the result equals the specific status text checked here, it is shown as a
                // toast and the cached state and view are left unchanged.
                if (!StringUtils.isEmpty(result)&&result.equals("设备不在线")){
                    IotToastUtils.showMessage(result);
                    return;
                }
                DeviceData d = deviceDataMap.get(devDeviceVo.getId().toString());

                // A device with no cached entry gets a new one, so the toggled value is still
                // recorded.
                if (d == null) {
                    d = new DeviceData();
                    d.setDeviceId(devDeviceVo.getId().toString());
                    d.setIdentifier("DeviceState");
                }
                // The request values "one"/"zero" are stored back as "1"/"0", the form tested when
                // choosing the next toggle.
                d.setValue(finalValue.equals("one") ? "1" : "0");
                deviceDataMap.put(devDeviceVo.getId().toString(), d);
                view.onRefreshDeviceState();

            }

            @Override
            public void onError(Throwable ex, String errCode, String msg) {
                processError(ex, errCode, msg);
            }
        });

    }

    /**
     * Passes the caller's callback straight to the repository; nothing is cached here.
     */
    public void getBannerAll(Callback.CommonCallback<List<BannerInfo>> callback) {
        repository.getBannerAll(callback);
    }

    /**
     * Every method has an empty default body, so an implementation overrides only the events it
     * needs.
     */
    public interface View extends BaseView {

        default void onHomes(List<HomeInfo> homes) {

        }

        default void onDeviceChange(boolean result) {

        }

        default void onDeleteDevice(boolean result) {

        }

        default void onSortDevice(boolean result) {

        }

        default void onWeatherInfo(WeatherInfo weatherInfo) {

        }

        default void onRefreshDeviceState() {

        }
    }

    /**
     * Plain holder for one home's id, name, shared flag and city name, as passed to onHomes.
     */
    public static class HomeInfo {
        private int id;
        private String name;
        private boolean share = false;
        private String cityName;

        public HomeInfo(int id, String name, boolean share, String cityName) {
            this.id = id;
            this.name = name;
            this.share = share;
            this.cityName = cityName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
