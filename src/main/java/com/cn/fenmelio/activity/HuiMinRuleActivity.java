/*
 * Shows the HuiMin rule as a full-screen image, and the D-pad up and down keys switch between the
 * first and second rule pages.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.utils.AppUtils;

public class HuiMinRuleActivity extends BaseActivity {


    private ImageView iv_Rule;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiminrule);
        iv_Rule= (ImageView) findViewById(R.id.iv_Rule);
        // Starts on the first page each time the activity is created.
        iv_Rule.setImageBitmap(AppUtils.readBitMap(this,R.drawable.huimin_rule1));
        sendBehavior("HuiMinRuleActivity","");
    }

    /**
     * Only up and down swap the image. Every key, handled or not, is still passed to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
                iv_Rule.setImageBitmap(AppUtils.readBitMap(this,R.drawable.huimin_rule1));
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
                iv_Rule.setImageBitmap(AppUtils.readBitMap(this,R.drawable.huimin_rule2));
				break;
		}
        return super.onKeyDown(keyCode, event);
    }
}
