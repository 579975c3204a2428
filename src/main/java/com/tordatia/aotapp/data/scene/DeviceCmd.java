/*
 * A plain bean for one device command in a scene: the device picture, the property and note names,
 * a value to compare against, and a list of selectable options.
 */
package com.tordatia.aotapp.data.scene;

import java.util.List;

public class DeviceCmd {
    private String devPic;
    private String propertyName;
    private String noteName;
    /**
     * Kept as a string whatever the property's type, so a numeric comparison needs the reader to
     * parse it first.
     */
    private String compareValue;
    /**
     * Each entry pairs a key with a description, and the list is null until it is set.
     */
    private List<Ops> optionList;

    public String getDevPic() {
        return devPic;
    }

    public void setDevPic(String devPic) {
        this.devPic = devPic;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getCompareValue() {
        return compareValue;
    }

    public void setCompareValue(String compareValue) {
        this.compareValue = compareValue;
    }

    public List<Ops> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Ops> optionList) {
        this.optionList = optionList;
    }

    /**
     * One selectable option, made of a key and the description shown for it.
     */
    public static class Ops{
        private String key;
        private String description;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
