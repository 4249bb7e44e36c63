/*
 * Typed response whose body holds the list of service regions. Regions and each region's id and
 * name have getters only, and they read null when the server omits them.
 */
package com.cn.fenmelio.ocn.goods_list.bean;

import com.cn.fenmelio.base.response.BaseResponse;
import java.util.List;

/**
 * 服务小区列表：body.regions 为各小区（regionId、regionName）
 */
public class ServiceDistrictBean extends BaseResponse<ServiceDistrictBean.BodyBean> {
    public static class BodyBean {
        private List<RegionsBean> regions;

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public static class RegionsBean {
            private String regionId;
            private String regionName;

            public String getRegionId() {
                return regionId;
            }

            public String getRegionName() {
                return regionName;
            }
        }
    }
}
