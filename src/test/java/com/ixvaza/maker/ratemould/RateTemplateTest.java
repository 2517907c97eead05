/*
 * Drives the rate template screens under Robolectric against a PlatformServer scripted with the
 * system rate templates, the surcharge templates and the agent's own list. The first test opens
 * the agent's list, moves to the add screen and uses pick to open each picker for a result, tap
 * its first row and return that row to the add screen before saving. The second test saves with
 * nothing chosen. The add field is shared between a test and pick, so a test must set it before
 * calling pick.
 */
package com.ixvaza.maker.ratemould;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvaza.maker.R;
import com.ixvaza.maker.kernel.data.storage.UserPreference;
import com.ixvaza.maker.ratemould.ui.activity.AddTemplateActivity;
import com.ixvaza.maker.ratemould.ui.activity.FeeRateMouldActivity;
import com.ixvaza.maker.ratemould.ui.activity.MposRateMouldActivityNew;
import com.ixvaza.maker.ratemould.ui.activity.RateMouldActivity;
import com.ixvaza.testing.MainLooper;
import platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Rate templates: the agent's templates are listed; a new one is made of a chosen rate and surcharge template. */
@RunWith(RobolectricTestRunner.class)
public class RateTemplateTest {

    private PlatformServer server;
    private AddTemplateActivity add;

    @Before
    public void setUp() throws Exception {
        UserPreference.Companion.putToken("agent-token");
        // The modelno of each rate and surcharge row reappears as arMark and fjArMark in the
        // insert request, and the agent list row names the pair shown in the first test.
        server = PlatformServer.start()
                .reply("/rating/querySysRatingTemplate.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"id\":\"7\",\"modelname\":\"标准费率\",\"modelno\":\"MB001\",\"dlfl\":\"0.60\",\"jjfl\":\"0.50\",\"ysffl\":\"0.38\",\"jjfd\":\"20\"}]}")
                .reply("/rating/querySysRatingFj.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"id\":\"9\",\"modelname\":\"秒到附加费\",\"modelno\":\"FJ002\",\"fjfl\":\"3\"}]}")
                .reply("/rating/queryAgentRatingList.do", "{\"code\":0,\"msg\":\"成功\",\"getDataList\":["
                        + "{\"arName\":\"标准费率\",\"fjArName\":\"秒到附加费\",\"arMark\":\"MB001\",\"isdefault\":0}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens the picker that the clicked view starts, lets it load, taps its first row and hands the result back. */
    private RecyclerView pick(int viewId, Class<? extends Activity> picker) throws Exception {
        add.findViewById(viewId).performClick();
        // The picker is started for a result, so its request intent is kept both to build the
        // picker and to hand the result back through receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(picker, started.intent).setup().get();
        MainLooper.settle();
        // Any picker class other than the rate picker is read with the surcharge list's id.
        RecyclerView rows = list.findViewById(list instanceof RateMouldActivity
                ? R.id.id_activity_rate_mould_recycler_view : R.id.id_activity_fee_rate_mould_recycler_view);
        // Measuring with 0, an unspecified spec, and laying out at a fixed 1080x1920 makes the
        // RecyclerView create its rows; without layout getChildAt(0) is null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        // The row tap must finish the picker with its result, or there is nothing to forward.
        assertTrue(list.isFinishing());
        shadowOf(add).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return rows;
    }

    @Test
    public void myTemplatesAreListedAndANewOneIsAdded() throws Exception {
        Activity mine = Robolectric.buildActivity(MposRateMouldActivityNew.class).setup().get();
        MainLooper.settle();
        assertTrue(server.body("/rating/queryAgentRatingList.do").contains("\"merType\":\"4\""));
        RecyclerView myList = mine.findViewById(R.id.id_fragment_mpos_rate_mould_recycler_view);
        myList.measure(0, 0);
        myList.layout(0, 0, 1080, 1920);
        // The row joins arName and fjArName from the reply with a dash, after a fixed prefix.
        assertEquals("模板：标准费率-秒到附加费", ((TextView) myList.getChildAt(0).findViewById(R.id.id_item_mpos_rate_mould_name)).getText().toString());
        mine.findViewById(R.id.id_fragment_mpos_rate_mould_add_button).performClick();
        add = Robolectric.buildActivity(AddTemplateActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();

        RecyclerView rates = pick(R.id.id_add_template_rate_tv, RateMouldActivity.class);
        assertEquals("标准费率", ((TextView) rates.getChildAt(0).findViewById(R.id.id_item_merchant_rate_title)).getText().toString());
        assertEquals("0.60", ((TextView) rates.getChildAt(0).findViewById(R.id.id_item_merchant_rate_credit)).getText().toString());
        assertEquals("标准费率", ((TextView) add.findViewById(R.id.id_add_template_rate_tv)).getText().toString());
        pick(R.id.id_add_surcharge_rate_tv, FeeRateMouldActivity.class);
        assertEquals("秒到附加费", ((TextView) add.findViewById(R.id.id_add_surcharge_rate_tv)).getText().toString());

        add.findViewById(R.id.id_add_template_add_rate_bt).performClick();
        MainLooper.settle();

        String body = server.body("/rating/agencyInsertRatingTemplate.do");
        // MB001 comes from the picked rate row and FJ002 from the picked surcharge row; DZ00 is in
        // no reply, so the add screen supplies it, and merType 4 matches the list request.
        assertTrue(body, body.contains("\"arMark\":\"MB001\"") && body.contains("\"fjArMark\":\"FJ002\"") && body.contains("\"dzArMark\":\"DZ00\"") && body.contains("\"merType\":\"4\""));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void addingWithoutARateTemplateIsBlocked() throws Exception {
        add = Robolectric.buildActivity(AddTemplateActivity.class).setup().get();
        add.findViewById(R.id.id_add_template_add_rate_bt).performClick();
        MainLooper.settle();

        assertEquals("请选择代理商费率模板", ShadowToast.getTextOfLatestToast());
        // body() gives null for a path never requested, so the missing-template check stops before
        // any network call.
        assertNull(server.body("/rating/agencyInsertRatingTemplate.do"));
    }
}
