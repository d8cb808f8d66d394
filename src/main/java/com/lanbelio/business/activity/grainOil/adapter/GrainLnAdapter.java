/*
 * Edits the product lines of an incoming grain order inside a list view: each row lets the user
 * pick a product type and name, type a weight and a money amount, or delete the line. Typed values
 * are written straight back into the shared list of detail items. The owning GrainInActivity is
 * called to pick types and names and to delete a line, and its showWeight or showMoney runs after
 * each edit. Each EditText carries its row position in its tag, which getView sets before filling
 * the text so the watchers attached once per row update the right item. The watchers also keep
 * input to a number with at most two decimals.
 */
package com.lanbelio.business.activity.grainOil.adapter;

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

import com.lanbelio.business.activity.grainOil.GrainInActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.model.grain.GrainInOrderDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class GrainLnAdapter extends BaseAdapter {
    /**
     * Shared with the activity; edits typed into the rows are stored into these items directly.
     */
    private List<GrainInOrderDetail> list;
    private Context context;
    /**
     * Receives the row's choose and delete callbacks and the showWeight and showMoney calls after
     * edits.
     */
    private GrainInActivity activity;

    public GrainLnAdapter(Context context, List<GrainInOrderDetail> list,
			GrainInActivity activity) {
		super();
		this.context = context;
		this.list = list;
		this.activity = activity;
	}

	@Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list, unlike getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	 ViewHolder holder = null;
    	    if (convertView == null) {
    	        holder = new ViewHolder();
    	        convertView = LayoutInflater.from(this.context).inflate(R.layout.grain_in_item, null);
    	        holder.productType = (TextView)convertView.findViewById(R.id.product_type);
    	        holder.productName = (TextView)convertView.findViewById(R.id.product_name);
    	        holder.deleteProduct = (ImageView)convertView.findViewById(R.id.delete_product);
    	        holder.productWeight = (EditText)convertView.findViewById(R.id.product_weight);
    	        holder.money = (EditText)convertView.findViewById(R.id.money);
    	        // One watcher per field for the life of the view; it finds its item by the tag.
    	        holder.productWeight.addTextChangedListener(new myTextWatcher(holder, true));
    	        holder.money.addTextChangedListener(new myTextWatcher(holder, false));
    	        convertView.setTag(holder);
    	    } else {
    	        holder = (ViewHolder)convertView.getTag();
    	    }
    	    // Tags must be set before the setText calls below. setText fires the watchers, which
    	    // write into the item at the tagged position, so a stale tag would copy this row's
    	    // text into the item the recycled view showed before.
    	    holder.productWeight.setTag(Integer.valueOf(position));
    	    holder.money.setTag(Integer.valueOf(position));
    	    final GrainInOrderDetail model = this.list.get(position);
    	    // The first line gets no delete icon; every other line shows it.
    	    if (position == 0) {
    	        holder.deleteProduct.setVisibility(View.GONE);
    	    } else {
    	        holder.deleteProduct.setVisibility(View.VISIBLE);
    	    }
    	    if (model.getTypeName() != null) {
    	        holder.productType.setText(model.getTypeName());
    	    } else {
    	        holder.productType.setText("");
    	    }
    	    if (model.getProductName() != null) {
    	        holder.productName.setText(model.getProductName());
    	    } else {
    	        holder.productName.setText("");
    	    }
    	    // A zero stored with two decimals, as the watcher stores for an empty field, is shown
    	    // as an empty field rather than "0.00".
    	    if ((model.getWeight() != null) && (!model.getWeight().equals(new BigDecimal("0.00")))) {
    	        holder.productWeight.setText(model.getWeight().toString());
    	    } else {
    	        holder.productWeight.setText("");
    	    }
    	    if ((model.getMoney() != null) && (!model.getMoney().equals(new BigDecimal("0.00")))) {
    	        holder.money.setText(model.getMoney().toString());
    	    } else {
    	        holder.money.setText("");
    	    }
    	    // Click handlers read the position from these tags at click time, so a recycled view
    	    // reports the row it currently shows.
    	    holder.productType.setTag(Integer.valueOf(position));
    	    holder.deleteProduct.setTag(Integer.valueOf(position));
    	    holder.productName.setTag(Integer.valueOf(position));
    	    final ViewHolder viewHolder = holder;
    	    holder.productType.setOnClickListener(new View.OnClickListener() {
    	        public void onClick(View v) {
    	          GrainLnAdapter.this.activity.chooseProductType(((Integer)viewHolder.productType.getTag()).intValue());
    	        }
    	      });
    	    holder.productName.setOnClickListener(new View.OnClickListener() {
    	        public void onClick(View v) {
    	          // Passes the product type of the item bound in this call along with the tagged
    	          // position; the listener is set again on every bind.
    	          GrainLnAdapter.this.activity.chooseProductName(model.getProductType(), ((Integer)viewHolder.productName.getTag()).intValue());
    	        }
    	      });
    	    holder.deleteProduct.setOnClickListener(new View.OnClickListener() {
    	          public void onClick(View v) {
    	            GrainLnAdapter.this.activity.deleteProduct(((Integer)viewHolder.deleteProduct.getTag()).intValue());
    	          }
    	        });
          return convertView;
    }
    
    /**
     * Keeps one field of a row in step with its item: weight is true for the weight field and
     * false for the money field.
     */
    class myTextWatcher implements TextWatcher {
        public ViewHolder holder;
        public boolean weight;
       
        public myTextWatcher(ViewHolder holder, boolean weight){
        	this.holder = holder;
        	this.weight = weight;
        }
      
        
        
        public void afterTextChanged(Editable editable)
        {
          // Both positions come from the tags, which getView always sets to the same value; only
          // the one for this watcher's field is used.
          int weightPosition = ((Integer)this.holder.productWeight.getTag()).intValue();
          int moneyPosition = ((Integer)this.holder.money.getTag()).intValue();
          String weightEdite = editable.toString();
          String moneyEdite = editable.toString();
          if (weight) {
            if ((!StringUtils.isNull(weightEdite)) && (!weightEdite.equals("."))) {
              // Rounding mode 1 is ROUND_DOWN, so extra digits are cut off and "12.349" is stored
              // as 12.34. Empty text or a lone "." stores 0.00 instead.
              BigDecimal weightv = new BigDecimal(weightEdite).setScale(2, 1);
              GrainLnAdapter.this.list.get(weightPosition).setWeight(weightv);
            } else {
              GrainLnAdapter.this.list.get(weightPosition).setWeight(new BigDecimal("0.00"));
            }
            // Called after every change to the field, including the changes that getView's setText
            // makes when it rebinds a row.
            GrainLnAdapter.this.activity.showWeight();
          } else {
            if ((!StringUtils.isNull(moneyEdite)) && (!moneyEdite.equals("."))) {
              BigDecimal moneyv = new BigDecimal(moneyEdite).setScale(2, 1);
              GrainLnAdapter.this.list.get(moneyPosition).setMoney(moneyv);
            } else {
              GrainLnAdapter.this.list.get(moneyPosition).setMoney(new BigDecimal("0.00"));
            }
            GrainLnAdapter.this.activity.showMoney();
          }
        }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			 // Cleans the text as it is typed; each setText here fires this watcher again with the
			 // corrected text.
			 if (weight) {
		          // More than two digits after the point are cut off: "3.456" becomes "3.45", and
		          // the cursor moves to the end.
		          if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2))
		          {
		            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
		            holder.productWeight.setText(s);
		            holder.productWeight.setSelection(s.length());
		          }
		          // A lone point becomes "0." with the cursor placed after it.
		          if (s.toString().trim().substring(0).equals("."))
		          {
		            s = "0" + s;
		            holder.productWeight.setText(s);
		            holder.productWeight.setSelection(2);
		          }
		          // A leading zero may only be followed by a point, so typing "05" resets the
		          // field to "0".
		          if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
		          {
		            holder.productWeight.setText(s.subSequence(0, 1));
		            holder.productWeight.setSelection(1);
		          }
		       
		        }
		        else
		        {
		          // The same three rules as for weight, applied to the money field.
		          if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2))
		          {
		            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
		            holder.money.setText(s);
		            holder.money.setSelection(s.length());
		          }
		          if (s.toString().trim().substring(0).equals("."))
		          {
		            s = "0" + s;
		            holder.money.setText(s);
		            holder.money.setSelection(2);
		          }
		          if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
		          {
		            holder.money.setText(s.subSequence(0, 1));
		            holder.money.setSelection(1);
		          }
		        }
			
		}  
    }
    
    
    
    /**
     * Child views of one row, looked up once when the row is inflated and kept in the row's tag.
     */
    class ViewHolder
    {
      TextView productType;
      TextView productName;
      ImageView deleteProduct;
      EditText productWeight;
      EditText money;
    }
}
