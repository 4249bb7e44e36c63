/*
 * Shows the activity_vip_quanyi layout and records a behavior event under this screen's name; it
 * binds no views, so there is nothing to release.
 */
package com.cn.fenmelio.ocn.vip_center.activity;

import android.os.Bundle;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;

public class VipQuanyiActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_quanyi);


        sendBehavior("VipQuanyiActivity", "");
    }
}
