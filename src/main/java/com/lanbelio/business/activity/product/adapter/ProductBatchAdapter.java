/*
 * Binds ProductBatch records to rows that show the name, an optional status label, the batch code,
 * the place and the production date. Tapping a row opens BatchDetailsActivity with the batch id.
 * When historypici is true, rows whose state is -1 show a delete icon. Its tap goes through
 * deletePici, which asks for confirmation in a CommonDialog, and then deleteRequest, which on
 * success removes the record from the list and refreshes the rows. The list is the caller's own
 * list, so the removal is visible to the caller too.
 */
package com.lanbelio.business.activity.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.intoplay.BatchDetailsActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBatchAdapter extends BaseAdapter {
	private Context context;

	private List<ProductBatch> list;

	/**
	 * When false, getView leaves the status text view untouched.
	 */
	private Boolean stateVisible;

	/**
	 * Turns on the delete icon for batches in state -1.
	 */
	private boolean historypici;

	public ProductBatchAdapter(Context context, List<ProductBatch> list, Boolean stateVisible, boolean historypici) {
		this.context = context;
		this.list = list;
		this.stateVisible = stateVisible;
		this.historypici = historypici;
	}

	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		LinearLayout allLayout;
		RoundAngleImageView img;
		TextView productBatchName;
		TextView productBatchState;
		TextView productBatchNum;
		TextView producingArea;
		TextView producingDate;
		ImageView delete;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.product_batch_list_item, null);
			holder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			holder.img = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
			holder.productBatchName = (TextView) convertView.findViewById(R.id.batch_name);
			holder.productBatchState = (TextView) convertView.findViewById(R.id.product_state);
			holder.productBatchNum = (TextView) convertView.findViewById(R.id.batch_num);
			holder.producingArea = (TextView) convertView.findViewById(R.id.producing_area);
			holder.producingDate = (TextView) convertView.findViewById(R.id.producing_date);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete_pici);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the row and delete listeners capture this row's record.
		final ProductBatch model = list.get(position);

		StringUtil.setTextForView(holder.productBatchName, model.getName());
		// Unboxed here, so it must not be null.
		if (stateVisible) {
			if (model.getState() != null) {
				// 批次状态码
				switch (model.getState().intValue()) {
				case -1:
					holder.productBatchState.setText("草稿");
					break;
				case 0:
					holder.productBatchState.setText("作废");
					break;
				case 1:
					holder.productBatchState.setText("待审核");
					break;
				case 2:
					holder.productBatchState.setText("审核驳回");
					break;
				case 3:
					holder.productBatchState.setText("待核对");
					break;
				case 4:
					holder.productBatchState.setText("核对不通过");
					break;
				case 5:
					holder.productBatchState.setText("待称重缴费");
					break;
				case 6:
					holder.productBatchState.setText("待抽检");
					break;
				case 7:
					holder.productBatchState.setText("抽检不通过");
					break;
				case 8:
					holder.productBatchState.setText("进场准入");
					break;
				case 9:
					holder.productBatchState.setText("已入库");
					break;
				default:
					break;
				}
			} else {
				holder.productBatchState.setText("");
			}
		}
		StringUtil.setTextForView(holder.productBatchNum, model.getBatchCode());
		StringUtil.setTextForView(holder.producingArea, model.getPlaceName());
		// DateUtils.formatday converts the production date to a day string before it is displayed.
		StringUtil.setTextForView(holder.producingDate, DateUtils.formatday(model.getProductDate()));

		holder.allLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BatchDetailsActivity.class);
				intent.putExtra("id", model.getId());
				context.startActivity(intent);
			}
		});
		// Visibility is set in both branches so a recycled row does not keep a previous row's
		// icon. With historypici true, a state of -1 shows the icon, and a state of 0 or null
		// hides it.
		if (historypici && model.getState() != null && model.getState().intValue() == -1) {
			holder.delete.setVisibility(View.VISIBLE);
		} else {
			holder.delete.setVisibility(View.GONE);
		}
		// Attached on every bind, but a GONE view receives no taps, so it only fires on rows where
		// the icon is visible.
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deletePici(model);
			}
		});

		return convertView;
	}

	/**
	 * Holds the open confirmation dialog. Each deletePici call replaces it, and both buttons
	 * dismiss it and set it back to null.
	 */
	private CommonDialog outDialog;

	/**
	 * Shows the dialog and then sets its title, message and buttons. The positive button dismisses
	 * it and runs deleteRequest, and any exception that request throws is only logged.
	 */
	public void deletePici(final ProductBatch deletemodel) {
		outDialog = CommonDialog.createInstance(context);
		outDialog.show();
		outDialog.setTitle("删除产品批次", null, null);
		outDialog.setMessage("确定要删除该批次吗？");
		outDialog.setPositiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outDialog.dismiss();
				outDialog = null;
				try {
					deleteRequest(deletemodel);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		outDialog.setCancelButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				outDialog.dismiss();
				outDialog = null;
			}
		});

	}

	private void deleteRequest(final ProductBatch deletemodel) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the single batch id as a String under "ids", so getId must not be null.
		params.put("ids", deletemodel.getId().toString());
		// Sent as an HTTP DELETE to /registerInfos/deleteBatchs.
		NetTool.getInstance().request(String.class, "/registerInfos/deleteBatchs", params,
				new NetToolCallBackWithPreDeal<String>(this.context) {

					@Override
					public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
						// remove drops the first list entry that equals the deleted record, and
						// the toast shows the server's message.
						ProductBatchAdapter.this.list.remove(deletemodel);
						ProductBatchAdapter.this.notifyDataSetChanged();
						CommonToast.commonToast(ProductBatchAdapter.this.context, result.getMsg());
					}

					// A failed delete leaves the list and the rows unchanged.
					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
					}
				}, HttpUtil.HsltHttpRequestMethod.DELETE);
	}

}
