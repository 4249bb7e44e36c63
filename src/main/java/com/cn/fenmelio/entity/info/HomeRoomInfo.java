/*
 * Tracks one room's mould type, which starts at 0 and is changed only by setMouldType's rules.
 */
package com.cn.fenmelio.entity.info;

/**
 * 类房间信息
 */
public class HomeRoomInfo {
    private int mouldType = 0;

    public int getMouldType() {
        return mouldType;
    }

    /**
     * Example: inputs 5, 7, 4 give 2, 3, 3; any input above 8 sets 1, which later inputs of 8 or
     * less leave unchanged.
     */
    public void setMouldType(int mouldType) {
        if (mouldType <= 6){//一般类型
            if (this.mouldType == 0){
                this.mouldType = 2;
            }
        }else if(mouldType <=8){//人为判定类型
            if (this.mouldType == 0||this.mouldType == 2){
                this.mouldType = 3;
            }
        }else {//其他
            this.mouldType = 1;
        }
    }
}
