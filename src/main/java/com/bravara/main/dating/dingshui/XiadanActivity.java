/*
 * Builds the order-confirmation screen from stored orders and adds products chosen in
 * ShangpinxuanzeActivity. onCreate loads every Note through NoteDao into mlList as string maps,
 * then finds the views, attaches listeners and installs the adapter. Tapping shangpinxuanze opens
 * the picker for a result. onActivityResult appends the returned product to both mlList and the
 * database, unless a row with the same name is already listed. Myadapter shows the name, image,
 * shared quantity and songshui value for each row.
 */
package com.bravara.main.dating.dingshui;

import TorviTro.Note;
import TorviTro.NoteDao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fragmenttabhost_njlg.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravara.utils.NoScrollListview;

import java.util.ArrayList;
import java.util.HashMap;

public class XiadanActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	ImageView back;
	TextView shangpinmingxi;
	TextView shangpinxuanze;
	NoScrollListview mListview;
	Myadapter aMyadapter;
	/**
	 * Each map uses the keys name, qvshui, songshui and img, whether it came from the DAO in
	 * onCreate or from a picker result.
	 */
	ArrayList<HashMap<String, String>> mlList=new ArrayList<HashMap<String,String>>();
	private SharedPreferences sp;
	ArrayList<Note> notes=new ArrayList<Note>();//获取所有的订单信息
	/**
	 * One counter shared by all rows; getView writes this same value into every row, and nothing
	 * here changes it from 1.
	 */
	int quantity=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingshui_dingdanqueren);
		NoteDao dao=new NoteDao(this);
		notes=dao.queryAll();
		for (int i = 0; i < notes.size(); i++) {
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("name", notes.get(i).getName());
			map.put("qvshui", notes.get(i).getQvshui());
			map.put("songshui", notes.get(i).getSongshui());
			map.put("img", notes.get(i).getImg());
			mlList.add(map);
		}
		// setview must run before adddianjishijian and the adapter setup, because both use the
		// view fields it fills.
		setview();
		adddianjishijian();
		// The adapter reads mlList directly, so later additions only need notifyDataSetChanged
		// rather than a new adapter.
		aMyadapter=new Myadapter();
		mListview.setAdapter(aMyadapter);
	}
public void setview(){
	shangpinmingxi=findViewById(R.id.shangpinmingxi);
	shangpinxuanze=findViewById(R.id.shangpinxuanze);
	back=findViewById(R.id.back);
	mListview=findViewById(R.id.dingdanlistview);
}
public void adddianjishijian(){
	shangpinxuanze.setOnClickListener(this);
	back.setOnClickListener(this);
	mListview.setOnItemClickListener(this);
}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			XiadanActivity.this.finish();
			break;
		case R.id.shangpinxuanze:
			Intent it=new Intent(this,ShangpinxuanzeActivity.class);
			// The switch in onActivityResult branches on resultCode only; the picker sets 1 when
			// an item is chosen, and backing out gives another code, so nothing is added.
			startActivityForResult(it, 1);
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
			convertView=LayoutInflater.from(XiadanActivity.this).inflate(R.layout.dingshui_querendingdan_item, null);
			}
			TextView name=convertView.findViewById(R.id.mingzi);
			ImageView img=convertView.findViewById(R.id.img);
			TextView jiage=convertView.findViewById(R.id.jiage);
			TextView shuliang=convertView.findViewById(R.id.shuliang);
			ImageView jianhao=convertView.findViewById(R.id.jianhao);
			ImageView jiahao=convertView.findViewById(R.id.jiahao);
			ImageView shanchu=convertView.findViewById(R.id.shanchu);
					name.setText(mlList.get(position).get("name"));
					ImageLoader.getInstance().displayImage(mlList.get(position).get("img"), img);
					shuliang.setText(quantity+"");
					// The price column shows the songshui value; qvshui is stored in the map but
					// not displayed here.
					jiage.setText(mlList.get(position).get("songshui"));
			
			return convertView;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String name,img,qvshui,songshui;
		boolean exists=false;
		switch (resultCode) {
		case 1:
			sp = getSharedPreferences("passwordFile", MODE_PRIVATE);
			sp.edit();
			// The picker always attaches an Intent when it returns result code 1, so data is
			// present in this case.
			Bundle bundle = data.getExtras();  
			name=bundle.getString("name");
			img=bundle.getString("img");
			qvshui=bundle.getString("ziqv");
			songshui=bundle.getString("songshui");
			HashMap<String, String> map=new HashMap<String, String>();
			map.put("name", name);
			map.put("img", img);
			map.put("qvshui", qvshui);
			map.put("songshui",songshui);
			
			// Duplicates are found by exact name match. With rows "A" and "B", returning "B" shows
			// a toast and changes neither the list nor the database, while returning "C" is
			// appended and saved.
			if(mlList.size()>0){
				for (int i = 0; i < mlList.size(); i++) {
					if(name.equals(mlList.get(i).get("name"))){
						exists=true;
					}
				}
				if(exists){
					Toast.makeText(this, "已有该商品", Toast.LENGTH_SHORT).show();
				}else{
					// The list and the database are updated together, so reopening the screen,
					// which reloads from NoteDao, shows the same rows.
					mlList.add(map);
					aMyadapter.notifyDataSetChanged();
					Note note=new Note();
					note.setImg(img);
					note.setSongshui(songshui);
					note.setQvshui(qvshui);
					note.setName(name);
					NoteDao dao=new NoteDao(this);
					dao.add(note);
				}
			}else{
				mlList.add(map);
				aMyadapter.notifyDataSetChanged();
				Note note=new Note();
				note.setImg(img);
				note.setSongshui(songshui);
				note.setQvshui(qvshui);
				note.setName(name);
				NoteDao dao=new NoteDao(this);
				dao.add(note);
			}
		
			break;

		default:
			break;
		}
		
	
	}
}
