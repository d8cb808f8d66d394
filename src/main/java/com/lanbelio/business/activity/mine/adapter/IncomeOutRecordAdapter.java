/*
 * Lists wallet income and expense records. Each row shows a label and a "+" or "-" sign chosen
 * from the record's operation type, the amount, and the creation time. ELECTRONIC_SCALE_ORDER_PAY
 * is the one type whose label and sign depend on the current app role, via AppRoleSet.isDeal. Row
 * views are cached in a ViewHolder on the row's tag.
 */
package com.lanbelio.business.activity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.model.account.InOutRecord;
import com.lanbelio.suyuan.R;

import java.util.List;

public class IncomeOutRecordAdapter extends BaseAdapter {
	
	Context context;
	List<InOutRecord> list;

	public IncomeOutRecordAdapter(Context context, List<InOutRecord> list) {

		this.context = context;
		this.list = list;
	}

	/**
	 * 获取列表的长度
	 */
	public int getCount() {
		// Returns the list size; for an empty list both paths give 0. The list itself must not be
		// null.
		if (list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	/**
	 * 获取列表项
	 */
	public Object getItem(int position) {
		// An empty list gives null; otherwise position is passed straight to list.get.
		if (list.size() > 0) {
			return list.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.step_income_record_item, null);
			holder.inOrOut = (TextView) convertView
					.findViewById(R.id.in_or_out);
			holder.inOut = (TextView) convertView.findViewById(R.id.in_out);
			holder.money = (TextView) convertView
					.findViewById(R.id.money);
			holder.payTime = (TextView) convertView
					.findViewById(R.id.pay_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		InOutRecord record = list.get(position);
		// The checks are separate ifs rather than else-if, so if two constants had the same value,
		// the later block's label and sign would be the ones shown.
		if(record.getOperationType()==ConstantsFlag.PURCHASE_DEPOSIT){
			holder.inOrOut.setText("充值");
			holder.inOut.setText("+");
		}
		if(record.getOperationType()==ConstantsFlag.ORDER_PAY){
			holder.inOrOut.setText("支付订单");
			holder.inOut.setText("-");
		}
		if(record.getOperationType()==ConstantsFlag.PAY_BACK){
			holder.inOrOut.setText("押金退还");
			holder.inOut.setText("+");
		}
		if(record.getOperationType()==ConstantsFlag.CALL_STEP){
			holder.inOrOut.setText("呼叫踩士扣费");
			holder.inOut.setText("-");
		}
		if(record.getOperationType()==ConstantsFlag.CALL_HANDLING_COMPANY){
			holder.inOrOut.setText("呼叫搬运扣费");
			holder.inOut.setText("-");
		}

		// This case and the next are the dealer and buyer sides of a purchase, so one gets "+" and
		// the other "-".
		if (record.getOperationType() == ConstantsFlag.DEALER_GET_SELL_ORDER_MONEY) {
			holder.inOrOut.setText("下线客户采购");
			holder.inOut.setText("+");
		}
		if (record.getOperationType() == ConstantsFlag.CLIENT_PAY_ORDER) {
			holder.inOrOut.setText("采购支出");
			holder.inOut.setText("-");
		}

		if (record.getOperationType() == ConstantsFlag.QRCODE_PAY_ORDER) {
			holder.inOrOut.setText("扫码支付");
			holder.inOut.setText("-");
		}

		// The same operation type reads as income for the dealer role (sign "+") and as a scan
		// payment (sign "-") for any other role.
		if (record.getOperationType() == ConstantsFlag.ELECTRONIC_SCALE_ORDER_PAY) {
			if(AppRoleSet.isDeal()){
				holder.inOrOut.setText("下线客户扫码付款");
				holder.inOut.setText("+");
			}else{
				holder.inOrOut.setText("扫码支付");
				holder.inOut.setText("-");
			}

		}

		// The amount is shown without a sign, since the sign lives in the separate inOut view.
		// getAmount must return non-null here.
		holder.money.setText(record.getAmount().toString());
		// HH gives a 24-hour clock, so an afternoon record shows 14 rather than 02.
		holder.payTime.setText(DateUtils.format(
				record.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		
		
		return convertView;
	}

	class ViewHolder {
		TextView inOrOut;
		TextView inOut;
		TextView money;
		TextView payTime;
	}
}
