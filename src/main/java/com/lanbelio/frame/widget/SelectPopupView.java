package com.lanbelio.frame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.frame.callback.SelectListener;
import com.lanbelio.frame.widget.adapter.DrawSelectAdapter;
import com.lanbelio.frame.widget.adapter.SelectAdapter;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup panel with a list and a cancel button. A row click reports the resouceId from the last
 * show call together with the row's position.
 */
public class SelectPopupView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView cancel;
    private ListView ListView;

    private List<String> list;
    private Context context;

    private int[] icon;
    private SelectAdapter adapter;
    private DrawSelectAdapter drawAdapter;
    private LinearLayout allLinearLayout;

    private ImageView theAngel;

    private int resouceId;

    private int stateType;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private SelectListener selectListener;

    @SuppressLint("NewApi")
    public SelectPopupView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public SelectPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SelectPopupView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root's layout params from XML are not applied; the
        // addView below gives it full width and wrap-content height.
        View view = inflater.inflate(R.layout.select_layout, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Starts empty so the list is non-null before any show call.
        list = new ArrayList<String>();
        allLinearLayout = (LinearLayout) view.findViewById(R.id.all_linearLayout);
        ListView = (ListView) view.findViewById(R.id.list_text);
        theAngel = (ImageView) view.findViewById(R.id.the_angel);
        cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        ListView.setOnItemClickListener(this);
    }

    /**
     * Every show call builds a new adapter, so the rows on screen always come from the most recent
     * call.
     */
    public void showField(List<String> textValue, int resouceId) {
        this.list = textValue;
        this.resouceId = resouceId;
        ListView.setBackgroundResource(R.drawable.select_backg9);
        adapter = new SelectAdapter(context, list, null);
        ListView.setAdapter(adapter);
    }

    public void showFieldSquare(List<String> textValue, int resouceId) {
        this.list = textValue;
        this.resouceId = resouceId;
        ListView.setBackgroundResource(R.drawable.select_backg_square);
        adapter = new SelectAdapter(context, list, null);
        ListView.setAdapter(adapter);
    }

    /**
     * A null icon_s hides the_angel and a non-null one shows it. Only this variant sets the gray
     * background on the outer layout, and a later showField call does not clear it.
     */
    public void showFieldNull(List<String> textValue, int resouceId, int[] icon_s) {
        this.list = textValue;
        icon = icon_s;
        this.resouceId = resouceId;
        if (icon_s != null) {
            theAngel.setVisibility(View.VISIBLE);
        } else {
            theAngel.setVisibility(View.GONE);
        }
        ListView.setBackgroundResource(android.R.color.transparent);
        allLinearLayout.setBackgroundResource(R.drawable.common_select_shape_gray);
        drawAdapter = new DrawSelectAdapter(context, list, icon_s);
        ListView.setAdapter(drawAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            selectListener.cancelClick();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Position is the zero-based row index in the list from the last show call.
        stateType = position;
        selectListener.okClick(resouceId, stateType);
    }
}
