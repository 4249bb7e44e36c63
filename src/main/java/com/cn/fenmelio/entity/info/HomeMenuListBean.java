/*
 * Describes one entry of the home page's left floor menu, pairing a floor's number and name with
 * the range of pager pages it covers. All fields are plain mutable values, and the ints read 0
 * until they are set.
 */
package com.cn.fenmelio.entity.info;

/**
 * 首页左侧楼层菜单项：楼层序号、名称，以及该楼层在翻页中的起始页和页数
 */
public class HomeMenuListBean {
    private String floorName;
    private int floorNum;
    /**
     * First pager page of this floor; together with childrenPageNum the floor spans startPos to
     * startPos + childrenPageNum - 1, so startPos 4 with 3 pages covers pages 4, 5 and 6.
     */
    private int startPos;
    private int childrenPageNum;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getChildrenPageNum() {
        return childrenPageNum;
    }

    public void setChildrenPageNum(int childrenPageNum) {
        this.childrenPageNum = childrenPageNum;
    }
}
