/*
 * Drives the home-device repository from RepositoryFactory through Answer callbacks, each awaited
 * on the main looper, against the data TestHost.login() sets up. The tests cover homes with rooms
 * and shared devices, setting and reading device state, and renaming, sorting and unbinding. They
 * also cover the caches for homes and device models, and a Gson round trip of a device model
 * through DataType's adapters. Writes are started first and their answers awaited later, so the
 * checks after them see every change.
 */
package com.tordatia.aotapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brametix.sdyu_lib.adapter.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.device.DevDeviceVo;
import com.tordatia.aotapp.data.device.DeviceData;
import com.tordatia.aotapp.data.device.DeviceStateEnum;
import com.tordatia.aotapp.data.device.Home;
import com.tordatia.aotapp.data.device.HomeRoom;
import com.tordatia.aotapp.data.device.devicemodel.DataType;
import com.tordatia.aotapp.data.device.devicemodel.DeviceModel;
import com.tordatia.aotapp.data.device.devicemodel.specs.ArraySpec;
import com.tordatia.aotapp.data.device.devicemodel.specs.EnumSpec;
import com.tordatia.aotapp.data.device.devicemodel.specs.MetaSpec;
import com.tordatia.aotapp.data.device.source.HomeDeviceSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeDeviceRepositoryTest {

    /**
     * A single source per test instance, taken from the factory singleton; the cache checks below
     * depend on this source returning the very same list object on later calls.
     */
    private final HomeDeviceSource source = RepositoryFactory.getInstance().getHomeDeviceSource();

    /**
     * Starts a home request and blocks until it is answered; with refresh false a cached list can
     * come back as the same object, which assertSame relies on.
     */
    private List<Home> homes(boolean refresh) {
        Answer<List<Home>> answer = new Answer<>();
        source.getHome(refresh, answer);
        return answer.await().value;
    }

    /**
     * Turns devices into their note names in list order, so order-sensitive results such as
     * sorting can be compared as plain lists.
     */
    private static List<String> names(List<DevDeviceVo> devices) {
        return devices.stream().map(DevDeviceVo::getNoteName).collect(Collectors.toList());
    }

    @Test
    public void homesWithRoomsAndSharedDevices() {
        TestHost.login();
        List<Home> homes = homes(true);
        assertEquals(2, homes.size());
        Home own = homes.get(0);
        assertEquals("own", own.getHomeType());
        assertEquals("share", homes.get(1).getHomeType());
        HomeRoom living = own.getRoomList().get(0);
        assertEquals("Living room", living.getRoomName());
        assertEquals(Arrays.asList("Ceiling light", "Air conditioner", "Curtain"), names(living.getDevDeviceVos()));
        // Index 2 is the curtain, the room's one offline device; it is also the device whose
        // property write below answers with a message in value instead of an error.
        assertEquals(DeviceStateEnum.OFFLINE, living.getDevDeviceVos().get(2).getCurrentState());
        assertEquals(Arrays.asList("Smart plug"), names(own.getNoRoomDevices()));

        Answer<List<DevDeviceVo>> shared = new Answer<>();
        source.getShareDevices(shared);
        assertEquals(Arrays.asList("Friend's lamp", "Friend's plug"), names(shared.await().value));
        assertTrue(source.getLocalShareDevices().stream().allMatch(DevDeviceVo::isShare));
    }

    @Test
    public void deviceStateIsSetAndReadBack() {
        TestHost.login();
        Answer<String> set = new Answer<>();
        // After this write of "one" to DeviceState, the read below expects "1" for id 104.
        source.setProperty("A4:C1:38:00:01:04", "DeviceState", "pk_light", "bool", "one", set);
        assertNull(set.await().error);
        assertNull(set.code);

        Answer<List<DeviceData>> read = new Answer<>();
        // The values come back in the order of the ids asked for: 104 first, then 102.
        source.getDeviceData(Arrays.asList("104", "102"), "DeviceState", read);
        assertEquals("1", read.await().value.get(0).getValue());
        assertEquals("0", read.value.get(1).getValue());

        Answer<String> offline = new Answer<>();
        source.setProperty("A4:C1:38:00:01:03", "DeviceState", "pk_curtain", "bool", "one", offline);
        // For an offline device the repository calls onSuccess with a message as the value rather
        // than onError, so the check reads value.
        assertEquals("设备不在线", offline.await().value);
    }

    @Test
    public void renameSortAndUnbind() {
        TestHost.login();
        Answer<String> rename = new Answer<>();
        // All four writes are started before any is awaited, so they may be in flight together;
        // each answer is then checked only for a null code.
        source.changeDevice(104, "Reading lamp", rename);
        Answer<String> sort = new Answer<>();
        source.updateSort(Map.of(104, 1, 105, 2), sort);
        Answer<String> unbind = new Answer<>();
        source.unbindDevice(Arrays.asList(106), unbind);
        Answer<String> unshare = new Answer<>();
        source.unbindShareDevice(Arrays.asList(301), unshare);
        assertNull(rename.await().code);
        assertNull(sort.await().code);
        assertNull(unbind.await().code);
        assertNull(unshare.await().code);

        // Refresh true makes the repository request the homes again, so every change shows: room
        // index 1 now holds the sensor and the renamed lamp, and device 106 no longer sits outside
        // a room.
        Home own = homes(true).get(0);
        assertEquals(Arrays.asList("Motion sensor", "Reading lamp"), names(own.getRoomList().get(1).getDevDeviceVos()));
        assertTrue(own.getNoRoomDevices().isEmpty());
        Answer<List<DevDeviceVo>> shared = new Answer<>();
        source.getShareDevices(shared);
        assertEquals(Arrays.asList("Friend's plug"), names(shared.await().value));
    }

    /** The home list is requested again only when a refresh is asked for, and a failed request keeps it. */
    @Test
    public void homeCacheRefreshesOnlyWhenAsked() {
        TestHost.login();
        List<Home> first = homes(true);
        Answer<String> rename = new Answer<>();
        source.changeDevice(101, "Main light", rename);
        rename.await();

        // With refresh false the cached list comes back unchanged, and its first device still
        // carries the old name even though the rename has already been answered.
        assertSame(first, homes(false));
        assertEquals("Ceiling light", first.get(0).getRoomList().get(0).getDevDeviceVos().get(0).getNoteName());
        List<Home> fresh = homes(true);
        assertEquals("Main light", fresh.get(0).getRoomList().get(0).getDevDeviceVos().get(0).getNoteName());

        // After TestHost.backend() the refreshing request is refused with code 401:%s; the list
        // cached by the previous refresh must survive that failure and still be returned.
        TestHost.backend();
        Answer<List<Home>> refused = new Answer<>();
        source.getHome(true, refused);
        assertEquals("401:%s", refused.await().code);
        assertSame(fresh, homes(false));
        assertFalse(fresh.isEmpty());
    }

    /** Device models come once from the backend, then from the cache; DataType's Gson adapters type their specs. */
    @Test
    public void deviceModelCacheAndTypedSpecs() {
        TestHost.login();
        Answer<DeviceModel> first = new Answer<>();
        source.getDeviceModel(1, first);
        DeviceModel model = first.await().value;
        Answer<DeviceModel> cached = new Answer<>();
        source.getDeviceModel(1, cached);
        // The second request for model 1 is done as soon as the call returns, with no await,
        // because it is answered from the cache with the same object.
        assertTrue(cached.done);
        assertSame(model, cached.value);

        // Registering both a serializer and a deserializer for DataType lets one Gson read the
        // typed specs and write them back.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DataType.class, new DataType.DataTypeJsonSerializer())
                .registerTypeAdapter(DataType.class, new DataType.DataTypeJsonDeSerializer())
                .create();
        // The JSON comes from fastjson's JsonUtils and is read by Gson, so the model's field names
        // must suit both libraries.
        String json = JsonUtils.toJSONString(model);
        Map<String, DataType> properties = gson.fromJson(json, DeviceModel.class).getProperties();
        // Each property's specs come out as a concrete class: Brightness a MetaSpec with max and
        // unit, ColorMode an EnumSpec keyed by value, Schedule an ArraySpec whose item is itself a
        // typed DataType.
        MetaSpec brightness = (MetaSpec) properties.get("Brightness").getSpecs();
        assertEquals("100", brightness.getMax());
        assertEquals("%", brightness.getUnit());
        assertEquals("warm", ((EnumSpec) properties.get("ColorMode").getSpecs()).get("1"));
        ArraySpec schedule = (ArraySpec) properties.get("Schedule").getSpecs();
        assertEquals(Integer.valueOf(7), schedule.getSize());
        assertEquals("1439", ((MetaSpec) schedule.getItem().getSpecs()).getMax());
        assertTrue(properties.get("DeviceState").getSpecs() instanceof MetaSpec);

        DeviceModel typed = gson.fromJson(json, DeviceModel.class);
        // Comparing parsed trees instead of strings ignores key order and spacing, so the check is
        // that writing the typed model gives back the same JSON content.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(gson.toJson(typed)));
    }
}
