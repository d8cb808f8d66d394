package com.lanbelio.business.activity.intoplay;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.product.activity.ProductBatchActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.widget.TimerService;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static com.lanbelio.business.activity.purchaseinput.PurchaseJobsTest.newest;
import static com.lanbelio.business.activity.purchaseinput.PurchaseJobsTest.recordPurchase;
import static com.lanbelio.business.activity.purchaseinput.PurchaseJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Entry registration: a dealer registers the vehicle bringing a purchase in, and finds it in the records. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /** A dealer records a purchase and registers the vehicle bringing it (plate, car type, driver 钱司机). */
    private static MoreIntoRecoredActivity registerEntry(String supplier, String product, String plateNumber) {
        recordPurchase(supplier, product);
        MainActivity main = TestSupport.mainTab("dealer", 0);
        TestSupport.click(main.findViewById(R.id.register_record));
        MoreIntoRecoredActivity records = Robolectric.buildActivity(MoreIntoRecoredActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.click(records.findViewById(R.id.content_add));
        Intent addIntent = shadowOf(records).getNextStartedActivity();
        AddNewIntoActivity entry = Robolectric.buildActivity(AddNewIntoActivity.class, addIntent).setup().get();
        TestSupport.click(entry.findViewById(R.id.save));
        assertEquals("您还没有产品批次", ShadowToast.getTextOfLatestToast());

        TestSupport.click(entry.findViewById(R.id.add_batch));
        Intent batchIntent = shadowOf(entry).getNextStartedActivity();
        AddProductBatchActivity batches = Robolectric.buildActivity(AddProductBatchActivity.class, batchIntent).setup().get();
        ListView drafts = rows(batches, R.id.listview_pici, 1);
        assertEquals(null, TestSupport.rowWith(drafts, "东北大米")); // only drafts: not the seeded batch awaiting review
        View draft = drafts.getAdapter().getView(1, null, drafts);
        assertEquals(product, ((TextView) draft.findViewById(R.id.info_title)).getText().toString());
        ((CheckBox) draft.findViewById(R.id.choose)).setChecked(true);
        TestSupport.click(batches.findViewById(R.id.ok));
        TestSupport.back(entry, batches);

        TestSupport.click(entry.findViewById(R.id.choose_province));
        Intent plateIntent = shadowOf(entry).getNextStartedActivity();
        ChooseCarInfoActivity plate = Robolectric.buildActivity(ChooseCarInfoActivity.class, plateIntent).setup().get();
        TestSupport.typePlate(plate, plateNumber);
        TestSupport.back(entry, plate);
        assertEquals(plateNumber, ((TextView) entry.findViewById(R.id.province_short)).getText().toString());

        TestSupport.click(entry.findViewById(R.id.choose_type));
        TestSupport.pick(WorkApplication.getmSpUtil().getDictInfo().getCarType().get(0).getLabel());
        TestSupport.click(entry.findViewById(R.id.driver_layout));
        TestSupport.pick("钱司机");
        TestSupport.click(entry.findViewById(R.id.save));
        TestSupport.waitFor(entry::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(records, entry);
        return records;
    }

    @Test
    public void registeredEntryIsFoundByPlate() {
        MoreIntoRecoredActivity records = registerEntry("岳阳粮库", "晚稻米", "湘A12345");
        // A new entry's batch picker offers only drafts (none, unless another test left one): not the entry's batch, nor the
        // seeded one awaiting review.
        TestSupport.click(records.findViewById(R.id.content_add));
        AddNewIntoActivity another = TestSupport.next(AddNewIntoActivity.class);
        AddProductBatchActivity picker = TestSupport.next(another.findViewById(R.id.add_batch), AddProductBatchActivity.class);
        ListView offered = TestSupport.list(picker, R.id.listview_pici);
        TestSupport.waitFor(() -> picker.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE || offered.getAdapter().getCount() > 2);
        assertEquals(null, TestSupport.rowWith(offered, "晚稻米"));
        assertEquals(null, TestSupport.rowWith(offered, "东北大米"));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.register_record)).getRefreshableView();
        TestSupport.waitFor(() -> plates(list).startsWith("湘A12345 "));
        // Searched by plate, then by dealer: another value finds nothing, its own finds the entry alone.
        int[] fields = {R.id.car_num, R.id.daler_name};
        String[][] values = {{"湘Z00000", "湘A12345"}, {"王记", "张记"}};
        for (int i = 0; i < fields.length; i++) {
            android.widget.EditText field = records.findViewById(fields[i]);
            field.setText(values[i][0]);
            TestSupport.click(records.findViewById(R.id.search_b));
            TestSupport.waitFor(() -> records.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
            field.setText(values[i][1]);
            TestSupport.click(records.findViewById(R.id.search_b));
            TestSupport.waitFor(() -> "湘A12345 ".equals(plates(list)));
        }
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("张记粮油", TestSupport.text(row, R.id.driver_name)); // the column shows the dealer's name
        assertEquals(WorkApplication.getmSpUtil().getDictInfo().getCarType().get(0).getLabel(), TestSupport.text(row, R.id.car_type));
        assertEquals("待审核", TestSupport.text(row, R.id.state));
        for (String[] state : new String[][]{{"审核驳回", ""}, {"待审核", "湘A12345 "}}) {
            TestSupport.click(records.findViewById(R.id.choose_state));
            TestSupport.pick(state[0]);
            TestSupport.waitFor(() -> state[0].equals(TestSupport.text(records, R.id.process_state))
                    && (state[1].isEmpty() ? records.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE : state[1].equals(plates(list))));
        }
    }

    @Test
    public void driverStartsAndEndsTransport() {
        registerEntry("湘阴鱼场", "草鱼", "湘F66666");
        MainActivity driverHome = TestSupport.mainTab("driver", 2);
        ListView latest = driverHome.findViewById(R.id.listview_area);
        TestSupport.waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getCount() > 0);
        View row = latest.getAdapter().getView(0, null, latest);
        assertEquals("湘F66666", ((TextView) row.findViewById(R.id.car_num)).getText().toString());
        row.findViewById(R.id.all_layout).performClick();
        IntoPlayDetailActivity detail = Robolectric.buildActivity(IntoPlayDetailActivity.class,
                shadowOf(driverHome).getNextStartedActivity()).setup().get();
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        TextView transport = detail.findViewById(R.id.start_transport);
        shadowOf(detail.getApplication()).clearStartedServices();
        TestSupport.click(transport);
        TestSupport.waitFor(() -> "结束运输".contentEquals(transport.getText()));
        Intent timer = shadowOf(detail.getApplication()).getNextStartedService();
        assertEquals(TimerService.class.getName(), timer.getComponent().getClassName());
        // Run as Android runs it, the service uploads the vehicle's position at its first fix.
        LocationManager gps = (LocationManager) detail.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.23);
        fix.setLongitude(112.94);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(fix);
        TestSupport.waitFor(() -> TimerService.getNowLocation() != null);
        // Restarted by Android on the way, the service uploads again at its first fix: at the destination (dict coordinates).
        service.destroy();
        service = Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 2);
        fix.setLatitude(28.1142);
        fix.setLongitude(113.0823);
        shadowOf(gps).simulateLocation(fix);
        TestSupport.waitFor(() -> TimerService.getNowLocation().getLatitude() == 28.1142);
        TestSupport.click(transport);
        TestSupport.waitFor(() -> "运输结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, WorkApplication.getmSpUtil().getRegistid());
        service.destroy();

        // The upload names only the entry: its dealer sees the vehicle by its plate, once, at its newest place, another dealer does not.
        CarLocationActivity cars = cars("dealer");
        TestSupport.waitFor(() -> carRow(cars, "湘F66666") != null);
        assertEquals("钱司机", ((TextView) carRow(cars, "湘F66666").findViewById(R.id.driver_name)).getText().toString());
        assertEquals("0.00KM", TestSupport.text(carRow(cars, "湘F66666"), R.id.length));
        assertEquals(2, ((ListView) cars.findViewById(R.id.listview)).getAdapter().getCount()); // and the seeded 湘A88888
        CarLocationActivity others = cars("dealer2");
        TestSupport.waitFor(() -> others.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    /** Signs in as the dealer and opens "locate my vehicles" from the home tab. */
    private static CarLocationActivity cars(String dealer) {
        MainActivity main = TestSupport.mainTab(dealer, 0);
        TestSupport.click(main.findViewById(R.id.car_location));
        return Robolectric.buildActivity(CarLocationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The row of the vehicle list that shows the plate, or null. */
    private static View carRow(CarLocationActivity cars, String plate) {
        return TestSupport.rowWith(cars.findViewById(R.id.listview), plate);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = TestSupport.LegacyStorageRequest.class)
    public void batchDetailShowsProductAndOrigin() throws java.io.IOException {
        com.lanbelio.business.activity.product.activity.ProductBatchActivity history = recordPurchase("常德茶场", "黑茶");
        TestSupport.click(com.lanbelio.business.activity.purchaseinput.PurchaseJobsTest.newest(history, "黑茶").findViewById(R.id.all_layout));
        BatchDetailsActivity detail = Robolectric.buildActivity(BatchDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TextView name = detail.findViewById(R.id.product_name);
        TestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals("黑茶", name.getText().toString());
        assertEquals("苹果", TestSupport.text(detail, R.id.product_type)); // the purchase form's default type and packing
        assertEquals("散装", TestSupport.text(detail, R.id.product_package));
        TestSupport.click(detail.findViewById(R.id.not_produce_field));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.field_info).getVisibility());
        assertEquals("常德茶场", ((TextView) detail.findViewById(R.id.field_name)).getText().toString());
        assertEquals("中国 湖南省 长沙市", TestSupport.text(detail, R.id.country) + " " + TestSupport.text(detail, R.id.province)
                + " " + TestSupport.text(detail, R.id.city));
        TestSupport.click(detail.findViewById(R.id.batch_qrcode));
        com.lanbelio.business.activity.purchaseinput.activity.ProductQrcodeListActivity qrCodes =
                TestSupport.next(com.lanbelio.business.activity.purchaseinput.activity.ProductQrcodeListActivity.class);
        ListView codes = qrCodes.findViewById(R.id.listview_qrcode);
        assertEquals(1, codes.getAdapter().getCount()); // one code per format: the product's only one, 无规格
        View code = codes.getAdapter().getView(0, null, codes);
        assertEquals("无规格", ((TextView) code.findViewById(R.id.product_name)).getText().toString());
        TestSupport.click(code.findViewById(R.id.save_pic));
        java.io.File saved = TestSupport.download(qrCodes);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(240, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void vehicleLocationShownOnMap() {
        CarLocationActivity cars = cars("dealer");
        TestSupport.waitFor(() -> carRow(cars, "湘A88888") != null);
        carRow(cars, "湘A88888").performClick();
        MapofCarActivity map = Robolectric.buildActivity(MapofCarActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        assertEquals("长沙市芙蓉区五一大道", ((TextView) map.findViewById(R.id.current_address)).getText().toString());
    }

    @Test
    public void entryRecordsOnlyForDealersAndDrivers() {
        MainActivity employee = TestSupport.mainTab("employee", 0);
        TestSupport.click(employee.findViewById(R.id.register_record));
        assertEquals("您没有权限使用该功能", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(employee).getNextStartedActivity());
    }

    /** The plates the entry list shows. */
    private static String plates(ListView list) {
        StringBuilder plates = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            plates.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.car_num)).getText()).append(' ');
        }
        return plates.toString();
    }

    /**
     * A dealer registers an entry for a purchase, the auditor passes it, the dealer pays its deposit: returns the
     * dealer's entry records once the entry (newest) reads 进场准入 (state 8).
     */
    public static MoreIntoRecoredActivity admitEntry(String supplier, String product, String plateNumber) {
        registerEntry(supplier, product, plateNumber);
        MainActivity auditor = TestSupport.mainTab("auditor", 3);
        TestSupport.click(auditor.findViewById(R.id.fruit_in_audit));
        MoreIntoRecoredActivity pending = Robolectric.buildActivity(MoreIntoRecoredActivity.class,
                shadowOf(auditor).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) pending.findViewById(R.id.register_record)).getRefreshableView();
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 2 && plates(list).contains(plateNumber));
        int row = 1;
        while (!plateNumber.contentEquals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.car_num)).getText())) {
            row++;
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.all_layout).performClick();
        Intent detailIntent = shadowOf(pending).getNextStartedActivity();
        IntoPlayDetailActivity detail = Robolectric.buildActivity(IntoPlayDetailActivity.class, detailIntent).setup().get();
        TestSupport.click(detail.findViewById(R.id.change_pass));
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(pending, detail);
        TestSupport.waitFor(() -> !plates(list).contains(plateNumber));

        MainActivity dealer = TestSupport.mainTab("dealer", 0);
        TestSupport.click(dealer.findViewById(R.id.register_record));
        MoreIntoRecoredActivity mine = Robolectric.buildActivity(MoreIntoRecoredActivity.class,
                shadowOf(dealer).getNextStartedActivity()).setup().get();
        ListView entries = ((PullToRefreshListView) mine.findViewById(R.id.register_record)).getRefreshableView();
        for (String[] step : new String[][]{{"待称重缴费", "缴纳押金"}, {"进场准入", null}}) {
            TestSupport.waitFor(() -> plates(entries).startsWith(plateNumber + " ")
                    && step[0].contentEquals(((TextView) entries.getAdapter().getView(1, null, entries).findViewById(R.id.state)).getText()));
            if (step[1] != null) {
                IntoPlayDetailActivity entry = open(mine);
                TextView go = entry.findViewById(R.id.change_state);
                assertEquals(step[1], go.getText().toString());
                TestSupport.click(go);
                TestSupport.waitFor(entry::isFinishing);
                TestSupport.back(mine, entry);
            }
        }
        return mine;
    }

    /** The detail of the newest entry of the records, opened by a tap on its row. */
    public static IntoPlayDetailActivity open(MoreIntoRecoredActivity records) {
        ListView entries = ((PullToRefreshListView) records.findViewById(R.id.register_record)).getRefreshableView();
        entries.getAdapter().getView(1, null, entries).findViewById(R.id.all_layout).performClick();
        return Robolectric.buildActivity(IntoPlayDetailActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
    }

    @Test
    public void entryIsAuditedPaidAndStored() {
        MoreIntoRecoredActivity mine = admitEntry("汨罗米厂", "糯米", "湘F12121");
        ListView entries = ((PullToRefreshListView) mine.findViewById(R.id.register_record)).getRefreshableView();
        IntoPlayDetailActivity entry = open(mine);
        assertEquals("一键入库", TestSupport.text(entry, R.id.change_state));
        TestSupport.click(entry.findViewById(R.id.change_state));
        TestSupport.waitFor(entry::isFinishing);
        TestSupport.back(mine, entry);
        TestSupport.waitFor(() -> "已入库".contentEquals(((TextView) entries.getAdapter().getView(1, null, entries).findViewById(R.id.state)).getText()));

        // The stored batch (product type 苹果, the purchase form's default) is in that product's batch list.
        MainActivity products = TestSupport.mainTab("dealer", 1);
        ListView all = ((PullToRefreshListView) products.findViewById(R.id.listview_product)).getRefreshableView();
        TestSupport.waitFor(() -> all.getAdapter().getCount() > 2);
        int apple = 1;
        while (!"苹果".contentEquals(((TextView) all.getAdapter().getView(apple, null, all).findViewById(R.id.info_name)).getText())) {
            apple++;
        }
        TestSupport.click(all.getAdapter().getView(apple, null, all).findViewById(R.id.product_batch_list));
        ProductBatchActivity batches = TestSupport.next(ProductBatchActivity.class);
        assertEquals("汨罗米厂", ((TextView) newest(batches, "糯米").findViewById(R.id.producing_area)).getText().toString());
        // Its details carry the entry's vehicle on the logistics tab.
        TestSupport.click(newest(batches, "糯米").findViewById(R.id.all_layout));
        BatchDetailsActivity detail = TestSupport.next(BatchDetailsActivity.class);
        TestSupport.waitFor(() -> "糯米".equals(TestSupport.text(detail, R.id.product_name)));
        TestSupport.click(detail.findViewById(R.id.not_logistics));
        assertEquals("湘F12121", TestSupport.text(detail, R.id.car_num));
        assertEquals("钱司机", TestSupport.text(detail, R.id.driver));
        assertEquals("13800000006", TestSupport.text(detail, R.id.driver_phone));
        assertEquals(String.valueOf(WorkApplication.getmSpUtil().getDictInfo().getCarType().get(0).getValue()), TestSupport.text(detail, R.id.car_type));
    }
}
