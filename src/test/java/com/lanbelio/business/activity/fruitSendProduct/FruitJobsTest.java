package com.lanbelio.business.activity.fruitSendProduct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.business.activity.step.ChooseStepActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.TestSupport.list;
import static com.lanbelio.TestSupport.mentions;
import static com.lanbelio.TestSupport.next;
import static com.lanbelio.TestSupport.pick;
import static com.lanbelio.TestSupport.row;
import static com.lanbelio.TestSupport.rowWith;
import static com.lanbelio.TestSupport.rows;
import static com.lanbelio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fruit dispatch jobs: authorisations, delivery orders, shipments, one shipment's detail. */
@RunWith(RobolectricTestRunner.class)
public class FruitJobsTest {

    /**
     * The list that a button of the step home (StepMainActivity, which no code opens: a signed-in step user is put
     * there) opens.
     */
    public static Activity stepHome(String account, int button) {
        Activity home = TestSupport.startSignedIn(account, com.lanbelio.business.activity.stepbussiness.StepMainActivity.class);
        return TestSupport.next(home.findViewById(button), FruitSendProductListActivity.class);
    }

    /** A goods line of the dispatch note. */
    static View line(Activity note, int position) {
        ListView lines = list(note, R.id.listView_size);
        return lines.getAdapter().getView(position, null, lines);
    }

    @Test
    public void customerAuthorisesAStep() {
        Activity list = TestSupport.menu("customer", R.id.step_authorization, FruitSendProductListActivity.class);
        TestSupport.click(list.findViewById(R.id.content_add));
        CustomerAddAuthorizationActivity add = next(CustomerAddAuthorizationActivity.class);
        TestSupport.click(add.findViewById(R.id.authorization));
        assertEquals("请选择踩士", ShadowToast.getTextOfLatestToast());

        TestSupport.click(add.findViewById(R.id.hand_person_three));
        ChooseStepActivity choose = next(ChooseStepActivity.class);
        TestSupport.waitFor(() -> rows(choose, R.id.choose_step_list).getCount() > 0);
        row(choose, R.id.choose_step_list, 0).performClick();
        TestSupport.back(add, choose);
        assertEquals("孙客户经理", text(add, R.id.step));

        ((EditText) add.findViewById(R.id.goal_address)).setText("长沙市芙蓉区");
        TestSupport.click(add.findViewById(R.id.wish_date));
        pick(2026, 11, 24);
        assertEquals("2026-12-24", text(add, R.id.wish_date));
        TestSupport.click(add.findViewById(R.id.authorization));
        TestSupport.waitFor(add::isFinishing);
        TestSupport.back(list, add);
        TestSupport.waitFor(() -> rowWith(list(list, R.id.order_list), "长沙市芙蓉区") != null);
        View first = rowWith(list(list, R.id.order_list), "长沙市芙蓉区");
        assertEquals("王客户", text(first, R.id.customer)); // the signed-in customer's name and the step's, joined by id
        assertEquals("孙客户经理", text(first, R.id.step));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(first, R.id.create_date).replaceAll(" .*", ""));

        first.performClick();
        CustomerAuthorizationDetail detail = next(CustomerAuthorizationDetail.class);
        assertEquals("2026-12-24 00:00", text(detail, R.id.wish_date));
        TestSupport.click(detail.findViewById(R.id.send_product));
        assertEquals("该授权尚未绑定任何订单", ShadowToast.getTextOfLatestToast());
        rowWith(list(list, R.id.order_list), "长沙市天心区书院路").performClick();
        CustomerAuthorizationDetail bound = next(CustomerAuthorizationDetail.class);
        TestSupport.click(bound.findViewById(R.id.send_product));
        AuthorizationToOrderListActivity orders = next(AuthorizationToOrderListActivity.class);
        TestSupport.waitFor(() -> rowWith(list(orders, R.id.order_list), "12") != null);
        assertEquals(1, list(orders, R.id.order_list).getCount()); // none of the dispatches without an authorisation
        rowWith(list(orders, R.id.order_list), "12").performClick();
        assertEquals(true, next(FruitOrderDetailActivity.class).getIntent().getBooleanExtra("lookDetail", false));
        // another customer's authorisations, and another step's
        assertEquals(0, TestSupport.listed("customer2", R.id.step_authorization, FruitSendProductListActivity.class, R.id.order_list));
        Activity others = stepHome("step2", R.id.in_allow);
        TestSupport.settle();
        assertEquals(0, rows(others, R.id.order_list).getCount());
    }

    @Test
    public void customerSeesDeliveriesOrderedForIt() {
        Activity list = TestSupport.menu("customer", R.id.customer_authorization_order, FruitSendProductListActivity.class);
        TestSupport.waitFor(() -> rowWith(list(list, R.id.order_list), "经营户：张记粮油") != null);
        rowWith(list(list, R.id.order_list), "30").performClick();
        FruitOrderDetailActivity detail = next(FruitOrderDetailActivity.class);
        TestSupport.waitFor(() -> rowWith(list(detail, R.id.order_list), "红富士苹果") != null);
        assertEquals("待取货", text(detail, R.id.order_state));
        assertEquals(0, TestSupport.listed("customer2", R.id.customer_authorization_order, FruitSendProductListActivity.class, R.id.order_list));
    }

    /** The note the step scans on its home (DealerSendOrderActivity, as a signed-in step user is put there), opened. */
    static FruitOrderDetailActivity scanned(String qrCode) {
        Activity home = Robolectric.buildActivity(DealerSendOrderActivity.class,
                TestSupport.signIn("step", "123456", false)).setup().get();
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TestSupport.click(home.findViewById(R.id.scanner_order));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result_string", qrCode));
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(FruitOrderDetailActivity.class);
    }

    /** Chooses the client 刘下线 on the scanned note. */
    static void chooseClient(FruitOrderDetailActivity detail) {
        TestSupport.click(detail.findViewById(R.id.choose_client_layout));
        Activity clients = next(com.lanbelio.business.activity.step.StepClientInfoActivity.class);
        TestSupport.waitFor(() -> rowWith(list(clients, R.id.client_list), "刘下线") != null);
        rowWith(list(clients, R.id.client_list), "刘下线").performClick();
        TestSupport.back(detail, clients);
        assertEquals("刘下线", text(detail, R.id.choose_client));
    }

    /** The QR content of the dealer's dispatch note of that weight, as its list opens it. */
    static String noteQr(String weight) {
        DealerSendOrderActivity notes = TestSupport.menu("dealer", R.id.dealer_authorization_order, DealerSendOrderActivity.class);
        TestSupport.waitFor(() -> rowWith(list(notes, R.id.order_list), weight) != null);
        rowWith(list(notes, R.id.order_list), weight).performClick();
        return "fruitManage:" + ((com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct)
                next(FruitOrderDetailActivity.class).getIntent().getSerializableExtra("info")).getId();
    }

    @Test
    public void stepScansAuthorisationAndConfirmsPickup() {
        dispatchAdmittedBatch("鲁F30303", "4", "2.5"); // a new note, under no authorisation yet
        String note = noteQr("6.5");
        FruitOrderDetailActivity binding = scanned(note); // the step starts handing the note to a client
        chooseClient(binding);
        Activity list = stepHome("step", R.id.in_allow);
        TestSupport.waitFor(() -> rowWith(list(list, R.id.order_list), "长沙市雨花区") != null);
        rowWith(list(list, R.id.order_list), "长沙市雨花区").performClick();
        StepAuthorizationDetail detail = next(StepAuthorizationDetail.class);
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TestSupport.click(detail.findViewById(R.id.send_product));
        Intent scan = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.lanbelio.frame.activity.CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string", note));
        TestSupport.waitFor(detail::isFinishing);
        TakeProductOkActivity ok = next(TakeProductOkActivity.class);
        assertEquals("2.5", text(rowWith(list(ok, R.id.listview_order_detail), "205"), R.id.fruit_order_ok_item_weight));
        TestSupport.click(ok.findViewById(R.id.send_product));
        TestSupport.waitFor(ok::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        TestSupport.click(binding.findViewById(R.id.delete_order)); // the client is sent after the pickup: the note stays taken
        TestSupport.waitFor(binding::isFinishing);
        FruitOrderDetailActivity takenNote = scanned(note);
        assertEquals("已取货", text(takenNote, R.id.order_state));
        assertEquals("王客户", text(takenNote, R.id.client_name)); // the authorisation's customer and step
        assertEquals("孙客户经理", text(takenNote, R.id.step_name));

        // the note is bound to the authorisation it was taken under: 运输中, listing it; its customer lists it
        Activity authorisations = TestSupport.menu("customer", R.id.step_authorization, FruitSendProductListActivity.class);
        TestSupport.waitFor(() -> rowWith(list(authorisations, R.id.order_list), "长沙市雨花区") != null);
        rowWith(list(authorisations, R.id.order_list), "长沙市雨花区").performClick();
        CustomerAuthorizationDetail taken = next(CustomerAuthorizationDetail.class);
        assertEquals("运输中", text(taken, R.id.state));
        TestSupport.click(taken.findViewById(R.id.send_product));
        AuthorizationToOrderListActivity orders = next(AuthorizationToOrderListActivity.class);
        TestSupport.waitFor(() -> rowWith(list(orders, R.id.order_list), "6.5") != null);
        Activity ordered = TestSupport.menu("customer", R.id.customer_authorization_order, FruitSendProductListActivity.class);
        TestSupport.waitFor(() -> rowWith(list(ordered, R.id.order_list), "6.5") != null);
        assertEquals(0, TestSupport.listed("customer2", R.id.customer_authorization_order, FruitSendProductListActivity.class, R.id.order_list));
    }

    @Test
    public void stepListsItsDeliveryOrders() {
        Activity list = stepHome("step", R.id.send_order);
        String seeded = com.lanbelio.frame.core.utils.DateUtils.formatMinute(new java.util.Date(1797580800000L)); // note 301's time
        TestSupport.waitFor(() -> rowWith(list(list, R.id.order_list), seeded) != null);
        View row = rowWith(list(list, R.id.order_list), seeded);
        assertEquals(true, TestSupport.mentions(row, "王客户"));
        assertEquals("张记粮油", text(row, R.id.name_t));
        row.performClick();
        FruitOrderDetailActivity detail = next(FruitOrderDetailActivity.class);
        assertEquals("取货", text(detail, R.id.delete_order));
        assertEquals("30", text(rowWith(list(detail, R.id.order_list), "红富士苹果"), R.id.weight));
    }

    @Test
    public void dealerDeletesAShipmentAndStepBindsOneToAClient() {
        Activity dispatches = TestSupport.menu("dealer", R.id.dealer_authorization_order, DealerSendOrderActivity.class);
        TestSupport.waitFor(() -> rowWith(list(dispatches, R.id.order_list), "8") != null);
        rowWith(list(dispatches, R.id.order_list), "8").performClick();
        FruitOrderDetailActivity shipment = next(FruitOrderDetailActivity.class);
        TestSupport.click(shipment.findViewById(R.id.delete_order));
        TestSupport.waitFor(shipment::isFinishing);
        TestSupport.back(dispatches, shipment);
        TestSupport.waitFor(() -> rowWith(list(dispatches, R.id.order_list), "8") == null);

        FruitOrderDetailActivity detail = scanned("fruitManage:301");
        TestSupport.click(detail.findViewById(R.id.delete_order));
        assertEquals("请选择下线客户信息!", ShadowToast.getTextOfLatestToast());
        chooseClient(detail);
        TestSupport.click(detail.findViewById(R.id.delete_order));
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A dealer issues a dispatch note as a user does: a purchase of 红富士苹果 comes in on an entry that is admitted
     * (进场准入), its batch is dispatched (发货) with a second line of 海南香蕉, and the note is submitted with the two
     * weights. Returns the QR page's intent.
     */
    static Intent dispatchAdmittedBatch(String plate, String appleWeight, String bananaWeight) {
        com.lanbelio.business.activity.intoplay.MoreIntoRecoredActivity records =
                com.lanbelio.business.activity.intoplay.EntryJobsTest.admitEntry("烟台果园", "红富士苹果", plate);
        Activity entry = com.lanbelio.business.activity.intoplay.EntryJobsTest.open(records);
        ListView batches = entry.findViewById(R.id.product_pici);
        View batch = batches.getAdapter().getView(0, null, batches);
        assertEquals(View.VISIBLE, batch.findViewById(R.id.send_btn).getVisibility());
        DealerSendOrderActivity note = next(batch.findViewById(R.id.send_btn), DealerSendOrderActivity.class);
        assertEquals("红富士苹果", text(line(note, 0), R.id.product_name));
        TestSupport.click(note.findViewById(R.id.add_product));
        line(note, 1).findViewById(R.id.product_name).performClick();
        assertEquals("请先选择产品类别", ShadowToast.getTextOfLatestToast());
        line(note, 1).findViewById(R.id.product_type).performClick();
        ProductTypeActivity types = next(ProductTypeActivity.class);
        ListView tree = list(types, R.id.type_list);
        TestSupport.waitFor(() -> rowWith(tree, "水果") != null);
        for (int i = 0; rowWith(tree, "香蕉") == null; i++) {
            if (mentions(tree.getAdapter().getView(i, null, tree), "水果")) tree.performItemClick(null, i, i);
        }
        rowWith(tree, "香蕉").performClick();
        TestSupport.back(note, types);
        line(note, 1).findViewById(R.id.product_name).performClick();
        pick("海南香蕉");
        assertEquals("海南香蕉", text(line(note, 1), R.id.product_name));
        TestSupport.click(note.findViewById(R.id.submit));
        assertEquals("请补全货物重量信息", ShadowToast.getTextOfLatestToast());
        ((EditText) line(note, 0).findViewById(R.id.weight)).setText(appleWeight);
        ((EditText) line(note, 1).findViewById(R.id.weight)).setText(bananaWeight);
        TestSupport.click(note.findViewById(R.id.submit));
        TestSupport.waitFor(() -> shadowOf(note).peekNextStartedActivity() != null);
        return shadowOf(note).getNextStartedActivity();
    }

    @Test
    public void dealerIssuesDispatchNoteWithQrAndListsIt() {
        Intent qr = dispatchAdmittedBatch("鲁F10101", "15", "5.5");
        assertEquals(DealerAddOrderOkActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(true, qr.getStringExtra("qrCode").matches("\\d+"));

        DealerSendOrderActivity again = TestSupport.menu("dealer", R.id.dealer_authorization_order, DealerSendOrderActivity.class);
        TestSupport.click(again.findViewById(R.id.state_text));
        pick("待取货");
        TestSupport.waitFor(() -> rowWith(list(again, R.id.order_list), "20.5") != null);
        View made = rowWith(list(again, R.id.order_list), "20.5"); // its weight: the lines' total
        assertEquals("待取货", text(made, R.id.state));
        assertEquals(true, text(made, R.id.date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(0, TestSupport.listed("dealer2", R.id.dealer_authorization_order, DealerSendOrderActivity.class, R.id.order_list));
    }

    /**
     * dealer2 issues a dispatch note of 红富士苹果 of that weight, the note opened as a batch's 发货 opens it
     * (SelectBatchesAdapter): dealer2 has no entry of its own.
     */
    static void dealer2Dispatches(String weight) {
        com.lanbelio.model.productmanage.ProductBatch batch = new com.lanbelio.model.productmanage.ProductBatch();
        batch.setProductId(204L);
        batch.setName("红富士苹果");
        batch.setProductTypeId(112L);
        android.os.Bundle info = new android.os.Bundle();
        info.putSerializable("value", batch);
        DealerSendOrderActivity note = Robolectric.buildActivity(DealerSendOrderActivity.class,
                TestSupport.signIn("dealer2", "123456", false).putExtra("info", info)).setup().get();
        ((EditText) line(note, 0).findViewById(R.id.weight)).setText(weight);
        TestSupport.click(note.findViewById(R.id.submit));
        TestSupport.waitFor(() -> shadowOf(note).peekNextStartedActivity() != null);
    }

    @Test
    public void stepHomeSearchesDispatchesBySeller() {
        dispatchAdmittedBatch("鲁F20202", "7", "3.5");
        dealer2Dispatches("9.5");
        DealerSendOrderActivity home = Robolectric.buildActivity(DealerSendOrderActivity.class,
                TestSupport.signIn("step", "123456", false)).setup().get();
        TestSupport.click(home.findViewById(R.id.call_step));
        assertEquals("当前模块正在研发中...", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(home, R.id.order_list).getCount() > 0);
        ((EditText) home.findViewById(R.id.edit_key)).setText("李四水果");
        TestSupport.click(home.findViewById(R.id.search_button));
        TestSupport.waitFor(() -> rows(home, R.id.order_list).getCount() == 0);
        ((EditText) home.findViewById(R.id.edit_key)).setText("张记粮油");
        TestSupport.click(home.findViewById(R.id.search_button));
        TestSupport.waitFor(() -> rowWith(list(home, R.id.order_list), "10.5") != null);
        View made = rowWith(list(home, R.id.order_list), "10.5"); // the note made above
        assertEquals("经营户：张记粮油", text(made, R.id.dealer_name));
        made.performClick();
        FruitOrderDetailActivity detail = next(FruitOrderDetailActivity.class);
        assertEquals("张记粮油", text(detail, R.id.dealer_name));
        ((EditText) home.findViewById(R.id.edit_key)).setText("李记果行"); // dealer2's note, by its dealer's name
        TestSupport.click(home.findViewById(R.id.search_button));
        TestSupport.waitFor(() -> rowWith(list(home, R.id.order_list), "9.5") != null);
        assertEquals("经营户：李记果行", text(rowWith(list(home, R.id.order_list), "9.5"), R.id.dealer_name));
    }
}
