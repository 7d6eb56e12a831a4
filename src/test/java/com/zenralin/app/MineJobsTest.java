/*
 * Drives the Mine screens of a logged-in user under Robolectric through AppDriver, checking both
 * the views and the backend's tables. Each test starts MainActivity, logs in with a seeded
 * account, and opens a screen by clicking its row. It pumps the looper so that loads and posts
 * finish, then asserts on the shown texts and on the rows of AppDriver.server(). The helpers at
 * the bottom find a view by its shown text: textView finds the TextView, row climbs from it to its
 * list item, and tap climbs to the nearest view with a click listener. message, favourites and
 * subscription read backend rows by id or by user.
 */
package com.zenralin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenralin.app.ui.guide.GuidePageFirstActivity;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.mine.collection.CollectionActivity;
import com.zenralin.app.ui.guide.GuidePageTwoActivity;
import com.zenralin.app.ui.guide.SubscribeManageActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.coin.WithdrawSuccessActivity;
import com.zenralin.app.ui.mine.address.AddressActivity;
import com.zenralin.app.ui.mine.address.AddressManageActivity;
import com.zenralin.app.ui.mine.coupon.CouponActivity;
import com.zenralin.app.ui.mine.inquiry.InquiryRecordActivity;
import com.zenralin.app.ui.mine.message.LogisticsMessageActivity;
import com.zenralin.app.ui.mine.message.MessageActivity;
import com.zenralin.app.ui.mine.message.SystemMessageActivity;
import com.zenralin.app.ui.mine.order.LogisticsActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScSynthesizeMerchant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Mine's rows (coupons, favourites, inquiries, subscription, addresses, messages), logged in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** Unread dots, a system message read and opened, one deleted; logistics read, opened, deleted. */
    @Test
    public void messagesAreReadOpenedAndDeleted() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // User 1 starts with unread messages, so the header's unread dot must already be shown on
        // the main screen.
        assertTrue(main.findViewById(R.id.un_read_tip).isShown());
        AppDriver.click(main, R.id.header_message);
        Activity messages = AppDriver.next(main, 3000);
        assertTrue(messages instanceof MessageActivity);
        // Gives the message summaries time to load before their unread dots and latest texts are
        // read.
        AppDriver.pump(1000);
        assertTrue(messages.findViewById(R.id.un_read_sys_msg).isShown());
        assertTrue(messages.findViewById(R.id.un_read_post_msg).isShown());
        // Each summary row shows the newest title of its kind: system messages here, deal and
        // logistics messages below.
        assertEquals("您的提现100车币已到账", text(messages, R.id.tv_system_message));
        assertEquals("您购买的双口快充车载充电器已发货", text(messages, R.id.tv_deal_message));

        AppDriver.click(messages, R.id.ll_system_message);
        Activity system = AppDriver.next(messages, 3000);
        assertTrue(system instanceof SystemMessageActivity);
        AppDriver.pump(1000);
        // The row is found by its title, and its shown texts include the read-state label, so the
        // label checks need no view ids.
        View unread = row(system, "您的提现100车币已到账");
        assertTrue(texts(unread).contains("未读"));
        assertTrue(texts(row(system, "您获得20车币购车补贴")).contains("已读"));
        // Opening the unread withdrawal message goes to its success page, and the backend row of
        // message 2 is given status 2.
        unread.performClick();
        Activity success = AppDriver.next(system, 3000);
        assertTrue(success instanceof WithdrawSuccessActivity);
        assertEquals("江澄银行(1234)林一", text(success, R.id.withdraw_info));
        assertEquals("100.00", text(success, R.id.withdraw_money));
        assertEquals(2, message(2).get("status").getAsInt());
        // Back on the list, the same row now shows 已读, because the list reloads the changed
        // status.
        AppDriver.click(success, R.id.header_left);
        AppDriver.pump(1000);
        assertTrue(texts(row(system, "您的提现100车币已到账")).contains("已读"));

        // A long click asks for confirmation. 确定 removes message 3 from the backend and from the
        // list.
        row(system, "您获得20车币购车补贴").performLongClick();
        AppDriver.tapDialogButton("确定删除吗？", "确定");
        AppDriver.pump(1000);
        assertNull(message(3));
        assertFalse(AppDriver.visibleTexts(system).contains("您获得20车币购车补贴"));
        // Message 2 was read and message 3 was deleted, so the system dot on MessageActivity is
        // hidden on return.
        AppDriver.click(system, R.id.header_left);
        AppDriver.pump(1000);
        assertFalse(messages.findViewById(R.id.un_read_sys_msg).isShown());

        AppDriver.click(messages, R.id.ll_logistics_message);
        Activity logistics = AppDriver.next(messages, 3000);
        assertTrue(logistics instanceof LogisticsMessageActivity);
        AppDriver.pump(1000);
        assertTrue(AppDriver.visibleTexts(logistics).contains("顺丰速运"));
        // This is checked before any row is clicked, so merely opening the logistics list sets
        // message 1's status to 2.
        assertEquals(2, message(1).get("status").getAsInt());
        row(logistics, "您购买的双口快充车载充电器已发货").performClick();
        Activity detail = AppDriver.next(logistics, 3000);
        assertTrue(detail instanceof LogisticsActivity);
        // The row passes id 1 in its intent to the logistics detail screen.
        assertEquals(1, detail.getIntent().getIntExtra("id", 0));
        AppDriver.pump(1000);
        assertEquals("运单编号：SF1000000001", text(detail, R.id.tv_num));
        AppDriver.click(detail, R.id.header_left);
        // A shorter pump is enough here, because only the list has to resume before the long
        // click.
        AppDriver.pump(500);
        row(logistics, "您购买的双口快充车载充电器已发货").performLongClick();
        AppDriver.tapDialogButton("确定删除吗？", "确定");
        AppDriver.pump(1000);
        assertNull(message(1));
        // After the only logistics message is deleted, the list's empty view is shown in its
        // place.
        assertTrue(logistics.findViewById(R.id.no_logistics_massage).isShown());
        AppDriver.click(logistics, R.id.header_left);
        AppDriver.pump(1000);
        // With no logistics message left, the dot is hidden and the summary falls back to 暂无消息.
        assertFalse(messages.findViewById(R.id.un_read_post_msg).isShown());
        assertEquals("暂无消息", text(messages, R.id.tv_deal_message));
    }

    /** The favourite car, goods and store, each opened; the store deleted after the confirm. */
    @Test
    public void favouritesOpenAndDelete() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        AppDriver.click(main, R.id.rl_collection);
        Activity favourites = AppDriver.next(main, 3000);
        assertTrue(favourites instanceof CollectionActivity);
        AppDriver.pump(1000);
        // The car tab is the one shown first; the row shows the favourite car's name and its
        // price.
        View car = row(favourites, "澜星S5 2018款 1.6T 自动尊享型");
        assertTrue(texts(car).contains("¥12.98万"));
        // item_collection may not carry the listener itself; tap climbs to the ancestor that
        // handles the click.
        tap(car.findViewById(R.id.item_collection));
        Activity carDetail = AppDriver.next(favourites, 3000);
        assertTrue(carDetail instanceof CarDetailActivity);
        // The detail screen gets the favourite's car id, 1003, as its car_id extra.
        assertEquals(1003, carDetail.getIntent().getIntExtra("car_id", 0));
        // Back goes to the favourites list, and the pump lets that list resume before the next tab
        // is clicked.
        carDetail.onBackPressed();
        AppDriver.pump(500);

        // Switching tabs reloads the list with the goods favourites, hence the pump before the row
        // is looked up.
        AppDriver.click(favourites, R.id.collection_goods);
        AppDriver.pump(1000);
        View goods = row(favourites, "车载吸尘器");
        assertTrue(texts(goods).contains("¥199"));
        tap(goods.findViewById(R.id.item_collection));
        Activity goodsDetail = AppDriver.next(favourites, 3000);
        assertTrue(goodsDetail instanceof CommodityDetailActivity);
        assertEquals(2, goodsDetail.getIntent().getIntExtra("commodity_id", 0));
        goodsDetail.onBackPressed();
        AppDriver.pump(500);

        AppDriver.click(favourites, R.id.collection_store);
        AppDriver.pump(1000);
        View store = row(favourites, "好物车品店");
        tap(store.findViewById(R.id.item_collection));
        Activity storeDetail = AppDriver.next(favourites, 3000);
        assertTrue(storeDetail instanceof ScMerchantDetails);
        assertEquals(5, storeDetail.getIntent().getIntExtra("merchant_id", 0));
        storeDetail.onBackPressed();
        AppDriver.pump(500);

        // User 1's store favourites are counted first, so the check holds whether or not other
        // store favourites exist.
        int before = favourites(1, "STORE");
        row(favourites, "好物车品店").findViewById(R.id.item_collection).performLongClick();
        AppDriver.tapDialogButton("确定要删除该收藏？", "确定");
        AppDriver.pump(1000);
        assertEquals(before - 1, favourites(1, "STORE"));
        assertFalse(AppDriver.visibleTexts(favourites).contains("好物车品店"));
        // Only when the deleted store was the last one is the empty view shown, along with its
        // link to the merchant list.
        if (before == 1) {
            assertTrue(favourites.findViewById(R.id.no_store).isShown());
            AppDriver.click(favourites, R.id.tv_store);
            assertTrue(AppDriver.next(favourites, 3000) instanceof ScSynthesizeMerchant);
        }
    }

    /**
     * A new address (the form's checks, region via province, city, county, both ID
     * photos picked and uploaded), edited, made the default, deleted after the confirm.
     */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        AppDriver.click(main, R.id.rl_address);
        Activity manage = AppDriver.next(main, 3000);
        assertTrue(manage instanceof AddressManageActivity);
        AppDriver.pump(1000);
        AppDriver.click(manage, R.id.add_address);
        Activity form = AppDriver.next(manage, 3000);
        assertTrue(form instanceof AddressActivity);
        // The form checks its fields in a fixed order and toasts the first one that is missing or
        // wrong. Filling one field before each submit therefore walks through every check in turn.
        submitExpecting(form, "请输入收货人");
        AppDriver.type(form, R.id.et_name, "周二");
        submitExpecting(form, "请输入联系电话");
        // A 7-digit number is filled in but fails the phone-number format check, which gives a
        // different toast from the empty case.
        AppDriver.type(form, R.id.et_phone, "1390000");
        submitExpecting(form, "请输入正确的手机号");
        AppDriver.type(form, R.id.et_phone, "13900000002");
        submitExpecting(form, "请选择地址");
        // The region is picked across three screens: province, then city, then county. After the
        // county is tapped, all three close and the form is on top again.
        AppDriver.click(form, R.id.rl_select_province);
        Activity province = AppDriver.next(form, 3000);
        AppDriver.pump(1000);
        AppDriver.tapText(province.getWindow().getDecorView(), "岭北省");
        Activity city = AppDriver.next(province, 3000);
        AppDriver.tapText(city.getWindow().getDecorView(), "松原市");
        Activity county = AppDriver.next(city, 3000);
        AppDriver.tapText(county.getWindow().getDecorView(), "河口区");
        AppDriver.pump(500);
        assertTrue(AppDriver.top() == form);
        // The region text joins the province, city and county names with no separator.
        assertEquals("岭北省松原市河口区", text(form, R.id.tv_province));
        submitExpecting(form, "请输入详细地址");
        AppDriver.type(form, R.id.et_detail, "河口路1号");
        submitExpecting(form, "请输入身份证号码");
        AppDriver.type(form, R.id.et_identity, "110101199003070011");
        submitExpecting(form, "请先上传身份证正面");
        // The front ID photo is picked and uploaded before the back one, because the form asks for
        // them in that order.
        pickPhoto(form, R.id.iv_zm);
        submitExpecting(form, "请先上传身份证反面");
        pickPhoto(form, R.id.iv_fm);
        AppDriver.click(form, R.id.btn_submit);
        AppDriver.pump(1000);
        assertTrue(AppDriver.top() == manage);
        // The new row's id is unknown, so the row is found by its detail address; if several rows
        // matched, the last one would win.
        JsonObject added = null;
        for (JsonElement e : AppDriver.server().table("addresses")) {
            if ("河口路1号".equals(e.getAsJsonObject().get("address").getAsString())) {
                added = e.getAsJsonObject();
            }
        }
        assertNotNull(added);
        // The row belongs to user 2, the account logged in for this test, and it holds the picked
        // county's id.
        assertEquals(2, added.get("user_id").getAsInt());
        assertEquals("211", added.get("county_id").getAsString());
        // The stored image path is the upload path the backend returned, not the path of the
        // gallery file.
        assertTrue(added.get("identity_img1").getAsString().contains("/static/upload-"));
        assertTrue(AppDriver.visibleTexts(manage).contains("岭北省松原市河口区河口路1号"));

        tap(row(manage, "岭北省松原市河口区河口路1号").findViewById(R.id.tv_edit));
        Activity edit = AppDriver.next(manage, 3000);
        assertEquals("周二", text(edit, R.id.et_name));
        AppDriver.type(edit, R.id.et_detail, "河口路2号");
        AppDriver.click(edit, R.id.btn_submit);
        AppDriver.pump(1000);
        // added is the backend's own row object, so this assertion sees the edit only because the
        // edit updates that same object in place.
        assertEquals("河口路2号", added.get("address").getAsString());
        assertTrue(AppDriver.visibleTexts(manage).contains("岭北省松原市河口区河口路2号"));

        tap(row(manage, "岭北省松原市河口区河口路2号").findViewById(R.id.ll_set_default));
        AppDriver.pump(1000);
        // Tapping set-default writes is_default "1" into the same row, again read through the held
        // object.
        assertEquals("1", added.get("is_default").getAsString());

        tap(row(manage, "岭北省松原市河口区河口路2号").findViewById(R.id.tv_delete));
        AppDriver.tapDialogButton("您确定要删除该地址？", "确定");
        AppDriver.pump(1000);
        // The id is read before deletion, so the row can then be looked up by id and found absent.
        int id = added.get("id").getAsInt();
        assertNull(AppDriver.rowById("addresses", id));
        assertFalse(AppDriver.visibleTexts(manage).contains("岭北省松原市河口区河口路2号"));
    }

    /**
     * User 1's inquiry (the car area seeds it): shown with car and dealer, the latest
     * price asked again, the dealer called (refused permission first), the car opened.
     */
    @Test
    public void inquiryRecordsAskAgainAndCall() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        // Picks user 1's newest enquiry by created_at. Because the comparison is >=, a tie goes to
        // the later row: with two rows both at 100, the second is chosen.
        JsonObject enquiry = null;
        for (JsonElement e : AppDriver.server().table("enquiries")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("user_id").getAsInt() == 1 && (enquiry == null
                    || r.get("created_at").getAsLong() >= enquiry.get("created_at").getAsLong())) {
                enquiry = r;
            }
        }
        assertNotNull("user 1 has no inquiry", enquiry);
        JsonObject car = AppDriver.rowById("cars", enquiry.get("car_id").getAsInt());
        // The record row names the car as its series name, a space, then the car's own name, so
        // the test builds the same string to find the row.
        String carName = AppDriver.rowById("series", car.get("series_id").getAsInt()).get("name").getAsString() + " "
                + car.get("name").getAsString();
        JsonObject dealer = AppDriver.rowById("sellers", enquiry.get("merchant_id").getAsInt());

        AppDriver.click(main, R.id.rl_record);
        Activity records = AppDriver.next(main, 3000);
        assertTrue(records instanceof InquiryRecordActivity);
        AppDriver.pump(1000);
        View record = row(records, carName);
        assertTrue(texts(record).contains(dealer.get("name").getAsString()));

        // Asking for the latest price toasts 已询最新价 and adds a price_requests row that points at
        // this enquiry.
        tap(record.findViewById(R.id.new_inquiry));
        AppDriver.pump(500);
        assertEquals("已询最新价", ShadowToast.getTextOfLatestToast());
        // The flag is ORed over every request row, so a single match anywhere in the table is
        // enough.
        boolean asked = false;
        for (JsonElement e : AppDriver.server().table("price_requests")) {
            asked |= e.getAsJsonObject().get("enquiry_id").getAsInt() == enquiry.get("id").getAsInt();
        }
        assertTrue(asked);

        String tel = dealer.get("tel").getAsString();
        // The call button first shows a dialog headed by the dealer's number, and the call only
        // starts after 确定 is tapped.
        tap(record.findViewById(R.id.inquiry_record_phone));
        AppDriver.tapDialogButton(tel, "确定");
        // CALL_PHONE is not granted yet, so the app starts AcpActivity to ask for it. The started
        // intents are drained until the one aimed at that activity turns up.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (ask.getComponent() == null || !ask.getComponent().getClassName().endsWith("AcpActivity")) {
            ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Builds AcpActivity from the captured intent and feeds it a denied result with request
        // code 1, as the system would after the user refuses.
        org.robolectric.Robolectric.buildActivity(com.zenralin.app.permission.AcpActivity.class, ask).setup().get()
                .onRequestPermissionsResult(1, new String[] {android.Manifest.permission.CALL_PHONE},
                        new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("请打开[android.permission.CALL_PHONE]权限", ShadowToast.getTextOfLatestToast());
        // Once the permission is granted, a second tap goes straight to the call. The intents
        // started from records are drained until the ACTION_CALL one is found.
        AppDriver.grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(record.findViewById(R.id.inquiry_record_phone));
        AppDriver.tapDialogButton(tel, "确定");
        Intent call = shadowOf(records).getNextStartedActivity();
        while (!Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(records).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's data is the dealer's number under the tel: scheme.
        assertEquals("tel:" + tel, call.getDataString());

        // Tapping the record body opens the car detail screen with the enquiry's car as its
        // car_id.
        tap(record.findViewById(R.id.rl_inquiry));
        Activity detail = AppDriver.next(records, 3000);
        assertTrue(detail instanceof CarDetailActivity);
        assertEquals(car.get("id").getAsInt(), detail.getIntent().getIntExtra("car_id", 0));
    }

    /** The buying status picked and the interests tapped are stored and shown again; the guide posts the same. */
    @Test
    public void subscriptionIsStoredAndShownAgain() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000002", "qwe456");
        AppDriver.click(main, R.id.rl_manage);
        Activity manage = AppDriver.next(main, 3000);
        assertTrue(manage instanceof SubscribeManageActivity);
        AppDriver.pump(1000);
        // The buying-status row opens a dialog; tapping 准备换车 in it closes the dialog and sets the
        // shown status.
        AppDriver.click(manage, R.id.subscribe_buycar_status_ry);
        AppDriver.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "准备换车");
        assertEquals("准备换车", text(manage, R.id.subscribe_buycar_status));
        // Tapping a tag toggles it as an interest; the order of the taps is the order in which the
        // tags are stored.
        AppDriver.tapText(manage.getWindow().getDecorView(), "外观");
        AppDriver.tapText(manage.getWindow().getDecorView(), "动力");
        // The header's right button saves the choices and then finishes the screen.
        AppDriver.click(manage, R.id.header_right);
        AppDriver.pump(1000);
        assertTrue(manage.isFinishing() || manage.isDestroyed());
        JsonObject stored = subscription(2);
        // 准备换车 is stored as car_status 2, and the interests as a comma-joined list in tap order.
        assertEquals(2, stored.get("car_status").getAsInt());
        assertEquals("外观,动力", stored.get("follow").getAsString());

        AppDriver.click(main, R.id.rl_manage);
        Activity again = AppDriver.next(main, 3000);
        AppDriver.pump(1000);
        assertEquals("准备换车", text(again, R.id.subscribe_buycar_status));
        // On reload a chosen tag is drawn with white text and an unchosen one is not, which is how
        // a chosen tag is told apart on screen.
        int white = again.getResources().getColor(R.color.white);
        assertEquals(white, textView(again.getWindow().getDecorView(), "外观").getCurrentTextColor());
        assertFalse(white == textView(again.getWindow().getDecorView(), "价格").getCurrentTextColor());

        // The questionnaire: nothing in the app starts it, so from its own first screen.
        Activity first = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), GuidePageFirstActivity.class));
        // Choosing this option on the first guide page leads to page two. Its save, checked below,
        // stores car_status 1.
        AppDriver.click(first, R.id.guide_prepare_buycar_ly);
        Activity two = AppDriver.next(first, 3000);
        assertTrue(two instanceof GuidePageTwoActivity);
        AppDriver.tapText(two.getWindow().getDecorView(), "价格");
        AppDriver.tapText(two.getWindow().getDecorView(), "口碑");
        AppDriver.click(two, R.id.guide_enter_main);
        AppDriver.pump(1000);
        // The guide overwrites user 2's one subscription row instead of adding a second row.
        stored = subscription(2);
        assertEquals(1, stored.get("car_status").getAsInt());
        assertEquals("价格,口碑", stored.get("follow").getAsString());
        assertTrue(two.isFinishing() || two.isDestroyed());
    }

    /** The three tabs list the user's unused, used and expired coupons. */
    @Test
    public void couponTabsShowCouponsByState() throws Exception {
        MainActivity main = AppDriver.main();
        AppDriver.logIn(main, "13800000001", "abc123");
        AppDriver.click(main, R.id.rl_coupon);
        Activity coupons = AppDriver.next(main, 3000);
        assertTrue(coupons instanceof CouponActivity);
        AppDriver.pump(1500);
        // Only the page the pager currently shows is read, so the texts of neighbouring,
        // off-screen pages cannot satisfy or break the checks.
        android.support.v4.view.ViewPager pager = coupons.findViewById(R.id.model_viewpager);
        List<String> shown = texts(AppDriver.shownPage(pager));
        // The shown texts are the failure message, so a miss prints what the page did show.
        assertTrue(shown.toString(), shown.contains("¥10"));
        assertTrue(shown.contains("代金券待使用"));
        assertTrue(shown.contains("好物车品店"));
        assertFalse(shown.contains("¥5"));

        // Tapping a tab title pages the pager to that tab; the pump lets its list load.
        AppDriver.tapText(coupons.findViewById(R.id.viewpagerTab), "已使用");
        AppDriver.pump(500);
        shown = texts(AppDriver.shownPage(pager));
        assertTrue(shown.toString(), shown.contains("¥5"));
        assertTrue(shown.contains("居家百货铺"));
        assertTrue(shown.contains("代金券不可用"));
        assertFalse(shown.contains("¥10"));

        AppDriver.tapText(coupons.findViewById(R.id.viewpagerTab), "已过期");
        AppDriver.pump(500);
        shown = texts(AppDriver.shownPage(pager));
        assertTrue(shown.toString(), shown.contains("¥20"));
        // Expired coupons show their validity range as start and end dates joined by ～.
        assertTrue(shown.contains("2020.01.01～2020.12.31"));
        assertFalse(shown.contains("¥5"));
    }

    // --- driving helpers ---

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView whose text is exactly the given one. */
    static TextView textView(View root, String text) {
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) {
                return (TextView) v;
            }
        }
        // The error lists every shown text under the root, to help diagnose a missing label.
        throw new AssertionError("no text " + text + " shown in " + texts(root));
    }

    /** Taps a view as a user taps it: the view itself or the nearest ancestor that listens to taps. */
    static void tap(View view) {
        // The climb stops at the first view with a click listener, or at the root if none has one;
        // that view is then clicked.
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets whatever the click starts, such as a screen, dialog or request, run before the
        // caller checks it.
        AppDriver.pump(300);
    }

    /** The list row (a RecyclerView child) that shows the text. */
    static View row(Activity activity, String text) {
        // The climb stops below a RecyclerView or AbsListView, so the returned view is the list
        // item. Both list kinds are handled because the screens use either.
        View v = textView(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps 提交 on the address form; the toast names the missing field. */
    private static void submitExpecting(Activity form, String toast) {
        // There is no pump between the click and the toast read, so the form's check must toast
        // during the click itself.
        AppDriver.click(form, R.id.btn_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the photo view (the user has allowed storage and camera), picks 相册 in the app's
     * dialog, and answers the system gallery with a picture; the app then uploads it.
     */
    private static void pickPhoto(Activity activity, int id) throws Exception {
        // Both permissions are granted first so that the app goes straight to its photo-source
        // dialog instead of asking for them.
        AppDriver.grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        AppDriver.click(activity, id);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_photo));
        // The file name includes the view id, so the front and back photos are different files.
        // pickPictures returns the intent the app started, which must be a gallery pick.
        Intent pick = AppDriver.pickPictures(activity, AppDriver.galleryPicture("id-card-" + id + ".png"));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    /**
     * Gives the trimmed texts of all shown TextViews under root, in traversal order, including
     * empty strings.
     */
    static List<String> texts(View root) {
        List<String> list = new ArrayList<>();
        for (View v : AppDriver.allViews(root)) {
            if (v instanceof TextView && v.isShown()) {
                list.add(((TextView) v).getText().toString().trim());
            }
        }
        return list;
    }

    /**
     * Returns null once the message has been deleted, which the deletion checks rely on.
     */
    private static JsonObject message(int id) {
        return AppDriver.rowById("messages", id);
    }

    /**
     * Counts the favourites of one user and type; the type must match exactly, for example STORE.
     */
    private static int favourites(int userId, String type) {
        int n = 0;
        for (JsonElement e : AppDriver.server().table("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("user_id").getAsInt() == userId && type.equals(f.get("type").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first subscription row of the user, or fails the test if the user has none.
     */
    private static JsonObject subscription(int userId) {
        for (JsonElement e : AppDriver.server().table("subscriptions")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no subscription of user " + userId);
    }
}
