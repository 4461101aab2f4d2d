/*
 * Runs the app's shop screens under Robolectric against the in-process backend. Each test taps
 * through the services tab, the detail, confirmation, address and recharge screens, and the drawer
 * lists, then checks both the rendered texts and the backend Store records. Most tests begin with
 * openShop. It stores a login, starts from the splash screen, selects tab 3 and waits for the data
 * to load; it also sets the main field that drawerRow needs. home() reads family 2001, the demo
 * user's family, and onlyOrder() reads the single stored order. The @After hook clears any
 * scripted Alipay answer between tests.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldavik.doctorfamily.ui.DrawLeft.ActivityCenterActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.ActivityDetailActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.FamilyWoDouAndFlowerActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyOrderActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.MyOrderDetailsActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.campaign.CampaignFragemnt;
import com.zaldavik.doctorfamily.ui.campaign.FillinReceivingaddressActivity;
import com.zaldavik.doctorfamily.ui.campaign.GoodsOrPackageWholeActivity;
import com.zaldavik.doctorfamily.ui.campaign.PackageOrGoodsDetailActivity;
import com.zaldavik.doctorfamily.ui.campaign.RechargeActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1-H11: the shop tab, buying packages and goods, top-ups, orders, wodou/flower logs, activity centre. */
public class ShopTest extends AppTest {

    /**
     * Set by openShop; drawerRow reads its drawer list, so a test must open the shop before it
     * uses the drawer.
     */
    private MainActivity main;

    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void noPaymentLeft() {
        // Resets the scripted provider answer to null, so that a stub set by one test, such as the
        // paying stub in the Alipay test, does not answer for a later test.
        PayTask.payNextForTest(null);
    }

    // ---------------------------------------------------------------- H1

    @Test
    public void shopTabShowsFamilyWodouAndFeaturedItemsAndRefreshesOnPull() throws Exception {
        View shop = openShop(DEMO_TEL);
        List<String> t = texts(shop);
        // The demo family's 500 wodou and the featured rows are shown, but the third package is
        // not among the featured rows even though the whole list shows four packages.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("500", "图文咨询包", "家庭医生通话包", "电子血压计", "血糖仪套装")));
        assertFalse(t.contains("年度健康管理套餐"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_packagewhole).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_goodswhole).getVisibility());

        // The balance is changed in the store only, so the pull to refresh must fetch it again:
        // the tab goes from 500 to 450.
        home().wodou = 450;
        pull(shop.findViewById(R.id.sw_campaign));
        waitUntil(() -> texts(shop).contains("450"));
    }

    @Test
    public void shopTabWithoutFamilySaysSoAndDisablesRecharge() {
        // This phone's account belongs to no family, so the tab says so and disables recharge
        // while still listing the packages.
        View shop = openShop("13500000004");
        waitUntil(() -> texts(shop).contains("尚未绑定家庭"));
        assertFalse(shop.findViewById(R.id.bt_campaignrecharge).isEnabled());
        assertTrue(texts(shop).contains("图文咨询包"));
    }

    // ---------------------------------------------------------------- H2, H3

    @Test
    public void wholeListsShowAllPackagesAndAllGoods() {
        View shop = openShop(DEMO_TEL);
        shop.findViewById(R.id.tv_packagewhole).performClick();
        GoodsOrPackageWholeActivity packages = next(GoodsOrPackageWholeActivity.class);
        assertTrue(texts(packages).contains("Package"));
        // rows() yields the title and the price of each row, so four packages give eight strings;
        // the last package costs 0 wodou because it is paid in flowers.
        assertEquals(Arrays.asList("图文咨询包", "100Wodou", "家庭医生通话包", "300Wodou", "年度健康管理套餐", "2000Wodou",
                "鲜花感恩套餐", "0Wodou"), rows(packages.findViewById(R.id.rc_goodsorpackageactivity), 4));

        shop.findViewById(R.id.tv_goodswhole).performClick();
        GoodsOrPackageWholeActivity goods = next(GoodsOrPackageWholeActivity.class);
        assertTrue(texts(goods).contains("Goods"));
        assertEquals(Arrays.asList("电子血压计", "300Wodou", "血糖仪套装", "200Wodou", "电子体温计", "50Wodou"),
                rows(goods.findViewById(R.id.rc_goodsorpackageactivity), 3));
    }

    @Test
    public void itemDetailShowsItemAndBuyChecksBalanceBeforeConfirming() {
        View shop = openShop(DEMO_TEL);
        // Tapping the row itself, not its buy button, opens the detail screen.
        row(shop.findViewById(R.id.rc_Servicepackage), 0).performClick();
        PackageOrGoodsDetailActivity detail = next(PackageOrGoodsDetailActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("Package detail", "图文咨询包", "包含5次在线图文咨询")));
        click(detail, R.id.bt_packageorgoods_buy);
        // The confirmation dialog names the item and its price before anything is spent.
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("确认购买", "图文咨询包", "所需：100Wodou")));

        // 2000 wodou against a balance of 500: refused before any confirmation
        shop.findViewById(R.id.tv_packagewhole).performClick();
        GoodsOrPackageWholeActivity packages = next(GoodsOrPackageWholeActivity.class);
        RecyclerView list = packages.findViewById(R.id.rc_goodsorpackageactivity);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Row 2 costs 2000 wodou against a balance of 500, so the app refuses on its own and the
        // balance stays 500.
        row(list, 2).performClick();
        PackageOrGoodsDetailActivity dear = next(PackageOrGoodsDetailActivity.class);
        click(dear, R.id.bt_packageorgoods_buy);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("账户余额不足，请充值沃豆！"));
        assertEquals(500, home().wodou);
    }

    // ---------------------------------------------------------------- H4

    @Test
    public void buyPackageSpendsFamilyWodouAndTabShowsNewBalance() {
        View shop = openShop(DEMO_TEL);
        // The row's own buy button skips the detail screen and opens the confirmation directly.
        row(shop.findViewById(R.id.rc_Servicepackage), 0).findViewById(R.id.bt_buy).performClick();
        assertTrue(dialogTexts().contains("所需：100Wodou"));
        // The left dialog button confirms the purchase.
        clickInDialog(R.id.bt_buyalertdialog_left);
        waitUntil(() -> dialogTexts().contains("Buy success"));
        // 500 − 100 = 400; the package's five consultations raise the user's 3 remaining questions
        // to 8.
        assertEquals(400, home().wodou);
        assertEquals(8, server.store().users.get("10001").questionsLeft);
        // Exactly one order is stored: product 8001, type 1 for a package.
        Store.Order o = onlyOrder();
        assertEquals("8001", o.productId);
        assertEquals(1, o.type);
        // The tab picks up the new balance without a pull.
        waitUntil(() -> texts(shop).contains("400"));
    }

    @Test
    public void buyPackageRefusedWithoutEnoughWodouOrFlowers() {
        View shop = openShop(DEMO_TEL);
        // The store now holds 50, but the tab still shows its loaded 500, so the app's own check
        // passes and only the server refuses.
        home().wodou = 50;     // spent elsewhere since the tab loaded: the app still holds 500
        home().flower = 5;
        row(shop.findViewById(R.id.rc_Servicepackage), 0).performClick();
        PackageOrGoodsDetailActivity detail = next(PackageOrGoodsDetailActivity.class);
        click(detail, R.id.bt_packageorgoods_buy);
        clickInDialog(R.id.bt_buyalertdialog_left);
        waitUntil(() -> dialogTexts().contains("Family wodou insufficient"));

        shop.findViewById(R.id.tv_packagewhole).performClick();
        GoodsOrPackageWholeActivity packages = next(GoodsOrPackageWholeActivity.class);
        RecyclerView list = packages.findViewById(R.id.rc_goodsorpackageactivity);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Row 3 is the flower-paid package; the family's 5 flowers are not enough for it.
        row(list, 3).performClick();
        PackageOrGoodsDetailActivity flowers = next(PackageOrGoodsDetailActivity.class);
        // Lets the detail screen finish loading before its buy button is used.
        settle();
        click(flowers, R.id.bt_packageorgoods_buy);
        clickInDialog(R.id.bt_buyalertdialog_left);
        waitUntil(() -> dialogTexts().contains("Family flower insufficient"));

        // Both refusals leave the balances untouched and create no order.
        assertEquals(50, home().wodou);
        assertEquals(5, home().flower);
        assertTrue(server.store().orders.isEmpty());
    }

    // ---------------------------------------------------------------- H5

    @Test
    public void buyGoodsForDeliveryStoresTheAddressAndShowsTheOrder() {
        View shop = openShop(DEMO_TEL);
        // Confirming goods opens the address form instead of buying at once.
        row(shop.findViewById(R.id.rc_Excessvaluegoods), 0).findViewById(R.id.bt_buy).performClick();
        clickInDialog(R.id.bt_buyalertdialog_left);
        FillinReceivingaddressActivity form = next(FillinReceivingaddressActivity.class);
        // The form repeats the item's name, spec, price and a quantity of 1.
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("电子血压计", "白色/标准款", "300Wodou", "1")));
        type(form, R.id.et_ConsigneeName, "张三");
        type(form, R.id.et_PostalCode, "100000");
        type(form, R.id.et_Contactphone, "13800000000");
        type(form, R.id.et_fillinadetailddress, "北京市东城区一号");
        type(form, R.id.et_fillinaddressnotes, "工作日送");
        click(form, R.id.bt_fillinreceivingaddress);
        waitUntil(() -> dialogTexts().contains("Buy success"));

        Store.Order o = onlyOrder();
        // A type 2 order carries every typed address field, and the price comes off the family:
        // 500 − 300 = 200.
        assertEquals(2, o.type);
        assertEquals("8101", o.productId);
        assertEquals("张三", o.name);
        assertEquals("北京市东城区一号", o.address);
        assertEquals("13800000000", o.tel);
        assertEquals("100000", o.postcode);
        assertEquals("工作日送", o.note);
        assertEquals(200, home().wodou);

        // Drawer row 3 is the order list, where the new order shows as paid.
        drawerRow(3);
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitUntil(() -> texts(orders).containsAll(Arrays.asList("电子血压计", "已支付", "300沃豆")));
    }

    @Test
    public void goodsFormStopsAtAnEmptyRequiredField() {
        View shop = openShop(DEMO_TEL);
        row(shop.findViewById(R.id.rc_Excessvaluegoods), 1).performClick();
        PackageOrGoodsDetailActivity detail = next(PackageOrGoodsDetailActivity.class);
        assertTrue(texts(detail).containsAll(Arrays.asList("Goods detail", "血糖仪套装", "含50片试纸")));
        click(detail, R.id.bt_packageorgoods_buy);
        clickInDialog(R.id.bt_buyalertdialog_left);
        FillinReceivingaddressActivity form = next(FillinReceivingaddressActivity.class);
        type(form, R.id.et_PostalCode, "100000");
        type(form, R.id.et_Contactphone, "13800000000");
        type(form, R.id.et_fillinadetailddress, "北京市东城区一号");
        // The consignee name is checked first, so it is reported while the other fields are
        // filled.
        click(form, R.id.bt_fillinreceivingaddress);
        assertEquals("请正确填写收货人姓名", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_ConsigneeName, "张三");
        // With the name filled and the address cleared, the next check reports the address.
        type(form, R.id.et_fillinadetailddress, "");
        click(form, R.id.bt_fillinreceivingaddress);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // After pending work settles, neither failed submit has stored an order or spent wodou.
        settle();
        assertTrue(server.store().orders.isEmpty());
        assertEquals(500, home().wodou);
    }

    // ---------------------------------------------------------------- H6, H7

    @Test
    public void topUpWithWechatMakesAnUnpaidOrderAndNoPayment() {
        RechargeActivity r = openRecharge();
        // The presets come in price and wodou pairs: ¥10 for 100, ¥50 for 500 and ¥100 for 1000.
        assertTrue(texts(r).toString(), texts(r).containsAll(Arrays.asList("Recharge", "¥10", "100", "¥50", "500", "¥100", "1000")));
        // Row 1 is the ¥50 preset for 500 wodou.
        row(r.findViewById(R.id.rc_recharge), 1).performClick();
        click(r, R.id.ll_wechatpay);
        click(r, R.id.bt_recharge_fixed);
        // There is no WeChat app under Robolectric, so payment cannot start, yet the order already
        // exists.
        waitUntil(() -> "WeChat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        Store.Order o = onlyOrder();
        assertEquals(3, o.type);
        // The order is unpaid (status "0") for 500 wodou, and the balance stays 500.
        assertEquals("0", o.status);
        assertEquals(500, o.wodouAmount);
        assertEquals("微信支付", o.payMethod);
        assertEquals(500, home().wodou);
        assertEquals("500", ((TextView) r.findViewById(R.id.tv_rechargewodounumber)).getText().toString());
    }

    @Test
    public void typedTopUpAmountIsCappedAt5000() {
        RechargeActivity r = openRecharge();
        EditText input = r.findViewById(R.id.input);
        // Taps the field like a finger before typing into it.
        tap(input);
        input.setText("6000");
        // The field rewrites anything above the cap: 6000 becomes 5000.
        assertEquals("5000", input.getText().toString());
        click(r, R.id.bt_recharge_fixed);
        // Ordering is asynchronous, so the test waits for the top-up order to appear.
        waitUntil(() -> !BackendServer.topUpOrders().isEmpty());
        assertEquals(5000, onlyOrder().wodouAmount);
    }

    @Test
    public void topUpWithAlipayIsUnpaidUnlessTheProviderAnswersPaid() {
        RechargeActivity r = openRecharge();
        row(r.findViewById(R.id.rc_recharge), 1).performClick();
        click(r, R.id.ll_alipay);
        click(r, R.id.bt_recharge_fixed);
        // Without a scripted answer the payment ends in an error, and the first order stays
        // unpaid.
        waitUntil(() -> "Payment error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝", onlyOrder().payMethod);
        assertEquals("0", onlyOrder().status);
        assertEquals(500, home().wodou);

        // the user pays: the provider notifies the backend, the SDK answers 9000
        AtomicReference<String> paid = new AtomicReference<>();
        // Acts as the user paying: the newest top-up order is marked paid on the backend, which
        // credits its wodou, and the answer is 9000.
        PayTask.payNextForTest(orderInfo -> {
            List<String> orders = BackendServer.topUpOrders();
            String no = orders.get(orders.size() - 1);
            BackendServer.markOrderPaid(no);
            // Records the order number if the SDK's order string names it; otherwise it records
            // the raw string, so a failed assertion shows what was sent.
            paid.set(orderInfo.contains(no) ? no : orderInfo);
            return "9000";
        });
        click(r, R.id.bt_recharge_fixed);
        waitUntil(() -> "Payment success".equals(ShadowToast.getTextOfLatestToast()));
        // The retry made a second order, index 1, and that order is the one paid: 500 + 500 =
        // 1000.
        assertEquals(BackendServer.topUpOrders().get(1), paid.get());
        assertEquals(1000, home().wodou);
        waitUntil(() -> texts(r).contains("1000"));
    }

    // ---------------------------------------------------------------- H8, H9

    @Test
    public void myOrdersListRefreshesAndLoadsMore() {
        // Ten goods orders aged 1 to 10 minutes fill the first page of 10; the eleventh, 11
        // minutes old, comes only with load more.
        for (int i = 1; i <= 10; i++) {
            order("体温计" + i, i * 60_000L);
        }
        Store.Order flowers = order("鲜花感恩套餐", 11 * 60_000L);   // the oldest: a package paid in flowers
        flowers.type = 1;
        flowers.price = 10;
        flowers.payMethod = "鲜花兑换";
        openShop(DEMO_TEL);
        drawerRow(3);
        MyOrderActivity orders = next(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(orders).contains("体温计1"));

        SmartRefreshLayout refresh = orders.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        advance();
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // The last row shows the flower order's price of 10 in flowers.
        assertTrue(texts(row(list, 10)).contains("10鲜花"));

        refresh.finishLoadMore();
        advance();
        // The backend handles each request while holding the store's lock, so the refresh reply
        // waits until the indicator has closed during the two clock advances.
        synchronized (server.store()) {   // the reply comes after the indicator has closed and scrolled the list
            refresh.autoRefresh();
            advance();
            advance();
        }
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The refresh brings the list back to one page, with the newest order first.
        assertTrue(texts(row(list, 0)).contains("体温计1"));
    }

    @Test
    public void orderDetailShowsTheOrderAndCopiesTheTrackingNumber() {
        // The order is created before the app starts; status "2" is shown as shipped.
        Store.Order o = order("电子血压计", 0);
        o.type = 2;
        o.status = "2";
        o.name = "张三";
        o.tel = "13800000000";
        o.address = "北京市东城区一号";
        o.expressName = "顺丰速运";
        o.expressNum = "SF1234567890";
        openShop(DEMO_TEL);
        drawerRow(3);
        MyOrderActivity orders = next(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_order_list);
        waitUntil(() -> list.getChildCount() == 1);
        row(list, 0).performClick();
        MyOrderDetailsActivity detail = next(MyOrderDetailsActivity.class);
        waitUntil(() -> texts(detail).contains("已发货"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("电子血压计", "顺丰速运  SF1234567890",
                "张三  13800000000", "北京市东城区一号", "沃豆支付", o.orderNo, "300沃豆")));
        // Copying puts the tracking number alone on the clipboard and shows a toast.
        click(detail, R.id.tv_express_copy);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", cm.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- H10, H11

    @Test
    public void wodouAndFlowerHistoriesWithLoadMore() {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 9; i++) {
            // Nine spending entries, 1 to 9 minutes old, are added to the family's wodou log.
            server.store().log(home().wodouLog, "购买" + i, "-" + i, now - i * 60_000L);
        }
        openShop(DEMO_TEL);
        drawerRow(1);
        FamilyWoDouAndFlowerActivity wodou = next(FamilyWoDouAndFlowerActivity.class);
        RecyclerView list = wodou.findViewById(R.id.rc_flowerandwodou);
        waitUntil(() -> texts(wodou).contains("购买9"));
        assertTrue(texts(wodou).toString(), texts(wodou).containsAll(Arrays.asList("Wodou balance", "500", "-9")));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Each load appends rows, so the list is scrolled to its new end on every poll until the
        // older top-up entry appears.
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(wodou).contains("充值");
        });
        assertTrue(texts(wodou).contains("+500"));

        // Drawer row 2 is the flower log, showing its balance from the store.
        drawerRow(2);
        FamilyWoDouAndFlowerActivity flower = next(FamilyWoDouAndFlowerActivity.class);
        waitUntil(() -> texts(flower).contains("登录赠送"));
        assertTrue(texts(flower).toString(), texts(flower).containsAll(Arrays.asList("Flower balance", String.valueOf(home().flower))));
    }

    @Test
    public void activityCentreOpensAnActivity() {
        openShop(DEMO_TEL);
        // Drawer row 6 opens the activity centre.
        drawerRow(6);
        ActivityCenterActivity centre = next(ActivityCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.rc_activitycenter);
        assertTrue(texts(centre).contains("Activity center"));
        // Counts the adapter's data, not the views on screen, since not every row needs to be laid
        // out.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        row(list, 0).performClick();
        ActivityDetailActivity detail = next(ActivityDetailActivity.class);
        assertTrue(texts(detail).contains("Activity detail"));
    }

    // ---------------------------------------------------------------- helpers

    /** Starts logged in as tel and opens the services (campaign) tab; returns its view once loaded. */
    private View openShop(String tel) {
        // The login must be stored before the splash screen starts, or the app would not go
        // straight to the main screen.
        logInAs(tel);
        start(SplashActivity.class);
        main = next(MainActivity.class);
        main.getBottomData().selectTab(3);
        settle();
        // The tab's fragment is found by its tag "main_tab_3".
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        View v = ((CampaignFragemnt) f).getView();
        RecyclerView goods = v.findViewById(R.id.rc_Excessvaluegoods);
        // Only the demo phone's family has a 500 balance to wait for; other phones wait for the
        // goods rows alone.
        waitUntil(() -> goods.getChildCount() > 0 && (!tel.equals(DEMO_TEL) || texts(v).contains("500")));
        return v;
    }

    private RechargeActivity openRecharge() {
        View shop = openShop(DEMO_TEL);
        shop.findViewById(R.id.bt_campaignrecharge).performClick();
        RechargeActivity r = next(RechargeActivity.class);
        RecyclerView rc = r.findViewById(R.id.rc_recharge);
        // Waits for all four top-up presets to load.
        waitUntil(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() == 4);
        return r;
    }

    private Store.Home home() {
        return server.store().homes.get("2001");
    }

    private Store.Order onlyOrder() {
        // Fails the test unless exactly one order exists, then returns it.
        assertEquals(1, server.store().orders.size());
        return server.store().orders.values().iterator().next();
    }

    /** A paid goods order of the demo user, placed ago ms before now. */
    private Store.Order order(String goods, long ago) {
        // Writes a paid goods order straight into the store, bypassing the endpoints; callers may
        // change its fields afterwards, since the store keeps this same object.
        Store st = server.store();
        Store.Order o = new Store.Order();
        o.id = st.newId();
        // A larger ago makes the order older.
        o.time = System.currentTimeMillis() - ago;
        o.orderNo = "2026" + o.id;
        o.userId = "10001";
        o.homeId = "2001";
        o.type = 2;
        o.status = "1";
        o.price = 300;
        o.payMethod = "沃豆支付";
        o.productId = "8101";
        o.goodsName = goods;
        o.goodsDesc = "白色/标准款";
        st.orders.put(o.id, o);
        return o;
    }

    private void drawerRow(int position) {
        // Positions count the rows of the main screen's drawer list.
        row(main.getRecyclerView(), position).performClick();
    }

    /** Title and price of each of the count rows of an item list, once loaded. */
    private List<String> rows(RecyclerView list, int count) {
        // Waits for exactly count rows, then reads two text views from each row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View r = row(list, i);
            out.add(((TextView) r.findViewById(R.id.tv_campaign_title)).getText().toString());
            out.add(((TextView) r.findViewById(R.id.tv_campaign_num)).getText().toString());
        }
        return out;
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A finger tap on a view (down and up). */
    private static void tap(View v) {
        // A down and an up at the same point, 50 ms apart, so the view sees one tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Lets animations run: the main looper's clock moves on by a second. */
    private static void advance() {
        // Moves the main looper's clock on by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty list when there is no dialog or the latest one has closed, so polling it
        // never fails.
        return d == null || !d.isShowing() ? Collections.<String>emptyList() : texts(d.getWindow().getDecorView());
    }

    private static void clickInDialog(int id) {
        // Clicks in the latest dialog, whether or not it is still showing.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
