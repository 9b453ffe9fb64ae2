/*
 * Shows a product list fetched from the server and hands the tapped product back to the activity
 * that opened this screen. onCreate wires the views and calls init, which sends an asynchronous
 * GET request. On success, each element of data.list is flattened into a string map, appended to
 * mlList, and a new adapter is installed. Myadapter renders each map's cpmc, ztjg, psjg and sptp
 * fields. onItemClick packs the same four fields into a result Intent with result code 1 and
 * finishes. mlList is the one store read by both the adapter and the click handler.
 */
package com.bravara.main.dating.dingshui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShangpinxuanzeActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	/**
	 * One map per product object, holding every key of that object; values are converted with
	 * toString, so numbers and nested objects arrive as text.
	 */
	ArrayList<HashMap<String, String>> mlList=new ArrayList<HashMap<String,String>>();
	ListView mlListView;
	ImageView back;
	
	Myadapter aMyadapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shangpinxuanze);
		mlListView=findViewById(R.id.shangpinlist);
		back=findViewById(R.id.back);
		mlListView.setOnItemClickListener(this);
		back.setOnClickListener(this);
		init();
	}
	public void init(){
		        // The response arrives in a later callback, after onCreate has returned, so the
		        // list stays empty until then.
		        AsyncHttpClient client = new AsyncHttpClient (); 
		        String url_app="http://10.2.42.175:8080/smart/cpml/find?pageSize=4&pageNum=1";
		        System.out.println("======================="+"有没有进风格"+"=============================="+url_app);
		        client.get (url_app, new AsyncHttpResponseHandler () {
		            @Override
		            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		                String result = new String (responseBody);       
		               try {
		            	   JSONObject obj = new JSONObject(result);
		            	   // The data value is read as text and parsed again, so it must be a JSON
		            	   // object holding a list array; a missing key throws, is caught below,
		            	   // and leaves the list empty.
		            	   String data =obj.getString("data");    
		            	   JSONObject obj_data = new JSONObject(data);
		                   JSONArray jsonArray = obj_data.getJSONArray("list");
		                   System.out.println ("=======================object=============================="+jsonArray.toString());
		                   for (int i=0;i<jsonArray.length();i++) {
		                       JSONObject jsonObject=jsonArray.getJSONObject(i);
		                       HashMap<String,String> map=new HashMap<String,String>();
		                       Iterator<String> iterator =jsonObject.keys();
		                       while (iterator.hasNext()){
		                           String key=iterator.next();
		                           // For example, {"cpmc":"A","ztjg":10} becomes the map
		                           // {cpmc="A", ztjg="10"}.
		                           String value=jsonObject.get(key).toString();
		                           map.put(key,value);
		                       	}
		                       mlList.add(map);

		                       }  
		                   	// The adapter is created only after all rows are appended, so the
		                   	// ListView shows nothing until a response parses successfully.
		                   	aMyadapter=new Myadapter();
		               		mlListView.setAdapter(aMyadapter);
		               }catch (Exception e) {
		                   e.printStackTrace ();
		               }
		                  }
		            @Override
		            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		                // On failure nothing is shown to the user and the list stays empty.
		                System.out.println ("=="+"diyi"+"============"+error.toString());
		                System.out.println ("请求失败");
		                   
		                }                                    
		                 });                                 
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ShangpinxuanzeActivity.this.finish();
			break;

		default:
			break;
		}
	}
	class Myadapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mlList.size();
		}

		@Override
		public Object getItem(int position) {
			return mlList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
			convertView=LayoutInflater.from(ShangpinxuanzeActivity.this).inflate(R.layout.shangpinxuanze_item, null);
			}
			TextView name=convertView.findViewById(R.id.name);
			TextView ziqvjiage=convertView.findViewById(R.id.ziqvjiage);
			TextView songshuijiage=convertView.findViewById(R.id.songshuijiage);
			ImageView img=convertView.findViewById(R.id.img);
			name.setText(mlList.get(position).get("cpmc"));
			ziqvjiage.setText("自取价格："+mlList.get(position).get("ztjg"));
			songshuijiage.setText("送水价格："+mlList.get(position).get("psjg"));
			// The sptp value is used directly as the image URI for the row's picture.
			ImageLoader.getInstance().displayImage(mlList.get(position).get("sptp"), img);				
			return convertView;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This Intent is never started; it only carries the extras back through setResult to the
		// activity that started this one for a result.
		Intent it=new Intent(this,XiadanActivity.class);
		Bundle bundle = new Bundle();  
		bundle.putString("img", mlList.get(position).get("sptp"));  
		bundle.putString("ziqv", mlList.get(position).get("ztjg"));  
		bundle.putString("songshui", mlList.get(position).get("psjg"));  
		bundle.putString("name", mlList.get(position).get("cpmc"));  
		it.putExtras(bundle);
		// Result code 1 is the case XiadanActivity.onActivityResult handles, and the keys img,
		// ziqv, songshui and name must match the keys it reads.
		setResult(1, it);
		finish();		
	}
}
