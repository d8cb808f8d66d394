package com.lanbelio.business.activity.step;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.fruitSendProductNew.DealerSendOrderActivity;
import com.lanbelio.business.activity.stepbussiness.StepMineActivity;
import com.lanbelio.frame.activity.CommonMapActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.lanbelio.TestSupport.list;
import static com.lanbelio.TestSupport.next;
import static com.lanbelio.TestSupport.pick;
import static com.lanbelio.TestSupport.rowWith;
import static com.lanbelio.TestSupport.rows;
import static com.lanbelio.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Step and haulage jobs: call, track, downline clients. */
@RunWith(RobolectricTestRunner.class)
public class StepJobsTest {

    /** Picks tomorrow at the hour in the date and time dialogs the view opens. */
    private static void tomorrowAt(View opener, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        TestSupport.click(opener);
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hour, 0);
    }

    private static String toastAfter(View button) {
        TestSupport.click(button);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the chooser from the call screen's button, takes the row that shows the name and returns with it. */
    private static void chooseFrom(Activity call, int button, Class<? extends Activity> chooser, int listId, String name) {
        Activity choose = next(call.findViewById(button), chooser);
        TestSupport.waitFor(() -> rowWith(list(choose, listId), name) != null);
        rowWith(list(choose, listId), name).performClick();
        TestSupport.back(call, choose);
    }

    /**
     * On an order list: cancels the order going to "cancelled" (confirming), filters by 待支付, opens the order going
     * to "paid", which its detail reads as 待支付 as well, pays it and complains about it.
     */
    private static void cancelPayAndComplain(Activity orders, int listId, String cancelled, String paid,
                                             Class<? extends Activity> detailScreen, String complaintText) {
        TestSupport.waitFor(() -> rowWith(list(orders, listId), cancelled) != null);
        TestSupport.click(rowWith(list(orders, listId), cancelled).findViewById(R.id.call_again));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> "发布方取消".equals(text(rowWith(list(orders, listId), cancelled), R.id.state)));

        TestSupport.click(orders.findViewById(R.id.order_states_layout));
        TestSupport.pick("待支付");
        TestSupport.waitFor(() -> rowWith(list(orders, listId), cancelled) == null);
        assertEquals("待支付", text(rowWith(list(orders, listId), paid), R.id.state));
        rowWith(list(orders, listId), paid).findViewById(R.id.all_layout).performClick();
        Activity detail = next(detailScreen);
        TestSupport.waitFor(() -> detail.findViewById(R.id.sure_pay_layout).getVisibility() == View.VISIBLE);
        assertEquals("待支付", text(detail, R.id.now_state));
        TestSupport.click(detail.findViewById(R.id.sure_pay));
        TestSupport.waitFor(() -> "已支付".equals(text(detail, R.id.now_state)));
        TestSupport.click(detail.findViewById(R.id.sure_complaints));
        OrderComplaintsActivity complaint = next(OrderComplaintsActivity.class);
        ((EditText) complaint.findViewById(R.id.complaints_content)).setText(complaintText);
        TestSupport.click(complaint.findViewById(R.id.save));
        TestSupport.waitFor(complaint::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealerCallsAStepAndCallsAgainAfterARefusal() {
        Activity main = TestSupport.tapMenu("dealer", R.id.add_step_order);
        StepCallActivity call = next(StepCallActivity.class);
        assertEquals("请选择呼叫模式", toastAfter(call.findViewById(R.id.save)));
        TestSupport.click(call.findViewById(R.id.choose_call_step));
        assertEquals("请选择您所要指派的踩士", toastAfter(call.findViewById(R.id.save)));
        chooseFrom(call, R.id.call_step, ChooseStepActivity.class, R.id.choose_step_list, "孙客户经理");
        assertEquals("13800000007", text(call, R.id.step_phone));
        // A system call drops the step: back to a directed call, one has to be chosen again.
        TestSupport.click(call.findViewById(R.id.choose_system_call));
        TestSupport.click(call.findViewById(R.id.choose_call_step));
        ShadowToast.reset();
        assertEquals("请选择您所要指派的踩士", toastAfter(call.findViewById(R.id.save)));
        chooseFrom(call, R.id.call_step, ChooseStepActivity.class, R.id.choose_step_list, "孙客户经理");
        TestSupport.click(call.findViewById(R.id.to_map));
        Intent map = shadowOf(call).getNextStartedActivity();
        assertEquals(CommonMapActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(call).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", "马王堆蔬菜批发市场"));
        ((EditText) call.findViewById(R.id.end_address)).setText("长沙市天心区");
        tomorrowAt(call.findViewById(R.id.expectation_get_timeLayout), 10);
        tomorrowAt(call.findViewById(R.id.expectation_arrive_timeLayout), 9);
        assertEquals("期望送达时间不能早于期望取货时间", toastAfter(call.findViewById(R.id.save)));
        tomorrowAt(call.findViewById(R.id.expectation_arrive_timeLayout), 12);
        TestSupport.click(call.findViewById(R.id.save));
        TestSupport.waitFor(call::isFinishing);

        TestSupport.click(main.findViewById(R.id.delivery_order));
        StepOrderActivity orders = next(StepOrderActivity.class);
        TestSupport.waitFor(() -> rowWith(list(orders, R.id.listView_step_order), "长沙市天心区") != null);
        assertEquals("待抢单", text(rowWith(list(orders, R.id.listView_step_order), "长沙市天心区"), R.id.state));
        rowWith(list(orders, R.id.listView_step_order), "长沙市天心区").findViewById(R.id.all_layout).performClick();
        StepOrderDetailActivity called = next(StepOrderDetailActivity.class);
        TestSupport.waitFor(() -> "待抢单".equals(text(called, R.id.now_state))); // the list's state, from the dictionary
        TestSupport.click(rowWith(list(orders, R.id.listView_step_order), "长沙市雨花区劳动路").findViewById(R.id.call_again));
        StepCallActivity edit = next(StepCallActivity.class);
        assertEquals("红星农贸市场", text(edit, R.id.start_address));
        TestSupport.click(edit.findViewById(R.id.choose_system_call));
        tomorrowAt(edit.findViewById(R.id.expectation_get_timeLayout), 14);
        tomorrowAt(edit.findViewById(R.id.expectation_arrive_timeLayout), 16);
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(orders, edit);
        TestSupport.waitFor(() -> "待抢单".equals(text(rowWith(list(orders, R.id.listView_step_order), "长沙市雨花区劳动路"), R.id.state)));
        assertEquals(0, TestSupport.listed("dealer2", R.id.delivery_order, StepOrderActivity.class, R.id.listView_step_order)); // another dealer's
    }

    @Test
    public void customerTracksStepOrdersPaysCancelsAndComplains() {
        StepOrderActivity orders = TestSupport.menu("customer", R.id.delivery_order, StepOrderActivity.class);
        cancelPayAndComplain(orders, R.id.listView_step_order, "长沙市岳麓区麓山路", "长沙市开福区湘江中路", StepOrderDetailActivity.class, "送达超时");
        assertEquals(0, TestSupport.listed("customer2", R.id.delivery_order, StepOrderActivity.class, R.id.listView_step_order)); // another customer's
    }

    @Test
    public void dealerCallsHaulageAndCallsAgainAfterACancel() {
        Activity main = TestSupport.tapMenu("dealer", R.id.add_hauling_order);
        RemovalCallActivity call = next(RemovalCallActivity.class);
        assertEquals("请选择呼叫模式", toastAfter(call.findViewById(R.id.save)));
        TestSupport.click(call.findViewById(R.id.choose_call_removal));
        chooseFrom(call, R.id.call_removal, ChooseRemovalActivity.class, R.id.listView_removal_info, "顺达搬运公司");
        assertEquals("吴经理", text(call, R.id.head_name));
        assertEquals("请选择车辆类型", toastAfter(call.findViewById(R.id.save)));
        TestSupport.click(call.findViewById(R.id.car_typeLayout));
        TestSupport.pick("大型货车");
        // A system call drops the company: back to a directed call, one has to be chosen again.
        TestSupport.click(call.findViewById(R.id.choose_system_call));
        TestSupport.click(call.findViewById(R.id.choose_call_removal));
        ShadowToast.reset();
        assertEquals("请选择您所要指派的搬运公司", toastAfter(call.findViewById(R.id.save)));
        chooseFrom(call, R.id.call_removal, ChooseRemovalActivity.class, R.id.listView_removal_info, "顺达搬运公司");
        TestSupport.click(call.findViewById(R.id.down_map));
        shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("address", "高桥大市场五号门"));
        tomorrowAt(call.findViewById(R.id.expectation_arrive_timeLayout), 10);
        tomorrowAt(call.findViewById(R.id.expectation_finish_timeLayout), 8);
        assertEquals("期望卸货完成时间不能早于期望到达时间", toastAfter(call.findViewById(R.id.save)));
        tomorrowAt(call.findViewById(R.id.expectation_finish_timeLayout), 11);
        TestSupport.click(call.findViewById(R.id.save));
        TestSupport.waitFor(call::isFinishing);

        TestSupport.click(main.findViewById(R.id.hauling_order));
        RemovalOrderActivity orders = next(RemovalOrderActivity.class);
        TestSupport.waitFor(() -> rowWith(list(orders, R.id.listView_removal_order), "高桥大市场五号门") != null);
        View called = rowWith(list(orders, R.id.listView_removal_order), "高桥大市场五号门");
        assertEquals("大车", text(called, R.id.car_type)); // the dictionary's code is the app's
        assertEquals("待抢单", text(called, R.id.state));
        called.findViewById(R.id.all_layout).performClick();
        RemovalOrderDetailActivity detail = next(RemovalOrderDetailActivity.class);
        TestSupport.waitFor(() -> "待抢单".equals(text(detail, R.id.now_state)));
        assertEquals("大型货车", text(detail, R.id.car_type));
        TestSupport.click(rowWith(list(orders, R.id.listView_removal_order), "红星市场北门").findViewById(R.id.call_again));
        RemovalCallActivity edit = next(RemovalCallActivity.class);
        assertEquals("小车", text(edit, R.id.car_type));
        TestSupport.click(edit.findViewById(R.id.choose_system_call));
        tomorrowAt(edit.findViewById(R.id.expectation_arrive_timeLayout), 14);
        tomorrowAt(edit.findViewById(R.id.expectation_finish_timeLayout), 16);
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        TestSupport.back(orders, edit);
        TestSupport.waitFor(() -> "待抢单".equals(text(rowWith(list(orders, R.id.listView_removal_order), "红星市场北门"), R.id.state)));
        assertEquals(0, TestSupport.listed("dealer2", R.id.hauling_order, RemovalOrderActivity.class, R.id.listView_removal_order)); // another dealer's
    }

    @Test
    public void dealerTracksHaulageOrdersPaysCancelsAndComplains() {
        RemovalOrderActivity orders = TestSupport.menu("dealer", R.id.hauling_order, RemovalOrderActivity.class);
        cancelPayAndComplain(orders, R.id.listView_removal_order, "高桥市场三号库", "马王堆市场东门卸货区", RemovalOrderDetailActivity.class,
                "卸货时损坏两箱");
        TestSupport.click(orders.findViewById(R.id.order_states_layout)); // the cancel has not added the choices again
        android.app.AlertDialog states = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, java.util.Collections.frequency(java.util.Arrays.asList(shadowOf(states).getItems()), "全部"));
        states.cancel(); // backs out of the picker
    }

    private static void region(Activity form, int chooser) {
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.click(form.findViewById(chooser));
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** Saves the client form and hands its result back to the list. */
    private static void save(Activity form, int button, StepClientInfoActivity clients) {
        TestSupport.click(form.findViewById(button));
        TestSupport.waitFor(form::isFinishing);
        TestSupport.back(clients, form);
    }

    /** The step's downline clients, opened from its home (where a signed-in step is put) and its personal centre. */
    private static StepClientInfoActivity clientsOf(String account) {
        Activity home = Robolectric.buildActivity(DealerSendOrderActivity.class, TestSupport.signIn(account, "123456", false)).setup().get();
        TestSupport.click(home.findViewById(R.id.user_center));
        Activity mine = next(StepMineActivity.class);
        TestSupport.click(mine.findViewById(R.id.client_manage));
        return next(StepClientInfoActivity.class);
    }

    @Test
    public void stepManagesDownlineClients() {
        StepClientInfoActivity clients = clientsOf("step");
        TestSupport.click(clients.findViewById(R.id.content_add));
        StepClientInfoEditActivity add = next(StepClientInfoEditActivity.class);
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("姓名不能为空！", toastAfter(add.findViewById(R.id.save)));
        ((EditText) add.findViewById(R.id.name)).setText("陈下线");
        ((EditText) add.findViewById(R.id.phone)).setText("13900000021");
        region(add, R.id.choose_province);
        region(add, R.id.choose_city);
        region(add, R.id.choose_county);
        assertEquals("芙蓉区", text(add, R.id.county));
        ((EditText) add.findViewById(R.id.detail_address)).setText("解放西路8号");
        save(add, R.id.save, clients);
        TestSupport.waitFor(() -> rowWith(list(clients, R.id.client_list), "陈下线") != null);
        assertEquals("湖南省长沙市芙蓉区", text(rowWith(list(clients, R.id.client_list), "陈下线"), R.id.address)); // region names joined by id
        StepClientInfoActivity others = clientsOf("step2"); // another step's
        TestSupport.settle();
        assertEquals(0, rows(others, R.id.client_list).getCount());
        TestSupport.signIn("step", "123456", false);

        rowWith(list(clients, R.id.client_list), "陈下线").performClick();
        StepClientInfoEditActivity edit = next(StepClientInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.detail_address)).setText("解放西路18号");
        save(edit, R.id.save, clients);
        TestSupport.waitFor(() -> rowWith(list(clients, R.id.client_list), "解放西路18号") != null);

        rowWith(list(clients, R.id.client_list), "陈下线").performClick();
        save(next(StepClientInfoEditActivity.class), R.id.delete, clients);
        TestSupport.waitFor(() -> rowWith(list(clients, R.id.client_list), "陈下线") == null);
    }

    @Test
    public void menuKeepsOtherRolesOutOfCallsAndOrders() {
        Activity employee = TestSupport.keptOut("employee", R.id.add_step_order, R.id.delivery_order);
        TestSupport.click(employee.findViewById(R.id.step_fruit_order));
        assertEquals("踩士送货单", text(next(DealerSendOrderActivity.class), R.id.title));
        TestSupport.keptOut("customer", R.id.add_hauling_order, R.id.hauling_order);
    }
}
