/*
 * Feeds a ListView with seal rows taken from a list of YqtMobileSealBean items, and shows each row
 * in an enabled or a disabled layout. For each row, getView takes the apply id and seal name from
 * sealSignBean when the item's type is 1 and from mobileSealBean otherwise. It then looks up a
 * stored private key under the user id joined to that apply id. A non-empty key selects the
 * enabled layout, which also shows the decoded Base64 seal image when one is present. Both row
 * buttons pass the row position to a single OnSealFunctionClick callback. updateListView swaps the
 * backing list and redraws the rows.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import azt.com.tools.SharedPreferencesTools;

import com.fenmevo.bean.MobileInfoBean;
import com.fenmevo.bean.YqtMobileSealBean;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.net.StringUtils;

import java.util.List;

import org.melrodex.pdfdroid.analysis.Xmlread;

public class YQTMobileSealListAdapt extends BaseAdapter {

	private List<YqtMobileSealBean> yqtMobileSealBeans ;

	private Context context;
	private String userId;

	public YQTMobileSealListAdapt(Context context,
			List<YqtMobileSealBean> yqtMobileSealBeans,MobileInfoBean mbean) {
		this.context = context;
		// mbean must be non-null, and the user id is read only once, here; userId.trim() in
		// getView also requires that id to be non-null.
		userId = mbean.getUserId();
		this.yqtMobileSealBeans = yqtMobileSealBeans;
	}

	/**
	 * Replaces the list reference without copying it, so getCount and getView read the caller's
	 * list from then on.
	 */
	public void updateListView(List<YqtMobileSealBean> yqtMobileSealBeans) {
		this.yqtMobileSealBeans = yqtMobileSealBeans;
		Log.e(">>", "==updateListView===");
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return yqtMobileSealBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return yqtMobileSealBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is null only when there is no recycled row; the holder caches the child
		// views on the tag so that recycled rows skip findViewById.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.azt_yqtseal_item, null);
			holder.usingSealName = (TextView) convertView
					.findViewById(R.id.tv_seal_name);
			holder.normalSealName = (TextView) convertView
					.findViewById(R.id.tv_seal_name_bottom);
			holder.toConfirm = (TextView) convertView
					.findViewById(R.id.tv_device_function_confirm);
			holder.toFace = (TextView) convertView
					.findViewById(R.id.tv_device_function_face);
			holder.sealImg = (ImageView) convertView
					.findViewById(R.id.iv_seal_img);
			holder.usingRelat = (RelativeLayout) convertView
					.findViewById(R.id.relative_using_seal);
			holder.disableRelat = (RelativeLayout) convertView
					.findViewById(R.id.relative_disable_seal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		YqtMobileSealBean bean = yqtMobileSealBeans.get(position);
		String applyid ;
		String sealName;
		// A type-1 item needs a non-null sealSignBean, and any other type needs a non-null
		// mobileSealBean; otherwise this throws NullPointerException.
		if(bean.getType()==1){
			applyid = yqtMobileSealBeans.get(position).getSealSignBean().getApplyId();
			sealName = bean.getSealSignBean().getSealName();
		}else{
			applyid = yqtMobileSealBeans.get(position).getMobileSealBean().getApplyId();
			sealName = bean.getMobileSealBean().getSealName();
		}

		// Both parts are trimmed before they are joined, e.g. userId "u1 " and apply id " 7" give
		// the lookup key "u17".
		String certKey = SharedPreferencesTools.getFirstPrivateKey(context,
				userId.trim() + applyid.trim());
		// Only whether a key is stored is logged, never the key itself.
		Log.e(">>","certKey:"+!StringUtils.isEmpty(certKey));
		if (StringUtils.isEmpty(certKey)) {
			// 未启用电子印章
			Log.e(">>", "========未启用=========");
			holder.usingRelat.setVisibility(View.GONE);
			holder.disableRelat.setVisibility(View.VISIBLE);
			holder.normalSealName.setText(sealName);
		} else {
			// 已启用电子印章
			Log.e(">>", "========已启用=========");
			holder.usingSealName.setText(sealName);
			holder.usingRelat.setVisibility(View.VISIBLE);
			holder.disableRelat.setVisibility(View.GONE);
			// A recycled row may still hold another seal's image, so it is cleared first.
			holder.sealImg.setImageDrawable(null);
			// This checks sealSignBean whatever the type, so a type-2 row shows an image only if
			// it also carries a sealSignBean with image text.
			if (yqtMobileSealBeans.get(position).getSealSignBean() != null
					&& !StringUtils.isEmpty(yqtMobileSealBeans.get(position)
							.getSealSignBean().getSealImg())) {
				// 已设置自定义用户图片
				Bitmap bitmap = null;
				byte[] signUserImg = Xmlread.getFromBASE64Byte(bean
						.getSealSignBean().getSealImg());
				if (null != signUserImg && signUserImg.length > 0) {
					bitmap = BitmapFactory.decodeByteArray(signUserImg, 0,
							signUserImg.length);
					if (null != bitmap) {
						holder.sealImg.setImageBitmap(bitmap);

						// The decoded bytes are written back to the item only after they produced
						// a bitmap, so data that fails to decode is never stored.
						yqtMobileSealBeans.get(position).getSealSignBean()
								.setSealUserImg(signUserImg);
					}
				}
			}
		}
			// 刷脸按钮（设置）
			holder.toFace.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Listeners are set on every bind, not only on inflate, so a recycled row
					// reports its current position; both buttons call the same click(position), so
					// the callback cannot tell them apart from the argument.
					if (null != mSealFunctionClick) {
						mSealFunctionClick.click(position);
					}
				}
			});
			// 用户确认
			holder.toConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (null != mSealFunctionClick) {
						mSealFunctionClick.click(position);
					}
				}
			});
		

		return convertView;
	}

	static class ViewHolder {
		private TextView usingSealName;
		private TextView normalSealName;
		private TextView toConfirm;
		private TextView toFace;
		private ImageView sealImg;
		private RelativeLayout usingRelat;
		private RelativeLayout disableRelat;
	}

	/**
	 * 设备功能按钮点击事件接口及设置方法
	 * 
	 */
	public interface OnSealFunctionClick {
		public void click(int position);
	}

	/**
	 * Null until setOnSealFunctionClick is called; clicks made before that do nothing.
	 */
	private OnSealFunctionClick mSealFunctionClick;

	public void setOnSealFunctionClick(
			OnSealFunctionClick mSealFunctionClick) {
		this.mSealFunctionClick = mSealFunctionClick;
	}

}
