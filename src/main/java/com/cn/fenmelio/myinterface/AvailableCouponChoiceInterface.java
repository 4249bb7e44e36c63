/*
 * Single callback that hands the listener the CouponsGB item the user chose.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.gsonbean.CouponsGB;

public interface AvailableCouponChoiceInterface {
    void choiceCoupon(CouponsGB item);
}
