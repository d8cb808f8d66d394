package com.lanbelio.business.activity.market;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The market structure menu: trading areas, shops, parking, warehouses and office areas. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /** Signs in, taps the market structure entry on the home tab and then the given menu entry. */
    private static <T extends Activity> T fromMarket(int entry, Class<T> screen) {
        MainActivity main = TestSupport.mainTab("dealer", 0);
        TestSupport.click(main.findViewById(R.id.market_structure));
        MarketStructureActivity market = Robolectric.buildActivity(MarketStructureActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        return TestSupport.next(market.findViewById(entry), screen);
    }

    /** Taps the view and starts the screen that the tap opened. */
    /** A row view of a list once the list holds that many records. */
    private static View row(Activity screen, int listId, int records, int position) {
        View found = screen.findViewById(listId);
        ListView list = found instanceof PullToRefreshListView ? ((PullToRefreshListView) found).getRefreshableView() : (ListView) found;
        int around = list.getHeaderViewsCount() + list.getFooterViewsCount();
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == records + around);
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private static String shown(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        TestSupport.waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    @Test
    public void tradingAreaSearchAndDetail() {
        DealAreaActivity areas = fromMarket(R.id.deal_area, DealAreaActivity.class);
        row(areas, R.id.listview_area, 3, 0);
        ((EditText) areas.findViewById(R.id.search_info)).setText("果蔬");
        ((EditText) areas.findViewById(R.id.search_info)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View fruit = row(areas, R.id.listview_area, 1, 0);
        DealAreaDetailsActivity detail = TestSupport.next(fruit.findViewById(R.id.all_layout), DealAreaDetailsActivity.class);
        assertEquals("水果蔬菜批发", shown(detail, R.id.deal_area_introduction));
    }

    @Test
    public void shopFoundByAreaOpensDetail() {
        ShopsActivity shops = fromMarket(R.id.shops, ShopsActivity.class);
        row(shops, R.id.listview_shops, 2, 0);
        TestSupport.click(shops.findViewById(R.id.choose_area));
        TestSupport.pick("粮油交易区");
        View grain = row(shops, R.id.listview_shops, 1, 0);
        ShopsDetailsActivity detail = TestSupport.next(grain.findViewById(R.id.all_layout), ShopsDetailsActivity.class);
        assertEquals("张记粮油", shown(detail, R.id.shops_owner_name));
    }

    @Test
    public void parkingLotSpacesAndDetail() {
        ParkingActivity lots = fromMarket(R.id.packing_lot, ParkingActivity.class);
        ParkingsSpaceActivity spaces = TestSupport.next(row(lots, R.id.listview_parking, 1, 0).findViewById(R.id.look_all_space), ParkingsSpaceActivity.class);
        View second = row(spaces, R.id.listview_parking_space, 2, 1);
        ParkingSpaceDetailsActivity detail = TestSupport.next(second.findViewById(R.id.all_layout), ParkingSpaceDetailsActivity.class);
        assertEquals("P1-02", shown(detail, R.id.space_code));
        assertEquals("东门停车场", shown(detail, R.id.parking_name));
    }

    @Test
    public void warehouseNumbersAndDetail() {
        WarehouseActivity warehouses = fromMarket(R.id.storehouse, WarehouseActivity.class);
        View cold = row(warehouses, R.id.listview_area, 1, 0);
        WarehouseNumActivity numbers = TestSupport.next(cold.findViewById(R.id.look_all_warehouse_num), WarehouseNumActivity.class);
        View unit = row(numbers, R.id.listview_area, 1, 0);
        WarehouseNumDetailsActivity detail = TestSupport.next(unit.findViewById(R.id.warehouse_num_alllayout), WarehouseNumDetailsActivity.class);
        assertEquals("20立方米", shown(detail, R.id.introduction));
    }

    @Test
    public void officeAreaDetail() {
        WorkingAreaActivity offices = fromMarket(R.id.office_area, WorkingAreaActivity.class);
        View office = row(offices, R.id.listview_area, 1, 0);
        WorkingAreaDetailsActivity detail = TestSupport.next(office.findViewById(R.id.working_area), WorkingAreaDetailsActivity.class);
        assertEquals("市场综合楼二楼", shown(detail, R.id.working_space_location));
    }
}
