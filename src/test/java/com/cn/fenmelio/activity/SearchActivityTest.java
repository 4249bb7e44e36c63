/*
 * Drives the search screen and the coupon-code keypad with remote-control key events only, then
 * reads screen texts and list rows back and checks what the shop server received. Each test starts
 * its screen through the Box rule and settles it so pending loads finish. It then presses keys and
 * asserts on whichever activity is on top. The key sequences therefore depend on where focus
 * starts and on the keyboard layout.
 */
package com.cn.fenmelio.activity;

import static com.cn.fenmelio.start.Screens.rows;
import static com.cn.fenmelio.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.ShopServer;

/** Job 17: the search screen's on-screen keyboard and pinyin search, and the keypad that posts its text back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class SearchActivityTest {

    /**
     * The rule holds the activity stack for each test; the helpers below read box.top(), so they
     * look at whatever screen the last key opened.
     */
    @Rule
    public final Box box = new Box();

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden. The id is looked up in
     * the top activity and must exist there, or getVisibility is called on null and throws.
     */
    private boolean shown(int id) {
        return box.top().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private SearchActivity openSearch() throws InterruptedException {
        // Settling right after the start lets the screen's first loads finish, so the recommended
        // list is already filled before any key is sent.
        SearchActivity search = box.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        box.settle();
        return search;
    }

    @Test
    public void typingInitialsShowsTheMatchingGoodsAndOkOpensOne() throws Exception {
        openSearch();
        // Pressing ENTER twice on the same key types that letter twice, which is why the box then
        // reads NN.
        box.keys("DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "ENTER"); // N N
        assertEquals("NN", text(box.top(), R.id.tvInputBox));
        // The single match for the initials has to appear both in the result list and in the goods
        // grid.
        assertEquals("[纯牛奶250ml×24盒]", rows(box.top(), R.id.rvResult, R.id.tvResult).toString());
        assertEquals("[纯牛奶250ml×24盒]", rows(box.top(), R.id.rvGoods, R.id.tvGoodsName).toString());

        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // O, the result list, the goods grid, OK
        Activity detail = box.top();
        assertEquals(GoodsInfoActivity.class, detail.getClass());
        // The detail screen receives the chosen goods' number as its prodNo extra.
        assertEquals("G02", detail.getIntent().getStringExtra("prodNo"));
    }

    @Test
    public void searchRulesOneLetterNoMatchAndDeleteToEmpty() throws Exception {
        openSearch();
        // the recommended goods are the search topic's
        assertEquals("大家都在搜", text(box.top(), R.id.tvResultPrompt));
        assertEquals("[每日坚果礼盒, 进口干红葡萄酒, 智能手机, 平板电脑, 超市购物卡100元]", rows(box.top(), R.id.rvResult, R.id.tvResult).toString());

        box.keys("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER"); // Z
        // With only one letter typed, the pinyin search route has received no request at all.
        assertEquals("one letter sends no search", 0, ShopServer.shared().received("goods.search.pinyin").size());
        box.keys("DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER"); // N
        // The second letter sends the first search, and the count label starts with the number of
        // matches, here 2.
        assertEquals("[智能手机, 智能手表]", rows(box.top(), R.id.rvResult, R.id.tvResult).toString());
        assertTrue(text(box.top(), R.id.tvSGoodsNum).startsWith("2"));

        box.keys("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER"); // O, T, Y, 删除
        // Deleting back to one letter leaves the two-letter results on screen, because one letter
        // sends no new search.
        assertEquals("Z", text(box.top(), R.id.tvInputBox));
        assertEquals("[智能手机, 智能手表]", rows(box.top(), R.id.rvResult, R.id.tvResult).toString());
        box.keys("ENTER");
        // Deleting the last letter brings back the recommendation prompt and its five goods, and
        // it empties the goods grid.
        assertEquals("", text(box.top(), R.id.tvInputBox));
        assertEquals("大家都在搜", text(box.top(), R.id.tvResultPrompt));
        assertEquals(5, rows(box.top(), R.id.rvResult, R.id.tvResult).size());
        assertEquals(0, rows(box.top(), R.id.rvGoods, R.id.tvGoodsName).size());

        box.keys("DPAD_LEFT", "DPAD_LEFT", "DPAD_UP", "DPAD_UP", "DPAD_RIGHT", "ENTER", "ENTER"); // 123, Z, U, P, Q Q
        assertEquals("QQ", text(box.top(), R.id.tvInputBox));
        // A search with no match shows both empty notices and leaves the result list without rows.
        assertTrue(shown(R.id.tvNoResult));
        assertTrue(shown(R.id.tvNoGoods));
        assertEquals(0, rows(box.top(), R.id.rvResult, R.id.tvResult).size());
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT"); // past T: no result to go to
        // Focus stays on the T key because no result row exists to move into.
        assertEquals(R.id.btKeyT, box.focused().getId());
    }

    @Test
    public void keypadPostsItsTextBackToTheCouponCodeField() throws Exception {
        // The keypad is opened from the coupon-code field, and its text is written back into that
        // field when it is confirmed.
        Activity exchange = box.start(new Intent(RuntimeEnvironment.getApplication(), ExchangeCouponActivity.class));
        box.settle();
        box.keys("ENTER");
        assertEquals(KeyboardActivity.class, box.top().getClass());
        box.keys("ENTER", "DPAD_LEFT");                        // 1ABC: left is A
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_RIGHT"); // 3GHI: right is H
        box.keys("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_LEFT", "ENTER"); // 0
        box.keys("ENTER");                                     // again 0
        box.keys("DPAD_LEFT", "ENTER");                        // 删除
        // The keys type A, H, 0 and 0, and the delete key removes the last character, so AH0
        // remains.
        assertEquals("AH0", text(box.top(), R.id.tvInputBox));
        box.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER");         // 确定
        assertEquals(exchange, box.top());
        assertEquals("AH0", text(exchange, R.id.etRedeemCode));
    }
}
