/*
 * Builder setters only store their argument in one config object and return the Builder. build
 * hands back that same object, and no value is checked.
 */
package io.dcloud.feature.sdk;

import java.util.List;

/**
 * Stand-in for the DCloud uni-app SDK's start-up options (io.dcloud.feature.sdk.DCSDKInitConfig),
 * which no registry serves. It only holds what the Builder is given; the stand-in SDK shows no
 * capsule or menu.
 */
public class DCSDKInitConfig {

    boolean capsule;
    boolean enableBackground;
    String menuDefFontSize;
    String menuDefFontColor;
    String menuDefFontWeight;
    List<MenuActionSheetItem> menuActionSheetItems;
    DCUniMPCapsuleButtonStyle capsuleButtonStyle;

    public static class Builder {

        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            config.enableBackground = enableBackground;
            return this;
        }

        public Builder setMenuDefFontSize(String fontSize) {
            config.menuDefFontSize = fontSize;
            return this;
        }

        public Builder setMenuDefFontColor(String fontColor) {
            config.menuDefFontColor = fontColor;
            return this;
        }

        public Builder setMenuDefFontWeight(String fontWeight) {
            config.menuDefFontWeight = fontWeight;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            config.menuActionSheetItems = items;
            return this;
        }

        public Builder setCapsuleButtonStyle(DCUniMPCapsuleButtonStyle style) {
            config.capsuleButtonStyle = style;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
