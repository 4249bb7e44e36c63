/*
 * Holds one floor's display name in a single mutable field, which stays null until setFloorName is
 * called.
 */
package com.cn.fenmelio.entity.info;

/**
 * 楼层信息
 */
public class HomeFloorInfo {
    private String floorName;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
