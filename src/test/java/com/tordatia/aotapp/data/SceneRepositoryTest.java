/*
 * Exercises the scene repository: listing one-key and automatic scenes per home, switching an
 * automatic scene, and running a one-key scene. Lists are fetched through scenes(), which awaits
 * each Answer. The repository hands back its cached list unless a refresh is asked for, so a
 * switched scene shows only after a refresh.
 */
package com.tordatia.aotapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.tordatia.aotapp.TestHost;
import com.tordatia.aotapp.data.device.DeviceData;
import com.tordatia.aotapp.data.scene.DeviceCmd;
import com.tordatia.aotapp.data.scene.SceneVO;
import com.tordatia.aotapp.data.scene.source.SceneSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SceneRepositoryTest {

    private final SceneSource source = RepositoryFactory.getInstance().getSceneSource();

    /**
     * Arguments follow getScene's order: the home id, whether automatic scenes are wanted, and
     * whether to bypass the cache.
     */
    private List<SceneVO> scenes(int homeId, boolean auto, boolean refresh) {
        Answer<List<SceneVO>> answer = new Answer<>();
        source.getScene(homeId, auto, refresh, answer);
        return answer.await().value;
    }

    private static List<String> names(List<SceneVO> scenes) {
        return scenes.stream().map(SceneVO::getSceneName).collect(Collectors.toList());
    }

    /** Scenes of a home, one-key or automatic; the list is requested again only when a refresh is asked for. */
    @Test
    public void scenesByHomeAndKindCachedUntilRefresh() {
        TestHost.login();
        List<SceneVO> oneKey = scenes(1, false, true);
        assertEquals(Arrays.asList("Back home", "Leave home"), names(oneKey));
        // A command carries its details as a JSON string, parsed here with fastjson into a
        // DeviceCmd; the third command of the second scene targets the bedside lamp with compare
        // value 0.
        DeviceCmd cmd = JSON.parseObject(oneKey.get(1).getSceneCommands().get(2).getCommandJson(), DeviceCmd.class);
        assertEquals("Bedside lamp", cmd.getNoteName());
        assertEquals("0", cmd.getCompareValue());
        List<SceneVO> auto = scenes(1, true, true);
        assertEquals(Arrays.asList("Rain closes curtain", "Motion turns light on"), names(auto));
        assertTrue(auto.get(0).getAuto());
        assertTrue(auto.get(0).getConditionJson().contains("MODE_2"));
        assertEquals(Arrays.asList("Tea time"), names(scenes(2, false, true)));

        Answer<String> off = new Answer<>();
        // Scene 3 is the first automatic scene of home 1; after turning it off, the cached list
        // still reports it in use, and only a refreshed list shows the change.
        source.changeScene(3, false, off);
        assertNull(off.await().code);
        assertSame(auto, scenes(1, true, false));
        assertTrue(auto.get(0).getInUse());
        assertFalse(scenes(1, true, true).get(0).getInUse());
    }

    @Test
    public void sceneSwitchAndCommand() {
        TestHost.login();
        Answer<String> on = new Answer<>();
        source.changeScene(4, true, on);
        assertNull(on.await().code);
        assertTrue(scenes(1, true, true).get(1).getInUse());

        Answer<String> run = new Answer<>();
        // Running scene 1 is checked by its effect on the device: DeviceState of device 102 reads
        // 1 afterwards.
        source.sendSceneCmd(1, run);
        assertNull(run.await().code);
        Answer<List<DeviceData>> state = new Answer<>();
        RepositoryFactory.getInstance().getHomeDeviceSource().getDeviceData(Arrays.asList("102"), "DeviceState", state);
        assertEquals("1", state.await().value.get(0).getValue());
    }
}
