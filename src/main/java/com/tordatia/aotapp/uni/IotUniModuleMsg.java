/*
 * Hands a created home id from uni-app scripts to native code as a read-once value kept in shared
 * preferences, reached through one static instance.
 */
package com.tordatia.aotapp.uni;

import com.brametix.sdyu_lib.adapter.utils.LogUtils;
import com.brametix.sdyu_lib.adapter.utils.StringUtils;
import com.tordatia.aotapp.utils.StorageUtils;

//这个类一次性的存值取值，用来记录从uniapp那传过来的值
public class IotUniModuleMsg {

    static IotUniModuleMsg instance = new IotUniModuleMsg();

    public static IotUniModuleMsg getInstance() {
        return instance;
    }

    public Integer getCreateHomeId() {
        try {
            // Reading consumes the value because it is cleared before parsing: after setting 42,
            // the first read returns 42 and the next returns null. A non-numeric string is also
            // cleared and yields null.
            String id = StorageUtils.getStringSP("createHomeId");
            if (!StringUtils.isEmpty(id)) {
                StorageUtils.saveSharedPreference("createHomeId", "");
                return Integer.valueOf(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCreateHomeId(Integer value) {
        LogUtils.i("setCreateHomeId:" + value);
        StorageUtils.saveSharedPreference("createHomeId", value.toString());
    }
}
