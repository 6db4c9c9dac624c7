/*
 * Adapts the device seal list for a ListView. Each row shows the seal name and an action label
 * derived from the seal's state. A tap on the label is handed to the listener, with the seal and
 * the action type. updateListView swaps in a new list and redraws.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.pdfsignsdk.R;

import java.util.List;

/**
 * 设备印章列表：未申请（状态 1）的印章显示“申请”，已在其他设备申请（状态 2）的显示“变更”。
 */
public class MobileDeviceSealListAdapt extends BaseAdapter {

	/**
	 * Held by reference and read on every getCount and getView call. updateListView replaces it.
	 */
	private List<MobileSealBeanS.MobileSealBean> sealBeans;
	private Context context;
	/**
	 * May be null, and label taps are then ignored. Each click reads it at click time, so it can
	 * be set after rows are bound.
	 */
	private onFunctionListener functionListener;

	public MobileDeviceSealListAdapt(Context context, List<MobileSealBeanS.MobileSealBean> sealBeans) {
		this.context = context;
		this.sealBeans = sealBeans;
	}

	public void updateListView(List<MobileSealBeanS.MobileSealBean> sealBeans) {
		this.sealBeans = sealBeans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sealBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return sealBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so it changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. Name, label and listener are all set again below,
		// so nothing from an earlier seal stays on the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.azt_device_seal_item, parent, false);
		}
		// State "1" gives type 1 (apply, label "申请"). Any other state, for example "2" or "3",
		// gives type 2 (change, label "变更").
		final MobileSealBeanS.MobileSealBean bean = sealBeans.get(position);
		// 1 申请，2 变更
		final int type = bean.getState().equals("1") ? 1 : 2;
		((TextView) convertView.findViewById(R.id.tv_seal_name)).setText(bean.getSealName());
		TextView function = convertView.findViewById(R.id.tv_device_function);
		function.setText(type == 1 ? "申请" : "变更");
		// A new listener is set on each bind and captures this row's bean and type, so a recycled
		// view reports the seal it now shows.
		function.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (functionListener != null) {
					functionListener.onclick(v, bean, type);
				}
			}
		});
		return convertView;
	}

	public void setItemFunctionListener(onFunctionListener functionListener) {
		this.functionListener = functionListener;
	}

	/**
	 * type：1 申请，2 变更。
	 */
	public interface onFunctionListener {
		void onclick(View view, MobileSealBeanS.MobileSealBean bean, int type);
	}
}
