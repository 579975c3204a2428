package com.brametix.sdyu_lib.adapter.utils;

import com.brametix.sdyu_lib.base.BaseAppcation;

import java.io.File;

public class FileUtils {

    /**
     * The application's external files folder of dirType (an Environment.DIRECTORY_* name),
     * created if missing; the internal files folder of that name when no external storage is
     * mounted.
     */
    public static String getExternalFilesDir(String dirType) {
        BaseAppcation app = BaseAppcation.getInstance();
        File dir = app.getExternalFilesDir(dirType);
        if (dir == null) {
            dir = new File(app.getFilesDir(), dirType);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
