/*
 * Groups home-page items into a two-level tree: layers (floors) keyed by layer number, each
 * holding rooms keyed by a position, each room holding a list of items. addFloorData routes each
 * item: one with floor position 0 and item position 0 only names its floor in floorMap, while the
 * rest go into the layer's HomePageData in pageMap. sortData must run after all items are added,
 * because only then are floorArr and each room array filled; before that those getters return
 * null. The maps are returned directly, so callers see and can change the live state.
 */
package com.cn.fenmelio.entity.info;

import android.util.Log;

import com.cn.fenmelio.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 装配Home数据
 */
public class HomeDataHackle {
    /**
     * Layer to its rooms; a layer appears here only once a non-header item arrives for it.
     */
    private HashMap<Integer, HomePageData> pageMap;
    /**
     * Layer to its floor header, filled only by header items, so it can hold layers missing from
     * pageMap and miss layers present there.
     */
    private HashMap<Integer, HomeFloorInfo> floorMap;

    private Integer[] floorArr;

    public HomeDataHackle() {
        pageMap = new HashMap<Integer, HomePageData>();
        floorMap = new HashMap<Integer, HomeFloorInfo>();
    }

    public int getFloorNum() {
        return floorMap.size();
    }

    public HashMap<Integer, HomeFloorInfo> getFloorMap() {
        return floorMap;
    }

    public HashMap<Integer, HomePageData> getPageMap() {
        return pageMap;
    }

    public Integer[] getFloorArr() {
        return floorArr;
    }

    /**
     * 整理数据前进行排序
     */
    public void sortData() {
        // Only layers with a header entry in floorMap are ordered here and only their rooms get
        // sorted; a layer with items but no header keeps a null room array.
        Integer[] arr = new Integer[floorMap.size()];
        int i = 0;
        for (Integer key : floorMap.keySet()) {
            arr[i] = key;
            i++;
        }
        floorArr = AppUtils.sortArray(arr);
        for (int j = 0; j < floorArr.length; j++) {
            if (pageMap.get(floorArr[j]) != null) {
                pageMap.get(floorArr[j]).sortData();
            } else {
                Log.e("rarr", "第 " + (j + 1) + " 楼 数据为空");
            }
        }
    }

    /**
     * 添加楼层数据
     * key 为layer
     */
    public void addFloorData(int layer, int floorPos, HomePageItemBean homePageItemBean) {
        // A header item never creates pageMap data, so later items for that layer still take this
        // first branch.
        if (pageMap.get(layer) == null) {
            HomeFloorInfo homeFloorInfo = new HomeFloorInfo();
            if (floorPos == 0) {
                if (homePageItemBean.getItemPos() == 0) {
                    homeFloorInfo.setFloorName(homePageItemBean.getLink_extra());
                    floorMap.put(layer, homeFloorInfo);
                    return;
                } else {
                    // Example: floorPos 0 with itemPos 3 puts the item into room 3 and resets its
                    // itemPos to 0, so addRoomData passes 0 to setMouldType and a new room gets
                    // type 2.
                    floorPos = homePageItemBean.getItemPos();
                    homePageItemBean.setItemPos(0);
                }
            }
            HomePageData homePageData = new HomePageData();
            homePageData.addRoomData(floorPos, homePageItemBean);
            pageMap.put(layer, homePageData);
        } else {
            if (floorPos == 0) {
                if (homePageItemBean.getItemPos() == 0) {
                    // Reuses the existing header object so only its name changes, whereas the
                    // first branch replaces any existing header with a new one.
                    HomeFloorInfo homeFloorInfo = floorMap.get(layer);
                    if (homeFloorInfo == null) {
                        homeFloorInfo = new HomeFloorInfo();
                    }
                    homeFloorInfo.setFloorName(homePageItemBean.getLink_extra());
                    floorMap.put(layer, homeFloorInfo);
                    return;
                } else {
                    floorPos = homePageItemBean.getItemPos();
                    homePageItemBean.setItemPos(0);
                }
            }
            HomePageData homePageData = pageMap.get(layer);
            homePageData.addRoomData(floorPos, homePageItemBean);
            pageMap.put(layer, homePageData);
        }

    }


    /**
     * Rooms of one layer: pageData keeps each room's items in arrival order, and roomMap keeps
     * each room's mould type.
     */
    public class HomePageData {
        private HashMap<Integer, List<HomePageItemBean>> pageData;
        private HashMap<Integer, HomeRoomInfo> roomMap;
        private Integer[] roomArr;

        public HomePageData() {
            pageData = new HashMap<Integer, List<HomePageItemBean>>();
            roomMap = new HashMap<Integer, HomeRoomInfo>();
        }

        public HashMap<Integer, HomeRoomInfo> getRoomMap() {
            return roomMap;
        }

        public HashMap<Integer, List<HomePageItemBean>> getPageData() {
            return pageData;
        }

        public Integer[] getRoomArr() {
            return roomArr;
        }

        /**
         * Every item, for a new room or an existing one, goes through setMouldType with its
         * itemPos, so the room's type reflects all items added under HomeRoomInfo's rules.
         */
        public void addRoomData(final int key1, HomePageItemBean homePageItemBean) {
            if (roomMap.get(key1) == null) {
                HomeRoomInfo homeRoomInfo = new HomeRoomInfo();
                homeRoomInfo.setMouldType(homePageItemBean.getItemPos());
                roomMap.put(key1, homeRoomInfo);
                List<HomePageItemBean> list = new ArrayList<HomePageItemBean>();
                list.add(homePageItemBean);
                pageData.put(key1, list);
            } else {
                HomeRoomInfo homeRoomInfo = roomMap.get(key1);
                homeRoomInfo.setMouldType(homePageItemBean.getItemPos());
                roomMap.put(key1, homeRoomInfo);
                List<HomePageItemBean> list = pageData.get(key1);
                list.add(homePageItemBean);
                pageData.put(key1, list);
            }
        }

        /**
         * Fills roomArr from roomMap keys via AppUtils.sortArray; it stays null until this runs.
         */
        public void sortData() {
            Integer[] arr = new Integer[roomMap.size()];
            int i = 0;
            for (Integer key : roomMap.keySet()) {
                arr[i] = key;
                i++;
            }
            roomArr = AppUtils.sortArray(arr);
        }
    }
}
