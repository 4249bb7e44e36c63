/*
 * Decision callbacks that give up or confirm use of an lpk id at a position.
 */
package com.cn.fenmelio.myinterface;

public interface UseLpkTips {
    void giveUpUseLpk(String lpkId, int position);

    void sureUseLpk(String lpkId, int position);
}
