/*
 * Binds each message map to a list row. The title is shown as it is, the time is turned from the
 * server format into readable text by DateFormatUtils, and an unread mark is shown only for state
 * "0". The views are looked up again on every call instead of being held on the row.
 */
package com.bravara.main.wode.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;
import com.bravara.utils.DateFormatUtils;

import java.util.List;
import java.util.Map;

/**
 * 我的消息列表：标题、时间，未读的消息带标记（state 为 "0"）
 */
public class AdapterMsg extends ArrayAdapter<Map<String, String>> {

	public AdapterMsg(Context context, List<Map<String, String>> list) {
		super(context, R.layout.wode_msg_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.wode_msg_item, parent, false);
		}
		Map<String, String> msg = getItem(position);
		TextView title = convertView.findViewById(R.id.msg_item_title);
		TextView time = convertView.findViewById(R.id.msg_item_time);
		title.setText(msg.get("title"));
		time.setText(DateFormatUtils.formatDate2yyMMddHHss(msg.get("time")));
		// Visibility is set both ways because a recycled convertView may still show the mark from
		// another message. "0".equals also treats a missing state as read, hiding the mark.
		convertView.findViewById(R.id.msg_item_iv).setVisibility(
				"0".equals(msg.get("state")) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
