/*
 * Shows each AddProductVO in the shared list as a row with a type, a name, an editable weight and
 * a delete icon. Taps on type, name or delete are passed to the owning
 * ProvertyInputProductActivity along with the row position. Weight edits are written back into the
 * same list as BigDecimal values. Row views are recycled through ViewHolder. Each bind stores the
 * current position in the views' tags, so the listeners and the text watcher read the row being
 * shown now, not the row the view was first inflated for.
 */
package com.lanbelio.business.activity.povertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.povertyalleviation.ProvertyInputProductActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.modelVO.inoutmanage.AddProductVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 产品信息码录入列表的适配器
 */
public class ProductSimpleInfoAdapter extends BaseAdapter {

	private List<AddProductVO> list;
	@SuppressWarnings("unused")
	private Context context;
	private LayoutInflater inflater;
	private ProvertyInputProductActivity activity;

	public ProductSimpleInfoAdapter(Context context, List<AddProductVO> list,
			ProvertyInputProductActivity activity) {
		super();
		this.context = context;
		this.list = list;
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view rather than an exception.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are only stable while the list order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		final AddProductVO model = list.get(position);
		// 绑定控件和对象
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.product_simple_item, null);
			holder.productType = (TextView) view.findViewById(R.id.product_type);
			holder.productName = (TextView) view.findViewById(R.id.product_name);
			holder.deleteProduct = (ImageView) view
					.findViewById(R.id.delete_product);
			holder.productWeight = (EditText) view.findViewById(R.id.product_weight);
			// The watcher is attached only when a view is inflated, and recycled views keep it.
			// That is why it reads the row position from the EditText's tag instead of capturing
			// it.
			holder.productWeight
					.addTextChangedListener(new myTextWatcher(holder));
			view.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder finalViewHolder = holder;

		// This tag must be set before the weight text is assigned below. setText fires
		// afterTextChanged, and with a stale tag the watcher would write this row's amount into
		// the previously bound row.
		holder.productWeight.setTag(position);

		// 第一行不允许删除
		if (position == 0) {
			holder.deleteProduct.setVisibility(View.GONE);
		}else {
			holder.deleteProduct.setVisibility(View.VISIBLE);
		}

		if (model.getProductTypeName() != null) {
			holder.productType.setText(model.getProductTypeName());
		} else {
			holder.productType.setText("");
		}

		if (model.getName() != null) {
			holder.productName.setText(model.getName());
		} else {
			holder.productName.setText("");
		}

		if (model.getAmount() != null) {
			// The amount is shown as its BigDecimal string, e.g. 12.5 shows as "12.5", and the
			// watcher parses that text straight back into the same row.
			holder.productWeight.setText(model.getAmount()+"");
		} else {
			holder.productWeight.setText("");
		}
		holder.productType.setTag(position);
		holder.deleteProduct.setTag(position);
		holder.productName.setTag(position);
		holder.productType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.chooseProductType(
						(Integer) finalViewHolder.productType.getTag());
			}
		});
		holder.productName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The type id comes from the model captured at bind time, while the position is
				// read from the tag.
				activity.chooseProductName(
						model.getProductTypeId(),
						(Integer) finalViewHolder.productName.getTag());
			}
		});
		holder.deleteProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.deleteProduct((Integer) finalViewHolder.deleteProduct.getTag());
			}
		});
		return view;
	}

	class ViewHolder {
		private TextView productType;
		private ImageView deleteProduct;
		private TextView productName;
		private EditText productWeight;
	}

	class myTextWatcher implements TextWatcher {
		public ViewHolder holder;
		public myTextWatcher(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The position is the one stored at the most recent bind of this recycled view.
			int position = (Integer) holder.productWeight.getTag();
			String str = s.toString();
			// Text that StringUtils.isNull rejects leaves the stored amount as it was. Non-empty
			// text replaces it only when BigDecimal accepts it: "3.5" stores 3.5, while "-" is
			// ignored.
			if (!StringUtils.isNull(str)) {
				try {
					list.get(position)
							.setAmount(new BigDecimal(str));
				} catch (NumberFormatException e) {
					// Incomplete number: keep the stored amount until the text parses.
				}
			}
		}
	}

}
