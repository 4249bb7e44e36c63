/*
 * Starts from the account page and uses remote keys to check that the all-categories screen lists
 * the store's categories and that a category tile opens the goods list of that category.
 */
package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.text;
import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.ClassificationAllGoodsActivity;
import com.cn.fenmelio.activity.ClassifiedDisplayActivity;
import com.cn.fenmelio.activity.ManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class ClassificationAllGoodsActivityTest extends GoodsScreens {

    /** From the account page: every category of the store, and a category tile opens its goods list. */
    @Test
    public void allCategoriesOpenTheirGoodsList() throws Exception {
        open(new Intent(), ManageActivity.class);
        // Two moves right, then ENTER, reach the all-categories entry of the account page.
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER");
        assertTrue(box.top() instanceof ClassificationAllGoodsActivity);
        assertTrue(texts(box.window()).containsAll(java.util.Arrays.asList("食品饮料", "数码家电", "卡券服务")));

        box.keys("DPAD_DOWN", "DPAD_LEFT"); // the tiles keep their order when the focused one is drawn in front
        View tile = box.focused();
        // Focus is on a tile's root view, and its name is read inside that view, so the check
        // holds whatever order the tiles are drawn in.
        assertEquals(R.id.rl_context, tile.getId());
        assertEquals("食品饮料", ((TextView) tile.findViewById(R.id.tv_Name)).getText().toString());
        box.keys("ENTER");
        assertTrue(box.top() instanceof ClassifiedDisplayActivity);
        // The chosen category's name is passed to the goods list and shown as its title.
        assertEquals("食品饮料", text(box.top(), R.id.tvClassName));
    }
}
