/*
 * Drives the free-trial screens end to end through the app driver against the stub server's JSON
 * data. Each test checks what the screens show and what the server data holds afterwards. Tests
 * seed or edit server.data before or during a flow, such as trials, the user's address and orders.
 * They then move from screen to screen with runUntil, which waits for each activity in turn.
 * claim() and address() give the user a won draw with an order, so later tests reach the reminder
 * and comment screens without going through the prize page. trial(id) finds a trial by its id
 * rather than its position in the array.
 */
package com.fenrofen.becheery.ui.freetast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fenrofen.becheery.AppDriver;
import com.fenrofen.becheery.JobTest;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.ui.MainActivity;
import com.fenrofen.becheery.ui.login.LoginActivity;
import com.fenrofen.becheery.ui.order.OrderConfirmActivity;
import com.fenrofen.becheery.ui.order.OrderDetailActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import rxhttp.wrapper.param.RxHttp;

/** Free trials ("试吃"). User 13800000001 applied for trials 4 (drawn: won), 5 (drawn: lost) and 6 (closed, not drawn yet). */
public class FreeTastTest extends JobTest {

    /** From the "me" tab to the trial home: open trials, then past ones page by page; "my trials" needs a login. */
    @Test
    public void homeShowsOpenAndPastTrialsPaged() {
        // The trial at array position 4 is the template for the eight extra past trials, ids 7 to
        // 14. These are enough to need a second page of past trials.
        JsonArray trials = server.data.getAsJsonArray("trials");
        for (int id = 7; id <= 14; id++) {
            // deepCopy keeps each added trial's id and name edits off the template and off the
            // other copies.
            JsonObject past = trials.get(4).getAsJsonObject().deepCopy();
            past.addProperty("id", id);
            past.addProperty("name", "往期试吃" + id);
            trials.add(past);
        }
        driver.launch();
        driver.runUntil(MainActivity.class, 15000);
        // Extra run time after the main screen appears, before the first click.
        driver.run(1500);
        click(R.id.ll_profile);
        tap("免费试吃");
        driver.runUntil(FreeTastManagerActivity.class, 3000);
        shows("正在试吃", "每日坚果 试吃装", "海苔夹心脆 新人试吃", "往期试吃", "手工牛轧糖 试吃", "3人已申请", "原价¥29.9");
        // Ten past trials a page: the eleventh comes when the user scrolls to the end.
        assertTrue(AppDriver.texts().contains("往期试吃13"));
        // Trial 13 is on screen and 14 is not, so the first page ends between them.
        assertFalse(AppDriver.texts().contains("往期试吃14"));
        NestedScrollView scroll = (NestedScrollView) view(R.id.scroll_view);
        // The content is scrolled to its full height first, so the swipe below comes at the end of
        // the list, where it asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        swipeUp(view(R.id.refresh_layout));
        shows("往期试吃14");
        click(R.id.ll_wodeshichi);
        // Opening "my trials" without a login leads to the login screen.
        driver.runUntil(LoginActivity.class, 2000);
    }

    /** A trial's page, sharing (no WeChat here), applying with gender and birthday, then the success page. */
    @Test
    public void appliesForATrial() {
        login(PHONE);
        // The trial home that open() returns is kept, so the last step can check that returning
        // lands on this same instance.
        Activity home = open("/becheery/freeTastManager", "position", 0);
        tap("每日坚果 试吃装");
        driver.runUntil(FreeTastDetailActivity.class, 2000);
        // The page reads zero applicants, which lets the check below take the first entry of trial
        // 1's applications as this application.
        shows("7种坚果果干 每日一袋", "已有0人申请", "限量3份", "申请试吃");
        click(R.id.tv_share);
        assertEquals("抱歉，您尚未安装微信。", toast());
        click(R.id.tv_button);
        driver.runUntil(FreeTastAccountActivity.class, 2000);
        click(R.id.tv_confirm);
        // Confirming with nothing chosen is refused with the birthday toast.
        assertEquals("请选择你的生日", toast());
        click(R.id.img_female);
        click(R.id.ll_birth);
        View pop = dialog(R.id.wheel_picker);
        // The first child of the wheel is taken as the year column.
        NumberPicker year = (NumberPicker) ((ViewGroup) pop.findViewById(R.id.wheel_picker)).getChildAt(0);
        year.setValue(year.getValue() - 30);
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand with the old value (new + 30) and the new one.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() + 30, year.getValue());
        tap(pop, R.id.tv_ok);
        // The birthday as the page shows it after OK. The server must store it with " 00:00:00"
        // appended.
        String birthday = text(R.id.tv_birth);
        click(R.id.tv_confirm);
        driver.runUntil(FreeTastSuccessActivity.class, 3000);
        shows("2099-12-31 公布中奖名单", "冻干咖啡粉 会员试用");
        // The success page suggests other trials and leaves out the one just applied for.
        assertFalse(AppDriver.texts().contains("每日坚果 试吃装"));
        JsonObject entry = trial(1).getAsJsonArray("applications").get(0).getAsJsonObject();
        assertEquals(1, entry.get("sex").getAsInt());
        assertEquals(birthday + " 00:00:00", entry.get("birthday").getAsString());
        // The female choice arrives as sex 1 on the application and is also written to the user.
        assertEquals(1, user().get("sex").getAsInt());
        click(R.id.tv_share_friend);
        assertEquals("抱歉，您尚未安装微信。", toast());
        // Back to the trial home that the user came from, with the pages above it closed.
        click(R.id.tv_return_home);
        driver.run(500);
        assertSame(home, driver.current);
    }

    /** Application rules: one application a user; members-only trials; a page out of date meets the server's check. */
    @Test
    public void applyingTwiceIsRefused() {
        login(PHONE);
        // Trial 6 is closed, so its button shows the ended text.
        open("/becheery/freeTastDetail", "tryId", 6);
        shows("已结束，看看其他活动");
        open("/becheery/freeTastDetail", "tryId", 2);
        click(R.id.tv_button);
        // Trial 2 refuses the apply tap with the members-only toast.
        assertEquals("该试吃仅限会员申请", toast());
        open("/becheery/freeTastDetail", "tryId", 1);
        shows("申请试吃");
        // Applied meanwhile on another device.
        trial(1).getAsJsonArray("applications").add(JsonParser.parseString("{\"userId\":1,\"result\":0}"));
        // The page still offers to apply, but the server finds the added entry and refuses.
        click(R.id.tv_button);
        assertEquals("您已申请过该试吃", toast());
        open("/becheery/freeTastDetail", "tryId", 1);
        // Reopening loads the new state: applied, with the added entry counted.
        shows("已申请，看看其他活动", "已有1人申请");
        click(R.id.tv_button);
        // In the applied state the button leads to the trial home.
        driver.runUntil(FreeTastManagerActivity.class, 2000);
        shows("正在试吃");
    }

    /** My trials by status, the prize page, and claiming it: a free order with the trial's id. */
    @Test
    public void claimsAPrize() {
        // The address is seeded before the order confirmation, which submits with it.
        address();
        login(PHONE);
        // The app's own action name opens "my trials".
        ActionUtil.go(driver.current, "freeTastMine");
        driver.runUntil(FreeTastManagerActivity.class, 2000);
        shows("待公布", "奶油碧根果 试吃", "2099-12-31 10:00:00即将公布");
        tap("未中奖");
        shows("全麦苏打饼干 试吃", "2024-07-02 10:00:00已公布", "查看详情");
        tap("已中奖");
        shows("手工牛轧糖 试吃", "去领取");
        tap("手工牛轧糖 试吃");
        driver.runUntil(FreeTastPrizeActivity.class, 2000);
        shows("恭喜您击败了2人", "价值¥29.9的商品免费拿", "活动时间：2024-06-02 10:00:00 至 2124-05-09 10:00:00");
        click(R.id.tv_get);
        driver.runUntil(OrderConfirmActivity.class, 3000);
        // Run time for the confirmation page to load its data before submit.
        driver.run(1000);
        click(R.id.tv_submit);
        driver.runUntil(OrderDetailActivity.class, 3000);
        JsonObject order = user().getAsJsonArray("orders").get(0).getAsJsonObject();
        // The order carries trial 4's id, order type 1, a zero amount and status 1.
        assertEquals(4, order.get("tryId").getAsInt());
        assertEquals(1, order.get("orderType").getAsInt());
        assertEquals(0, order.get("orderAmount").getAsDouble(), 0);
        assertEquals(1, order.get("orderStatus").getAsInt());
    }

    /** Prize rules: a lost draw only leads to the trial; a claimed prize asks for a comment as the order goes on. */
    @Test
    public void lostDrawAndCommentReminders() {
        address();
        login(PHONE);
        open("/becheery/freeTastManager", "position", 1);
        tap("未中奖");
        tap("查看详情");
        driver.runUntil(FreeTastDetailActivity.class, 2000);
        // The ended trial's page opens from the lost draw.
        shows("已结束，看看其他活动", "2024-07-02", "爱吃饼干");
        // The masked form of the user's number is absent from that page.
        assertFalse(AppDriver.texts().contains("138****0001"));
        // claim() gives the user trial 4's won prize and its order.
        JsonObject order = claim();
        open("/becheery/freeTastManager", "position", 1);
        tap("已中奖");
        tap("写评价");
        // At the order's starting status, "write comment" is refused with the not-shipped toast.
        assertEquals("订单尚未发货，请耐心等待", toast());
        // The status is changed in the server data directly. The list on screen still holds the
        // old one until it is loaded again.
        order.addProperty("orderStatus", 2);
        // The user leaves "my trials" and comes back, so the list is loaded anew.
        driver.current.finish();
        open("/becheery/freeTastManager", "position", 1);
        tap("已中奖");
        tap("写评价");
        // With status 2 the tap opens a dialog whose confirm leads to the order detail.
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        driver.runUntil(OrderDetailActivity.class, 2000);
        order.addProperty("orderStatus", 3);
        open("/becheery/freeTastManager", "position", 1);
        // Status 3 makes the trial home show the comment pop-up.
        shows("秒评免费吃");
        tap(dialog(R.id.img_close), R.id.img_close);
        // Closing the pop-up is sent to the server, which marks the entry at index 1 of trial 4's
        // applications. The wait is polled because the request completes later.
        until(() -> trial(4).getAsJsonArray("applications").get(1).getAsJsonObject().has("popClosed"));
    }

    /** After receipt the order asks for a comment: a score per dimension, text, a photo and a video, advice. */
    @Test
    public void commentsOnATrialOrder() throws Exception {
        address();
        login(PHONE);
        JsonObject order = claim();
        order.addProperty("orderStatus", 3);
        open("/becheery/freeTastManager", "position", 1);
        // With the order at status 3, the pop-up's confirm opens the comment page for it.
        tap(dialog(R.id.tv_confirm), R.id.tv_confirm);
        driver.runUntil(FreeTastCommentActivity.class, 2000);
        shows("手工牛轧糖", "综合", "口感", "甜度", "意见反馈");
        click(R.id.tv_submit);
        // Submitting with no score is refused first.
        assertEquals("请先打分", toast());
        View card = ((ViewGroup) view(R.id.rc_list)).getChildAt(0);
        rate(card, "综合", 5);
        rate(card, "口感", 4);
        rate(card, "甜度", 5);
        // The score labels that the chosen stars bring up.
        shows("好", "非常好");
        click(R.id.tv_submit);
        // Once scored, the next refusal is about the missing text. It is polled until the toast
        // appears.
        until(() -> "请填写评价内容".equals(toast()));
        // The field gets focus before its text is set, as typing would give it.
        card.findViewById(R.id.et_content).requestFocus();
        ((TextView) card.findViewById(R.id.et_content)).setText("软糯香甜，不粘牙");
        type(R.id.et_feedback, "希望出大包装");
        // A photo, then a video (compressed before upload), from the gallery.
        tap("添加图片");
        // A gallery pick returns this URI with the stub server's PNG bytes.
        pick("content://media/external/images/media/7", "image/png", Files.readAllBytes(Paths.get("stubs/server/data/img/red.png")));
        tap("添加视频");
        // A video pick with a few bytes under the mp4 MIME type.
        pick("content://media/external/video/media/8", "video/mp4", "\0\0\0\030ftypmp42 video".getBytes("ISO-8859-1"));
        // Three tiles once both media are in the grid.
        until(() -> ((ViewGroup) card.findViewById(R.id.rc_image_video)).getChildCount() == 3);
        click(R.id.tv_submit);
        until(() -> "提交成功".equals(toast()));
        JsonObject comment = trial(4).getAsJsonArray("comments").get(0).getAsJsonObject();
        // The three scores are joined with commas in dimension order.
        assertEquals("5,4,5", comment.get("commentScore").getAsString());
        assertEquals("软糯香甜，不粘牙", comment.get("content").getAsString());
        assertEquals("希望出大包装", comment.get("advice").getAsString());
        assertTrue(comment.get("img").getAsString().endsWith(".png"));
        assertTrue(comment.get("video").getAsString().endsWith(".mp4"));
        // After success the app returns to the trial home, which marks the trial as commented.
        driver.runUntil(FreeTastManagerActivity.class, 2000);
        shows("已评价");
    }

    /** Two goods in one order: each card keeps its own scores and media; a picture removed and another added leave one picture add tile at the end. */
    @Test
    public void twoGoodsCardsKeepTheirOwnScoresAndMedia() throws Exception {
        address();
        login(PHONE);
        JsonObject order = claim();
        order.addProperty("orderStatus", 3);
        // The first item is copied as a second goods line, goods 104, so the order has two cards.
        JsonObject biscuit = order.getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
        biscuit.addProperty("goodsId", 104);
        biscuit.addProperty("skuId", 1041);
        biscuit.addProperty("goodsName", "全麦苏打饼干");
        order.getAsJsonArray("items").add(biscuit);
        // The comment page opens directly, with the trial id, the order id and the order number as
        // its extras.
        open("/becheery/freeTastComment", "tryId", 4, "id", order.get("orderId").getAsInt(), "entry", order.get("orderSn").getAsString());
        // Cards are found by goods name rather than by position.
        View[] cards = {row(view(R.id.rc_list), "手工牛轧糖"), row(view(R.id.rc_list), "全麦苏打饼干")};
        // Each card gets its own scores: 5,4,5 on the first and 3,2,1 on the second.
        int[][] stars = {{5, 4, 5}, {3, 2, 1}};
        for (int i = 0; i < 2; i++) {
            rate(cards[i], "综合", stars[i][0]);
            rate(cards[i], "口感", stars[i][1]);
            rate(cards[i], "甜度", stars[i][2]);
            cards[i].findViewById(R.id.et_content).requestFocus();
            ((TextView) cards[i].findViewById(R.id.et_content)).setText("好吃" + i);
        }
        // The first card's add tiles come first on screen: a video, a picture that is removed again, another picture.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/img/red.png"));
        tap("添加视频");
        pick("content://media/external/video/media/8", "video/mp4", "\0\0\0\030ftypmp42 video".getBytes("ISO-8859-1"));
        until(() -> tiles(cards).contains("video"));
        tap("添加图片");
        pick("content://media/external/images/media/7", "image/png", png);
        until(() -> tiles(cards).contains("picture"));
        // Child 1 of the first card's grid is the picture, after the video, and its delete tile
        // removes it.
        tap(((ViewGroup) cards[0].findViewById(R.id.rc_image_video)).getChildAt(1), R.id.img_delete);
        tap("添加图片");
        pick("content://media/external/images/media/9", "image/png", png);
        until(() -> tiles(cards).contains("picture"));
        // The video add tile is gone once a video is in, and one picture add tile stays last. The
        // second card is untouched.
        assertEquals(Arrays.asList("video", "picture", "+picture"), tiles(cards[0]));
        assertEquals(Arrays.asList("+video", "+picture"), tiles(cards[1]));
        click(R.id.tv_submit);
        until(() -> "提交成功".equals(toast()));
        JsonArray comments = trial(4).getAsJsonArray("comments");
        assertEquals("5,4,5", comments.get(0).getAsJsonObject().get("commentScore").getAsString());
        assertEquals("3,2,1", comments.get(1).getAsJsonObject().get("commentScore").getAsString());
        // A single PNG name with no comma, so the removed picture was not sent.
        assertTrue(comments.get(0).getAsJsonObject().get("img").getAsString().matches("[^,]+\\.png"));
        // The second card sends neither picture nor video, as both concatenate to empty.
        assertEquals("", comments.get(1).getAsJsonObject().get("img").getAsString() + comments.get(1).getAsJsonObject().get("video").getAsString());
    }

    /** A finger drawn up the middle of the view. */
    private void swipeUp(View v) {
        // All three events share this down time and are spaced 50 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves 200 px up from the centre.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        // Run time for the request the swipe starts.
        driver.run(500);
    }

    /**
     * The row in the card's rating list is found by dimension name. Stars are 1-based and the
     * children 0-based, so 5 stars clicks child 4.
     */
    private void rate(View card, String dimension, int stars) {
        ((ViewGroup) row(card.findViewById(R.id.rc_ratingbar), dimension).findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
    }

    /** What the tiles of the cards' media grids show, in order: "video", "picture", or the add tiles "+video" and "+picture". */
    private static List<String> tiles(View... cards) {
        // The add tiles are checked first. Otherwise a shown play icon marks a video and its
        // absence a picture.
        List<String> out = new ArrayList<>();
        for (View card : cards) {
            ViewGroup grid = card.findViewById(R.id.rc_image_video);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View tile = grid.getChildAt(i);
                if (tile.findViewById(R.id.ll_video_add).isShown()) out.add("+video");
                else if (tile.findViewById(R.id.ll_image_add).isShown()) out.add("+picture");
                else out.add(tile.findViewById(R.id.img_play).isShown() ? "video" : "picture");
            }
        }
        return out;
    }

    /** Claims trial 4's prize through the app's own requests; returns the order. */
    private JsonObject claim() {
        // Both requests are sent with the app's own RxHttp client and blocked on, so the data has
        // changed when claim returns. The order uses address 5001, so address() must run first.
        RxHttp.postEncryptJson("n6/marketTryComment/getDraw").add("tryId", 4).add("skuId", 1031).asResponse(Object.class).blockingFirst();
        RxHttp.postEncryptJson("n2/marketOrder/addDirOrder").add("skuId", 1031).add("goodsNum", 1).add("addressId", 5001)
                .add("tryId", 4).asResponse(Map.class).blockingFirst();
        // The first order in the user's list is returned. The tests that call this start with
        // none.
        return user().getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    private void address() {
        // Replaces the user's addresses with one entry, whose id 5001 is the one claim() orders
        // to.
        user().add("addresses", JsonParser.parseString("[{\"id\":5001,\"receiverUsername\":\"张三\",\"telnumber\":\"13800000001\",\"provincename\":\"浙江省\","
                + "\"cityname\":\"杭州市\",\"countryname\":\"西湖区\",\"detailInfo\":\"文三路1号\",\"status\":1}]"));
    }

    private JsonObject trial(int id) {
        // A linear search by id. An unknown id fails the test with an AssertionError.
        for (JsonElement t : server.data.getAsJsonArray("trials")) if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        throw new AssertionError("no trial " + id);
    }

}
