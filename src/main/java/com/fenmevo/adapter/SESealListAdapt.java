/*
 * Adapts the e-seal list, with each row showing the seal name and its impression image decoded
 * from Base64. Row building lives in the static sealRow, so other seal lists bind the same layout
 * the same way. getView only takes the bean for the position and passes on its name and image
 * text.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevo.bean.SESealBean;
import com.fenmevo.pdfsignsdk.R;

import java.util.List;

import org.melrodex.pdfdroid.analysis.Xmlread;

/**
 * 电子印章列表：印模图片（seal_img 的 Base64）和印章名称。
 */
public class SESealListAdapt extends BaseAdapter {

	/**
	 * Held by reference, and there is no update method. Showing a different list needs a new
	 * adapter.
	 */
	private List<SESealBean> seSealBeans;
	private Context context;

	public SESealListAdapt(Context context, List<SESealBean> seSealBeans) {
		this.context = context;
		this.seSealBeans = seSealBeans;
	}

	@Override
	public int getCount() {
		return seSealBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return seSealBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SESealBean bean = seSealBeans.get(position);
		return sealRow(context, convertView, parent, bean.getSeal_name(), bean.getSeal_img());
	}

	/** 印模行（azt_seseal_item）：名称和 Base64 的印模图片；其他印模列表也用它。 */
	public static View sealRow(Context context, View convertView, ViewGroup parent, String name, String imgBase64) {
		// A recycled view of the same layout is reused. Name and image are both set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.azt_seseal_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_seal_name)).setText(name);
		ImageView sealImg = convertView.findViewById(R.id.iv_seal_img);
		// A null or empty result clears the image, so a reused row doesn't keep the previous
		// seal's picture.
		byte[] img = Xmlread.getFromBASE64Byte(imgBase64);
		if (img != null && img.length > 0) {
			// If the bytes are not a decodable image, decodeByteArray returns null and the view is
			// left without a picture.
			sealImg.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
		} else {
			sealImg.setImageDrawable(null);
		}
		return convertView;
	}
}
