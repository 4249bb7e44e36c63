/*
 * Shows a swipeable pager of rule images, with the image set chosen by the "type" extra. Type 0
 * shows four service images, type 1 shows one image from Parameter.psgzDisplayDiagram(), type 2
 * shows two guide images, and any other value falls back to type 0. Each opening records a
 * behavior event for the chosen set and passes type + 1 to sendSP3Param.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.RuleAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务规则
 */

public class RuleActivity extends BaseActivity {

    @BindView(R.id.vpRuleImg)
    ViewPager vpRuleImg;
    private RuleAdapter ruleAdapter;
    /**
     * All three lists are filled on every start, although the adapter receives only one of them.
     */
    private List<Integer> list1 = new ArrayList<>();
    private List<Integer> list2 = new ArrayList<>();
    private List<Integer> list3 = new ArrayList<>();
    private AppUtils appUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        install();
    }


    private void install() {
        list1.add(R.drawable.img_rule1);
        list1.add(R.drawable.img_rule2);
        list1.add(R.drawable.img_rule3);
        list1.add(R.drawable.img_rule4);

        list2.add(Parameter.psgzDisplayDiagram());

        list3.add(R.drawable.img_xsrule1);
        list3.add(R.drawable.img_xsrule2);

        appUtils = new AppUtils();
        // The zoom-out transformer and the value 400 passed to AppUtils.setScrollerTime only
        // change how pages animate; the content is set by the adapter below.
        vpRuleImg.setPageTransformer(true, new ZoomOutPageTransformer());
        appUtils.setScrollerTime(vpRuleImg, 400);

        // A missing extra or a non-numeric string (parseInt throws on null too) leaves type at 0.
        int type = 0;
        if (getIntent().getExtras() != null) {
            String typeStr = getIntent().getExtras().getString("type");
            try {
                type = Integer.parseInt(typeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The value is one-based, so type 2 sends "3"; this happens before the range check, so an
        // out-of-range type such as 5 still sends "6".
        sendSP3Param("" + (type + 1));

        switch (type) {
            case 0:
                sendBehavior("RuleActivity_SaleService", "");
                ruleAdapter = new RuleAdapter(list1, this);
                break;
            case 1:
                sendBehavior("RuleActivity_Logistics", "");
                ruleAdapter = new RuleAdapter(list2, this);
                break;
            case 2:
                sendBehavior("RuleActivity_NoviceGuide", "");
                ruleAdapter = new RuleAdapter(list3, this);
                break;
            // Unknown types log the same event and show the same images as type 0.
            default:
                sendBehavior("RuleActivity_SaleService", "");
                ruleAdapter = new RuleAdapter(list1, this);
                break;
        }

        vpRuleImg.setAdapter(ruleAdapter);
    }

    /**
     * Back finishes the activity and then still hands the key to the superclass, returning its
     * result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
