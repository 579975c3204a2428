package io.dcloud.feature.sdk;

/**
 * Stand-in for the DCloud uni-app SDK's capsule menu item (io.dcloud.feature.sdk.MenuActionSheetItem),
 * which no registry serves. It only holds its title and id.
 */
public class MenuActionSheetItem {

    final String title;
    final String id;

    public MenuActionSheetItem(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
