/*
 * Adapts the downloadable device certificate list. Each row shows the associated name, the
 * algorithm and, once there is one, the certificate id, with a download or update label. A tap on
 * the label goes to the listener with the certificate, the action type and the row position.
 * updateListView swaps the list and redraws.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevo.bean.DownloadMobileCert;
import com.fenmevo.pdfsignsdk.R;
import com.fenmevo.tool.NormalUtils;

import java.util.List;

/**
 * 设备证书列表：还没有证书编号的显示“下载”，已下载的显示证书编号和“更新”。
 */
public class MobileDownloadListAdapt extends BaseAdapter {

	private List<DownloadMobileCert> certs;
	private Context context;
	/**
	 * May be null, and label taps are then ignored. It is read at click time, so it may be set
	 * after binding.
	 */
	private onFunctionListener functionListener;

	public MobileDownloadListAdapt(Context context, List<DownloadMobileCert> certs) {
		this.context = context;
		this.certs = certs;
	}

	public void updateListView(List<DownloadMobileCert> certs) {
		this.certs = certs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return certs.size();
	}

	@Override
	public Object getItem(int position) {
		return certs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it is only stable while the list is unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old texts until the lines below set name, info, label and
		// listener again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.azt_download_cert_item, parent, false);
		}
		// An id that NormalUtils.checkIsEmpty reports empty gives type 1 (download), and the info
		// line shows only the algorithm. Otherwise type 2 (update) shows the algorithm, a space
		// and the id, for example "SM2 12345".
		final DownloadMobileCert cert = certs.get(position);
		// 1 下载，2 更新
		final int type = NormalUtils.checkIsEmpty(cert.getCertid()) ? 1 : 2;
		((TextView) convertView.findViewById(R.id.tv_cert_name)).setText(cert.getAssociaterName());
		((TextView) convertView.findViewById(R.id.tv_cert_info)).setText(type == 1 ? cert.getCertAlgm() : cert.getCertAlgm() + " " + cert.getCertid());
		TextView function = convertView.findViewById(R.id.tv_cert_function);
		function.setText(type == 1 ? "下载" : "更新");
		// position is final, so the click reports the row index bound here, together with that
		// row's certificate and type.
		function.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (functionListener != null) {
					functionListener.onclick(v, cert, type, position);
				}
			}
		});
		return convertView;
	}

	public void setItemFunctionListener(onFunctionListener functionListener) {
		this.functionListener = functionListener;
	}

	/**
	 * type：1 下载，2 更新；position 为该证书在列表中的位置。
	 */
	public interface onFunctionListener {
		void onclick(View view, DownloadMobileCert bean, int type, int position);
	}
}
