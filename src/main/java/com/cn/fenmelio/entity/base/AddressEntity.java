/*
 * A reply whose body is BodyBean, so getBody().getAddresses() yields the address list. Either call
 * returns null if that value was never set.
 */
package com.cn.fenmelio.entity.base;

import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.base.child.Address;
import java.util.List;

/** 收货地址列表：body.addresses */
public class AddressEntity extends BaseResponse<AddressEntity.BodyBean> {

    public static class BodyBean {
        private List<Address> addresses;

        public List<Address> getAddresses() {
            return addresses;
        }
    }
}
