/*
 * Shows the full text of one message: the message ID and state arrive as Intent extras, are
 * appended as path segments to the message-info address, and the "msg" field of the JSON reply is
 * written into a TextView, while the back icon closes the screen.
 */
package com.bravara.main.wode.msg;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bravara.utils.Constants;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 我的消息之  消息详情
 *
 */

public class WoDe_Msg_XX extends Activity implements OnClickListener{
	ImageView wode_msgs_xx_back;
	TextView tv_msg; //消息
	private String ID;
	private String state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wode_msg_xx);
		// Order matters: views must exist before the response callback writes tv_msg, and ID and
		// state must be read before getNetData builds its URL.
		initView(); 
		initArgs();
		getNetData();
		addLisenter();
	}
	
	private void initArgs() {
		ID = getIntent().getStringExtra("ID");
		state = getIntent().getStringExtra("state");
	}

	/**
	 *  初始化相应的ID
	 */
	public void initView() {
		wode_msgs_xx_back = findViewById(R.id.wode_msgs_xx_back);
		tv_msg = findViewById(R.id.wode_msg_xx_msg);
	}
	
	/**
	 *  添加监听事件
	 */
	private void addLisenter() {
		wode_msgs_xx_back.setOnClickListener(this);
	}
	
	public void getNetData() {
		boolean status = isOpenNetwork();
		if(status){
			AsyncHttpClient client = new AsyncHttpClient();
			// For ID "12" and state "0" this requests WODE_MSG_INFO + "/12/0"; an absent extra is
			// concatenated as the text "null".
			String url = Constants.WODE_MSG_INFO+"/"+ID+"/"+state;
			client.get(url, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String data = new String(responseBody);
					System.out.println("访问消息的结果："+ data);
					try {
						JSONObject obj = new JSONObject(data);
						// A reply without "msg" throws JSONException, which is caught below, so
						// the text stays as the layout set it.
						tv_msg.setText(obj.getString("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					System.out.println("访问失败");
				}
				
			});
		}
	}

	/**
	 * 网络是否打开
	 * @return
	 */
	private boolean isOpenNetwork(){
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this returns false, and getNetData then skips the request without
		// telling the user.
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wode_msgs_xx_back:
			this.finish();
			break;

		default:
			break;
		}
	}
}
