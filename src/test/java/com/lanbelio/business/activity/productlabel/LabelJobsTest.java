package com.lanbelio.business.activity.productlabel;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Product labels: the default label is read only; a custom label is created and then edited. */
@RunWith(RobolectricTestRunner.class)
public class LabelJobsTest {

    private static ProductLabelList labels() {
        return labels("dealer");
    }

    private static ProductLabelList labels(String dealer) {
        MainActivity main = TestSupport.mainTab(dealer, 3);
        TestSupport.click(main.findViewById(R.id.product_label));
        return Robolectric.buildActivity(ProductLabelList.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The row of the label with that name, once the list shows it. */
    private static View row(ProductLabelList list, String name) {
        ListView rows = list.findViewById(R.id.listview_label);
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                if (name.contentEquals(((TextView) row.findViewById(R.id.label_name)).getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void attribute(EditProductLabel form, int position, String text) {
        ListView rows = form.findViewById(R.id.listView_labes);
        ((EditText) rows.getAdapter().getView(position, null, rows).findViewById(R.id.labels)).setText(text);
    }

    @Test
    public void defaultLabelIsReadOnly() {
        ProductLabelList list = labels();
        View origin = row(list, "产地标签");
        assertEquals("默认标签", ((TextView) origin.findViewById(R.id.type)).getText().toString());
        origin.performClick();
        EditProductLabel detail = Robolectric.buildActivity(EditProductLabel.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.save).getVisibility());
        assertEquals(2, ((ListView) detail.findViewById(R.id.listView_labes)).getAdapter().getCount());
    }

    @Test
    public void customLabelIsCreatedAndEdited() {
        ProductLabelList list = labels();
        TestSupport.click(list.findViewById(R.id.content_add));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        EditProductLabel form = Robolectric.buildActivity(EditProductLabel.class, addIntent).setup().get();
        ((EditText) form.findViewById(R.id.label)).setText("果品标签");
        TestSupport.click(form.findViewById(R.id.add_labels));
        attribute(form, 0, "品种");
        TestSupport.click(form.findViewById(R.id.save));
        assertEquals("请填写第2个属性", ShadowToast.getTextOfLatestToast());
        attribute(form, 1, "甜度");
        TestSupport.click(form.findViewById(R.id.save));
        TestSupport.waitFor(form::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        TestSupport.back(list, form);

        View custom = row(list, "果品标签");
        assertEquals("个性化标签", ((TextView) custom.findViewById(R.id.type)).getText().toString());
        custom.performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        EditProductLabel edit = Robolectric.buildActivity(EditProductLabel.class, editIntent).setup().get();
        TestSupport.click(edit.findViewById(R.id.add_labels));
        attribute(edit, 2, "产季");
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        android.widget.ListAdapter before = ((ListView) list.findViewById(R.id.listview_label)).getAdapter();
        TestSupport.back(list, edit);
        TestSupport.waitFor(() -> ((ListView) list.findViewById(R.id.listview_label)).getAdapter() != before);
        row(list, "果品标签").performClick();
        EditProductLabel again = Robolectric.buildActivity(EditProductLabel.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ListView) again.findViewById(R.id.listView_labes)).getAdapter().getCount());
        ProductLabelList other = labels("dealer2"); // another dealer: the default labels only
        row(other, "产地标签");
        assertEquals(1, ((ListView) other.findViewById(R.id.listview_label)).getAdapter().getCount());
    }
}
