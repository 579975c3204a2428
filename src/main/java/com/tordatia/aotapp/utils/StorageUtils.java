/*
 * Keeps simple key/value settings in a properties file, watchkv.txt, under the app's external
 * Documents directory, using one static Properties table shared by all methods. Every read calls
 * init first, which reloads the file into that table, and then looks the key up. Writes put values
 * into the table as strings and call store, which rewrites the whole file from the table. Typed
 * getters parse the stored string and fall back to false, 0 or 0L when the key is missing or
 * empty.
 */
package com.tordatia.aotapp.utils;

import android.os.Environment;

import com.brametix.sdyu_lib.adapter.utils.FileUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StorageUtils {
    private static Properties properties = new Properties();

    public static void init() throws IOException {
        String pString = FileUtils.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(pString, "watchkv.txt"); // 这里改成你要存放的properties文件

        // Creating an empty file first keeps FileReader from throwing on the first run, when
        // nothing has been saved yet.
        if (!file.exists()) {
            file.createNewFile();
        }
        try (FileReader reader = new FileReader(file)) {
            properties.load(reader);
        }
    }

    public static void store() {
        String pString = FileUtils.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(pString, "watchkv.txt"); // 这里改成你要存放的properties文件
        System.out.println(file.getPath());
        // FileWriter truncates the file, so afterwards it holds exactly the entries that are in
        // properties at this moment.
        try (FileWriter writer = new FileWriter(file)) {
            properties.store(writer, "修改");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void saveSharedPreference(Map<String, Object> map) {
        //没有要保存的内容时直接返回
        if (map == null || map.size() == 0) {
            return;
        }
        //遍历添加进来的map
        for (String ksy : map.keySet()) {
            Object vobj = map.get(ksy);
            // Values are stored through toString: Integer 5 becomes "5" and Boolean true becomes
            // "true", which the typed getters parse back.
            properties.setProperty(ksy, vobj.toString());
        }
        store();
    }

    public static void saveSharedPreference(String key, Integer value) {
        if (key == null || value == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        saveSharedPreference(map);
    }

    public static void saveSharedPreference(String key, Boolean value) {
        if (key == null || value == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        saveSharedPreference(map);
    }

    public static void saveSharedPreference(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        saveSharedPreference(map);
    }

    public static void saveSharedPreference(String key, Long value) {
        if (key == null || value == null) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        saveSharedPreference(map);
    }

    public static String getStringSP(String key) {
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (key != null) {
            // A missing key yields the empty string, which the typed getters treat as their
            // default.
            return properties.getProperty(key, "");
        }
        return null;
    }


    public static Boolean getBooleanSP(String key) {
        if (key != null) {
            String revalue = getStringSP(key);
            if (StringUtils.isEmpty(revalue)) {
                return false;
            }
            // Only "true" in any letter case gives true; any other text, such as "1", gives false.
            return Boolean.valueOf(revalue);
        }
        return null;
    }

    public static Integer getIntegerSP(String key) {
        if (key != null) {
            String revalue = getStringSP(key);
            if (StringUtils.isEmpty(revalue)) {
                return 0;
            }
            // Text that is not a decimal integer, such as "1.5", makes valueOf throw
            // NumberFormatException to the caller.
            return Integer.valueOf(revalue);
        }
        return null;
    }

    public static Long getLongSP(String key) {
        if (key != null) {
            String revalue = getStringSP(key);
            if (StringUtils.isEmpty(revalue)) {
                return 0L;
            }
            return Long.valueOf(revalue);
        }
        return null;
    }

    public static void remove(String key) {
        if (key != null) {
            properties.remove(key);
            store();
        }
    }
}
