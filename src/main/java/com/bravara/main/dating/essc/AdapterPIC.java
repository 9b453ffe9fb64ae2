package com.bravara.main.dating.essc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.fragmenttabhost_njlg.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 二手市场详细的图片列表
 */
public class AdapterPIC extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> list;

    public AdapterPIC(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.essc_pic_item, parent, false);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.essc_pic_item_iv);
        ImageLoader.getInstance().displayImage(list.get(position).get("PicID"), pic);
        return convertView;
    }
}
