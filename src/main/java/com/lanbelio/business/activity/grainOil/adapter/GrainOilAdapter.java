/*
 * Edits the product lines of an outgoing grain order in a list view. Each row shows a product name
 * to pick, editable weight and money fields, and a delete icon. Typed values go straight into the
 * shared GrainOutOrderDetail list. The owning GrainOutActivity handles product picking and
 * deletion, and its showWeight or showMoney runs after every edit. getView stores the row position
 * in each field's tag before setting the text, the two watchers attached when the row is inflated
 * use that tag to find the item to update, and they also keep input to a number with at most two
 * decimals.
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

import com.lanbelio.business.activity.grainOil.GrainOutActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.model.grain.GrainOutOrderDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.List;

public class GrainOilAdapter extends BaseAdapter {
    /**
     * Shared with the activity; rows write weight and money into these items.
     */
    private List<GrainOutOrderDetail> list;
    private Context context;

    /**
     * Target of the pick and delete callbacks and of the showWeight and showMoney calls.
     */
    private GrainOutActivity activity;


    public GrainOilAdapter(Context context, List<GrainOutOrderDetail> list,
			GrainOutActivity activity) {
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
             convertView = LayoutInflater.from(context).inflate(R.layout.grain_out_list_item, null);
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
         
         // Must come before the setText calls. setText runs the watchers, which store into the
         // item at the tagged position, and a stale tag from the row's previous use would
         // overwrite that other item.
         holder.productWeight.setTag(Integer.valueOf(position));
         
         holder.money.setTag(Integer.valueOf(position));
         
         final GrainOutOrderDetail detail = this.list.get(position);
         
         // The first line has no delete icon; later lines show it.
         if (position == 0) {
             holder.deleteProduct.setVisibility(View.GONE);
         } else {
             holder.deleteProduct.setVisibility(View.VISIBLE);
         }

         if (detail.getProductName() != null) {
             holder.productName.setText(detail.getProductName());
         } else {
             holder.productName.setText("");
         }
         
         // Zero at scale two, which the watcher stores for empty input, is shown as an empty
         // field.
         if ((detail.getWeight() != null) && (!detail.getWeight().equals(new BigDecimal("0.00")))) {
             holder.productWeight.setText(detail.getWeight().toString());
         } else {
             holder.productWeight.setText("");
         }
         
         if ((detail.getMoney() != null) && (!detail.getMoney().equals(new BigDecimal("0.00")))) {
             holder.money.setText(detail.getMoney().toString());
         } else {
             holder.money.setText("");
         }
        
         // The click handlers below read these tags when tapped, so a recycled row reports its
         // current position.
         holder.deleteProduct.setTag(Integer.valueOf(position));
         holder.productName.setTag(Integer.valueOf(position));
         
         final ViewHolder viewHolder = holder;
         holder.productName.setOnClickListener(new View.OnClickListener()
         {
           public void onClick(View v) {
             GrainOilAdapter.this.activity.chooseProductName(((Integer)viewHolder.productName.getTag()).intValue());
           }
         });
        
         
         holder.deleteProduct.setOnClickListener(new View.OnClickListener()
         {
           public void onClick(View v) {
             GrainOilAdapter.this.activity.deleteProduct(((Integer)viewHolder.deleteProduct.getTag()).intValue());
           }
         });
         
          
        return convertView;
    }
    
    /**
     * Views of one row, kept in its tag so recycled rows skip the lookups.
     */
    class ViewHolder
    {
      TextView productName;
      ImageView deleteProduct;
      EditText productWeight;
      EditText money;
    }
    
    /**
     * Syncs one field of a row with its item; weight selects the weight field, otherwise the money
     * field.
     */
    class myTextWatcher implements TextWatcher{
    	public ViewHolder holder;
    	
    	private boolean weight;
    	
    	public myTextWatcher(ViewHolder holder, boolean weight){
        	this.holder = holder;
        	this.weight = weight;
        }
    	
    	@Override
        public void afterTextChanged(Editable s)
        {
          // getView gives both fields the same tag, so either position names the row.
          int weightPosition = ((Integer)this.holder.productWeight.getTag()).intValue();
          int moneyPosition = ((Integer)this.holder.money.getTag()).intValue();
          String weightEdite = s.toString();
          String moneyEdite = s.toString(); 
          if (this.weight) {
            if ((!StringUtils.isNull(weightEdite)) && (!weightEdite.equals("."))) {
              // Mode 1 is ROUND_DOWN, so "7.129" is stored as 7.12. Empty text or a lone point
              // stores 0.00.
              BigDecimal weightv = new BigDecimal(weightEdite).setScale(2, 1);
              GrainOilAdapter.this.list.get(weightPosition).setWeight(weightv);
            } else {
              GrainOilAdapter.this.list.get(weightPosition).setWeight(new BigDecimal("0.00"));
            }
            // Runs after each change, including the changes caused by rebinding in getView.
            GrainOilAdapter.this.activity.showWeight();
          } else {
            if ((!StringUtils.isNull(moneyEdite)) && (!moneyEdite.equals("."))) {
              BigDecimal moneyv = new BigDecimal(moneyEdite).setScale(2, 1);
              GrainOilAdapter.this.list.get(moneyPosition).setMoney(moneyv);
            } else {
              GrainOilAdapter.this.list.get(moneyPosition).setMoney(new BigDecimal("0.00"));
            }
            GrainOilAdapter.this.activity.showMoney();
          }
        }

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			 // Each setText inside this method fires the watcher again with the corrected text.
			 if (this.weight) {
		          // Keeps at most two decimals: "2.345" is cut to "2.34", with the cursor at the
		          // end.
		          if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2))
		          {
		            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
		            holder.productWeight.setText(s);
		            holder.productWeight.setSelection(s.length());
		          }
		          // A lone point is turned into "0." with the cursor placed after it.
		          if (s.toString().trim().substring(0).equals("."))
		          {
		            s = "0" + s;
		            holder.productWeight.setText(s);
		            holder.productWeight.setSelection(2);
		          }
		          // A leading zero must be followed by a point, so "07" is reset to "0".
		          if ((s.toString().startsWith("0")) && (s.toString().trim().length() > 1) && (!s.toString().substring(1, 2).equals(".")))
		          {
		            holder.productWeight.setText(s.subSequence(0, 1));
		            holder.productWeight.setSelection(1);
		          }
		       
		        }
		        else
		        {
		          // Money follows the same three rules as weight.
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
    
}
