/*
 * Adapts a list of picture maps to rows that each hold one ImageView. The "PicID" value of each
 * map is handed to ImageLoader as the image to load into that row.
 */
package com.bravara.main.dating.essc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.fragmenttabhost_njlg.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 二手市场详细的图片列表
 */
public class AdapterPIC extends ArrayAdapter<Map<String, String>> {

    public AdapterPIC(Context context, List<Map<String, String>> list) {
        super(context, R.layout.essc_pic_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. A new row is inflated with attachToRoot false so the
        // ListView attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.essc_pic_item, parent, false);
        }
        ImageView pic = convertView.findViewById(R.id.essc_pic_item_iv);
        // getItem returns the map at that position in the list. A map without a PicID key passes
        // null as the image.
        ImageLoader.getInstance().displayImage(getItem(position).get("PicID"), pic);
        return convertView;
    }
}
