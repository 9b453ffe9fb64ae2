/*
 * Shows a full-screen welcome picture, asks a server whether a newer one exists, then opens
 * YDHQ_Main after a three-second delay. The timestamp of the last picture is kept in the
 * "passwordFile" preferences and sent with the request. A reply with a new picture URL displays it
 * through ImageLoader and saves the new timestamp. Each path ends in startApp, directly or through
 * the Handler, and startApp forwards the extras of a notification launch according to flag.
 */
package com.bravara;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.fragmenttabhost_njlg.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravara.main.YDHQ_Main;
import com.bravara.utils.WangLuo;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Welcome extends Activity {

	private ImageView iv;
	private String welcome_picpath = "ydhq/welcome/welcome.jpg";
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String pictime;
	private boolean netState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so these calls precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		// Used later by startApp to pick which extras to pass on; null when the intent has no
		// flag.
		flag = getIntent().getStringExtra("flag");// 请求通知跳转
		setContentView(R.layout.welcome);
		iv = findViewById(R.id.welcome_image);
		sp = getSharedPreferences("passwordFile", MODE_PRIVATE);
		editor = sp.edit();
		pictime = sp.getString("pictime", "");
		// The same drawable serves while loading, for an empty URI and on failure; RGB_565 uses
		// two bytes per pixel.
		options = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.welcome_nanligong)
				.showImageForEmptyUri(R.drawable.welcome_nanligong)
				.showImageOnFail(R.drawable.welcome_nanligong)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		if (pictime == null || pictime.equals("")) {
			// An empty saved value becomes "0", so a first launch asks with timestamp 0.
			pictime = "0";// 若缓存pictime没有值，默认取为0
		}
		netState = WangLuo.detect(this);
		// Without a network the launch is scheduled at once, though the request below is still
		// sent.
		if (!netState) {
			startApp();
		}
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		String url = "http://campus.example/dshwcf/DshApp/GetWapPic/" + pictime;
		System.out.println("===========tupian=======" + url);
		asyncHttpClient.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					String result = json.getString("errcode");
					// errcode "0" may bring a new picture; any other answer still leads to startApp.
					if (result.equals("0")) {
						String picUrl = json.getString("picurl");
						Message msg = new Message();
						// A picurl of "0" means the server has no newer picture.
						if (!picUrl.equals("0")) {// 有图片更新
							System.out.println("===============看下图标=========="
									+ picUrl);
							ImageLoader.getInstance().displayImage(picUrl, iv,
									options);
							String newpicTime = json.getString("pictime");
							// commit writes synchronously, so the next launch sends this newer
							// timestamp.
							editor.putString("pictime", newpicTime);// 更新图片对应的时间戳
							editor.commit();
							msg.what = 1;
							msg.obj = picUrl;
						} else {// 无图片更新
							msg.what = 2;
						}
						// The Handler belongs to the main thread, so startApp runs from there for
						// both what values.
						handler.sendMessage(msg);
					} else {
						startApp();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					startApp();
				} catch (Exception e) {
					e.printStackTrace();
					startApp();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// A failed request also proceeds to the main screen after the delay, unless the
				// launch was already scheduled for want of a network.
				if (netState) {
					startApp();
				}
			}
		});

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				startApp();
				break;
			case 2:
				startApp();
				break;
			}
		}
	};
	private DisplayImageOptions options;
	String flag = "";

	// 三秒钟时间后，跳转到主界面；
	public void startApp() {
		// Each call makes its own Timer; the task cancels it after finishing this activity.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				Intent intent = new Intent();
				intent.setClass(Welcome.this, YDHQ_Main.class);// 倒数计时结束后，跳转主界面
				if (flag != null && flag.equals("news"))// 通知跳入最新动态界面
				{
					intent.putExtra("url", getIntent().getStringExtra("url"));
					intent.putExtra("name", getIntent().getStringExtra("name"));
				} else if (flag != null && flag.equals("ssp-sl"))// 临时公示到送水界面
				{
					intent.putExtra("InfoID", getIntent()
							.getStringExtra("InfoID"));
				} else if (flag != null && flag.contains("rsp-sl"))// 送水刷新界面
				{
					intent.putExtra("InfoID", getIntent()
							.getStringExtra("InfoID"));
					intent.putExtra("flag_from", getIntent()
							.getStringExtra("flag_from"));
				} else if (flag != null && flag.equals("his-add"))// 添加历史记录
				{
					intent.putExtra("InfoID", getIntent()
							.getStringExtra("InfoID"));
					intent.putExtra("flag_from", getIntent()
							.getStringExtra("flag_from"));
				}
				// flag is forwarded in every case, so the main screen sees how the app was opened.
				intent.putExtra("flag", flag);
				startActivity(intent);
				finish();
				timer.cancel();
			}
		};
		// 3000 ms is the three-second wait.
		timer.schedule(task, 3000);
	}
}
