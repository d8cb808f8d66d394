package com.lanbelio.business.activity.povertyalleviation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.intoplay.ChooseCarInfoActivity;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.product.ProductJobsTest;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A dealer declares a poverty-alleviation purchase and the vehicle bringing it. */
@RunWith(RobolectricTestRunner.class)
public class PovertyPurchaseJobsTest {

    @Test
    public void purchaseAndVehicleAreDeclared() {
        MainActivity main = TestSupport.mainTab("dealer", 0);
        TestSupport.click(main.findViewById(R.id.purchase_input));
        ProvertyInputProductActivity form = Robolectric.buildActivity(ProvertyInputProductActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.click(form.findViewById(R.id.save_input));
        assertEquals("请填写供应商名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.supplier_name)).setText("平江县扶贫合作社");
        String[][] regions = {{"" + R.id.choose_country, "中国"}, {"" + R.id.choose_province, "湖南省"},
                {"" + R.id.choose_city, "长沙市"}, {"" + R.id.choose_county, "芙蓉区"}};
        for (String[] region : regions) {
            TestSupport.click(form.findViewById(Integer.parseInt(region[0])));
            TestSupport.pick(region[1]);
        }
        ListView products = form.findViewById(R.id.listView_size);
        View row = products.getAdapter().getView(0, null, products);
        TestSupport.click(row.findViewById(R.id.product_type));
        ProductJobsTest.pickType(form, shadowOf(form).getNextStartedActivity(), "粮油", "大米");
        row = products.getAdapter().getView(0, null, products);
        TestSupport.click(row.findViewById(R.id.product_name));
        TestSupport.pick("东北大米");
        ((EditText) products.getAdapter().getView(0, null, products).findViewById(R.id.product_weight)).setText("500");
        TestSupport.click(form.findViewById(R.id.save_input));
        assertEquals("请填写车牌", ShadowToast.getTextOfLatestToast());

        TestSupport.click(form.findViewById(R.id.choose_car_num));
        Intent plateIntent = shadowOf(form).getNextStartedActivity();
        ChooseCarInfoActivity plate = Robolectric.buildActivity(ChooseCarInfoActivity.class, plateIntent).setup().get();
        TestSupport.typePlate(plate, "湘F33333");
        TestSupport.back(form, plate);
        TestSupport.click(form.findViewById(R.id.save_input));
        TestSupport.waitFor(form::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
    }
}
