/*
 * Opens the account page and goes to the favourites, which hold goods from two sellers. It deletes
 * one through its prompt, opens the other's detail, and checks the list texts and the delete
 * request sent to the shop server.
 */
package com.cn.fenmelio.goods;

import static com.cn.fenmelio.start.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cn.fenmelio.activity.JDShoppingActivity;
import com.cn.fenmelio.activity.ManageActivity;
import com.cn.fenmelio.activity.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class MyCollectionActivityTest extends GoodsScreens {

    /** From the account page: the favourites of two sellers, one deleted, the other opening its JD detail. */
    @Test
    public void favouritesListDeleteAndOpen() throws Exception {
        // An empty intent is enough, because open() sets the component itself.
        open(new Intent(), ManageActivity.class);
        box.keys("DPAD_DOWN", "ENTER");
        assertTrue(box.top() instanceof MyCollectionActivity);
        assertTrue(texts(box.window()).containsAll(java.util.Arrays.asList("进口干红葡萄酒", "智能手机")));

        box.keys("DPAD_DOWN", "ENTER");
        assertTrue(texts(box.window()).contains("是否取消收藏？"));
        // Right then OK picks the prompt's confirming button, so the delete request names the
        // removed goods, G04.
        box.keys("DPAD_RIGHT", "ENTER");
        assertEquals("G04", last("goods.follows.delete").get("goods_id"));
        assertFalse(texts(box.window()).contains("进口干红葡萄酒"));
        assertTrue(texts(box.window()).contains("智能手机"));

        // After the delete, a single OK opens the remaining favourite's JD detail, with G06 as
        // prodNo.
        box.keys("ENTER");
        assertTrue(box.top() instanceof JDShoppingActivity);
        assertEquals("G06", box.top().getIntent().getStringExtra("prodNo"));
    }
}
