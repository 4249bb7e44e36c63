/*
 * Drives the app through the broadcast the voice assistant sends, then checks which screen ends on
 * top and what the fake shop server was asked. Each test speaks through say, which broadcasts a
 * JSON command and then lets the box settle, so every assertion sees the screen after the
 * command's work is done. lastSearch reads the q of the newest goods.search request the server
 * recorded. Within a test these records add up, so the parsing test's count of two covers every
 * command it says.
 */
package com.cn.fenmelio.ccn.voice;

import static com.cn.fenmelio.start.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.ccn.search.activity.SearchOfVoiceActivity;
import com.cn.fenmelio.ccn.voice.constant.VoiceParamsConstant;
import com.cn.fenmelio.start.Box;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** The voice assistant's broadcast: searches and page commands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class VoiceCommandTest {

    @Rule
    public final Box box = new Box();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void voiceSearchShowsTheGoodsAndSearchesAgainOnTheSameScreen() throws Exception {
        // Type 001 is a search: its words go to the voice search screen, which opens on top with
        // the goods found.
        say("{\"type\":\"001\",\"voiceKeyWord\":[\"牛奶\"]}");
        Activity search = box.top();
        assertTrue(search instanceof SearchOfVoiceActivity);
        assertEquals("共1个结果", text(box.top(), R.id.tv_goods_number));
        assertEquals("纯牛奶250ml×24盒", text(box.top(), R.id.tv_name));

        // A second search is said while the search screen is already on top.
        say("{\"type\":\"001\",\"voiceKeyWord\":[\"智能\"]}");
        // The same activity takes the new search instead of another one opening, so its keyword
        // and count are replaced: 1 result for 牛奶, 2 for 智能.
        assertSame(search, box.top());
        assertEquals("智能", text(box.top(), R.id.tv_params));
        assertEquals("共2个结果", text(box.top(), R.id.tv_goods_number));
    }

    @Test
    public void voiceCommandsAreParsedByType() throws Exception {
        say("{\"type\":\"001\",\"voiceKeyWord\":[\"纯\",\"牛奶\"]}"); // the words are joined by spaces
        assertEquals("纯 牛奶", lastSearch());
        assertEquals("共1个结果", text(box.top(), R.id.tv_goods_number)); // each word matches
        say("{\"type\":\"001\",\"voiceKeyWord\":[]}"); // an empty word finds nothing
        assertEquals("", lastSearch());
        assertEquals(View.VISIBLE, box.top().findViewById(R.id.ll_empty).getVisibility());

        say("{\"type\":\"003\"}"); // a page command opens its page
        assertTrue(box.top() instanceof CartActivity);
        Activity cart = box.top();
        say("{\"type\":\"012\"}"); // add-to-cart needs a goods detail on top
        say("{\"type\":\"099\"}"); // no handler
        say("not json");
        assertSame(cart, box.top());
        // Only the two 001 commands reached goods.search. The page command, the refused
        // add-to-cart, the unknown type and the text that is not JSON sent no search, and the last
        // three left the cart on top.
        assertEquals(2, ShopServer.shared().received("goods.search").size());
    }

    @Test
    public void leavingTheVoiceSearchBeforeItsResultsComeKeepsTheAppRunning() throws Exception {
        // Built by hand rather than through box.start, so the whole lifecycle up to destroy runs
        // before the search's reply can be delivered.
        ActivityController<SearchOfVoiceActivity> search = Robolectric.buildActivity(SearchOfVoiceActivity.class,
                new Intent(app, SearchOfVoiceActivity.class).putExtra("keyWord", "牛奶"));
        search.create().start().resume().pause().stop().destroy(); // the user goes back while the search is on its way
        box.settle(); // its reply comes to the closed screen
        // The search was still sent with its keyword; getting here without a crash is what the
        // test checks.
        assertEquals("牛奶", lastSearch());
    }

    private void say(String json) throws InterruptedException {
        app.sendBroadcast(new Intent("com.cqjlt.tgo.ccn.baidu.voice")
                .putExtra(VoiceParamsConstant.VOICE_JSON_PARAMS_KEY, json));
        box.settle(Duration.ofSeconds(1)); // a command that comes just after the app starts waits half a second
    }

    /**
     * Needs at least one recorded goods.search, because get(size - 1) is get(-1) on an empty list
     * and throws; every caller uses it after a search was said.
     */
    private static String lastSearch() {
        List<Map<String, Object>> searches = ShopServer.shared().received("goods.search");
        return (String) searches.get(searches.size() - 1).get("q");
    }
}
