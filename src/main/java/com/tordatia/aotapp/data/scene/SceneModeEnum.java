package com.tordatia.aotapp.data.scene;

/**
 * Kind of a scene condition.
 */
public enum SceneModeEnum {
    // a device property changes
    MODE_1,
    // the weather changes
    MODE_2
}
