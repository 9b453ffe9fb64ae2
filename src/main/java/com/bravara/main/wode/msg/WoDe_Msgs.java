/*
 * Lists the signed-in user's messages page by page and opens a message's detail screen when a row
 * is tapped. Login state and member id come from the "passwordFile" preferences, and a flag other
 * than "true" sends the user to the login screen instead. getNetData serves first load, pull-down
 * refresh and pull-up paging. It picks the timestamp cursor and requests WODE_MSG_LIST/mid/cursor.
 * On errcode "0" it either replaces or extends the shared list that backs the adapter.
 */
package com.bravara.main.wode.msg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.fragmenttabhost_njlg.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bravara.YDHQ_Login;
import com.bravara.utils.Constants;
import com.bravara.utils.ParseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import library.view.XListView;
import library.view.XListView.IXListViewListener;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 我的--消息
 *
 */

public class WoDe_Msgs extends Activity implements IXListViewListener,OnItemClickListener {
	private XListView listview;
	private ImageView iv_back;
	private SharedPreferences sp;
	private String mid;
	private String loginState;
	private AdapterMsg adapterMsg;
	/**
	 * Backing list of the adapter; it stays null until the first-load call creates it, so refresh
	 * and paging rely on that call having run.
	 */
	private List<Map<String,String>> list;
	private List<Map<String,String>> list_more=new ArrayList<Map<String,String>>();
	private String timestamp;
	/**
	 * Mode flags of the latest request; the response callback reads these fields rather than its
	 * own parameters, so a newer request changes how an older reply is applied.
	 */
	private boolean isFirstLoad;
	private boolean isXiaLa;
	private boolean isShangTui;
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wode_msgs);
		initArgs();
		// getString defaults to "", so a missing flag counts as logged out without needing a null
		// check.
		if (loginState.equals("true")) {
			initView();
			getNetData(true,false,false);	
			addListener();	
		} else {
			Intent intent = new Intent(WoDe_Msgs.this,YDHQ_Login.class);
			startActivity(intent);
			finish();
			Toast.makeText(WoDe_Msgs.this, "请先登录!", Toast.LENGTH_LONG).show();
		}		
	}
	private void getNetData(boolean isFirstLoad,boolean isXiaLa,boolean isShangTui) {
			this.isFirstLoad = isFirstLoad;
			this.isXiaLa  = isXiaLa;
			this.isShangTui = isShangTui;
			if(isFirstLoad){	//第一次去网络取数据
				timestamp="1";
				list = new ArrayList<Map<String,String>>();
			}
			if(isXiaLa){
				timestamp="1";
			}
			// Paging sends the last row's "timestmp" value as the cursor, so with 20 rows it is
			// row 19's value; an empty list keeps the previous cursor.
			if(isShangTui && list.size() > 0){
				timestamp=list.get(list.size()-1).get("timestmp");
			}
			final AsyncHttpClient client =new AsyncHttpClient();
			client.get(Constants.WODE_MSG_LIST + "/"+mid+"/"+timestamp, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					String result = new String(responseBody);
					System.out.println("我的消息列表："+result);
					try {
						JSONObject obj = new JSONObject(result);
						String errcode = obj.getString("errcode");
						if(errcode != null && errcode.equals("0")){
							String datalist= obj.getString("datalist");		
							list_more = ParseUtil.parseJsonstrToList(datalist, null);
							// Refresh rebuilds the list in place and installs a new adapter, and
							// that adapter is the one later paging notifies.
							if(WoDe_Msgs.this.isFirstLoad || WoDe_Msgs.this.isXiaLa){		//刷新
								if (list_more!=null) {			
									list.clear();
									list.addAll(list_more);												
									adapterMsg = new AdapterMsg(WoDe_Msgs.this, list);						
									listview.setAdapter(adapterMsg);
									onLoad();		//停止刷新
								}
							}
							if(WoDe_Msgs.this.isShangTui){	//上拉	
								if(list_more!=null){
									list.addAll(list_more);
									adapterMsg.notifyDataSetChanged();
									onLoad();	//停止刷新		
								}		
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs after every successful response, including an errcode other than "0"
					// and parse errors, so the indicators stop either way; onLoad also records the
					// refresh time.
					listview.stopRefresh();
					listview.stopLoadMore();
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					listview.stopRefresh();
					listview.stopLoadMore();
				}
			});
	}
	/**
	 *  参数初始化
	 */
	private void initArgs() {
		sp = getSharedPreferences("passwordFile", MODE_PRIVATE);
		loginState = sp.getString("loginState", "");
		mid = sp.getString("MID", "");
		timestamp = "1";
	}

	/**
	 *  初始化相应的ID
	 */
	private void initView() {
		iv_back = findViewById(R.id.wode_msgs_back);
		listview = findViewById(R.id.wode_msgs_listview);
	}
	
	/**
	 *  添加监听事件
	 */
	private void addListener() {
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WoDe_Msgs.this.finish();
			}
		});
		listview.setOnItemClickListener(this);
		// Enables pull-up loading; the listener set next receives onRefresh and onLoadMore from
		// the list.
		listview.setPullLoadEnable(true);	//上拉
		listview.setXListViewListener(this);
		
	}
	
	/**
	 * 停止刷新，设置刷新时间
	 */
	private void onLoad() {
		// Formats with the device's default locale and time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
		String str = sDateFormat.format(curDate);
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime(str);
	}
	
	@Override
	public void onRefresh() {	
		getNetData(false,true,false);
	}

	@Override
	public void onLoadMore() {
		getNetData(false,false,true);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The cast assumes the rows parsed into the list are HashMap instances; the check below
		// skips rows with no map or no "ID".
		HashMap<String, String> map= (HashMap<String, String>) listview.getAdapter().getItem(position);	
		if (map!=null && map.containsKey("ID")) {	
			//   消息变成已读
			view.findViewById(R.id.msg_item_iv).setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.setClass(WoDe_Msgs.this, WoDe_Msg_XX.class);
			intent.putExtra("ID", map.get("ID"));
			intent.putExtra("state", map.get("state"));
			startActivity(intent);
		}
	}
}
