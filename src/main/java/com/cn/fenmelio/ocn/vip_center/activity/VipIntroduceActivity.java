/*
 * Shows the activity_vip_introduce layout, binds its views on create, records a behavior event
 * under this screen's name, and unbinds on destroy.
 */
package com.cn.fenmelio.ocn.vip_center.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;

public class VipIntroduceActivity extends BaseActivity {

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_introduce);
        unbinder = ButterKnife.bind(this);

        sendBehavior("VipIntroduceActivity", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Pairs with the bind in onCreate so the bound views are released when the screen ends.
       unbinder.unbind();
    }
}
