/*
 * Shows one second-hand market listing, identified by the ID extra, and lets the user dial or text
 * the listed phone number or open the listing's pictures in a pager. onCreate binds the views,
 * builds the info URL from ID, starts the request and then attaches listeners. The request
 * callback parses the response into marketinfo and piclist and always sends a "done" message. The
 * Handler then posts showMarketInfo, which closes the progress dialog and fills the views. Tapping
 * a picture fetches the picture list again by the listing's own ID and passes the PicID values,
 * with the tapped index, to ImagePagerActivity.
 */
package com.bravara.main.dating.essc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bravara.utils.DateFormatUtils;
import com.bravara.utils.ParseUtil;

import java.util.List;
import java.util.Map;

import library.picturesbrowser.ImagePagerActivity;
import library.view.MenuListView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手市场详细
 */
@SuppressLint("HandlerLeak")
public class ErShouShiChang_XX extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

    ImageView essc_ibback;
    private String ID;// 标识

    TextView essc_xx_lx;// 类型
    TextView essc_xx_bt;// 标题
    TextView essc_xx_fbsj;// 发布时间
    TextView essc_xx_clicks;// 浏览量
    TextView essc_xx_price;// 价格
    private WebView essc_xx_nr;// 内容
    TextView essc_xx_linkman;// 联系人
    TextView essc_xx_dh;// 电话
    private Button essc_xx_call;// 电话呼叫
    private Button essc_xx_msg;// 短信
    TextView essc_xx_author;// 信息发布人
    TextView essc_xx_qq;// QQ
    TextView essc_xx_email;// 邮箱
    TextView essc_xx_dz;// 地址
    MenuListView lv_pics;// 商品图片列表
    private AdapterPIC picAdapter;

    private ProgressDialog progressDialog;
    private String url;
    /**
     * Stays null when errcode is not "0" or parsing fails; showMarketInfo then returns right after
     * closing the dialog.
     */
    private Map<String, String> marketinfo;
    private List<Map<String, String>> piclist;
    /**
     * Rebuilt on every picture tap, replacing the previous array.
     */
    private String[] pics;// 获取到的图片地址列表

    /**
     * Extra key under which the PicID array is passed to ImagePagerActivity.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Extra key under which the tapped index is passed as the pager's starting page.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Stores the tapped row so the asynchronous callback can still pass it as the starting index
     * after onItemClick returns.
     */
    private int position;


    /**
     * Created on the main thread, so handleMessage and the posted Runnable both run on the UI
     * thread. Only a message whose obj equals "done" triggers the display.
     */
    Handler myHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj.equals ("done")) {
                myHandler.post (showMarketInfo);
            }
        }
    };
    Runnable showMarketInfo = new Runnable () {
        @Override
        public void run() {
            // The dialog is closed first, so it disappears even when the request produced no data.
            progressDialog.dismiss ();
            if (marketinfo == null) {
                return;
            }
            System.out.println (marketinfo);
            System.out.println (piclist);
            String MarketType = marketinfo.get ("MarketType");
            // MarketType "0" shows the sale label and "1" the wanted label; any other value leaves
            // the label as set in the layout.
            if (MarketType != null && MarketType.equals ("0")) {
                essc_xx_lx.setText ("【出售】");
            } else if (MarketType != null && MarketType.equals ("1")) {
                essc_xx_lx.setText ("【求购】");
            }

            String title = marketinfo.get ("title");
            essc_xx_bt.setText (title);

            String UpdateTime = marketinfo.get ("UpdateTime");
            essc_xx_fbsj.setText ("发布时间："
                    + DateFormatUtils.formatDate2yyMMddHHss (UpdateTime));

            String Clicks = marketinfo.get ("Clicks");
            essc_xx_clicks.setText ("浏览量：" + Clicks);

            String Price = marketinfo.get ("Price");
            // For example, Price "50" shows "50元"; a missing key is concatenated as "null元".
            essc_xx_price.setText (Price + "元");

            String Description = marketinfo.get ("Description");
            // Description is rendered as HTML with no base URL, with the fixed prefix text placed
            // before it.
            essc_xx_nr.loadDataWithBaseURL (null, "物品描述：" + Description, "text/html", "utf-8", null);

            String Linkman = marketinfo.get ("Linkman");
            essc_xx_linkman.setText (Linkman);

            String Mobile = marketinfo.get ("Mobile");
            essc_xx_dh.setText (Mobile);

            String QQ = marketinfo.get ("QQ");
            essc_xx_qq.setText (QQ);

            String Email = marketinfo.get ("Email");
            essc_xx_email.setText (Email);

            String Address = marketinfo.get ("Address");
            essc_xx_dz.setText (Address);

            String UserName = marketinfo.get ("UserName");
            essc_xx_author.setText (UserName);

            // listview配置
            if (piclist != null && piclist.size () > 0) {
                // The adapter is set only when at least one picture was returned; otherwise the
                // list stays empty.
                picAdapter = new AdapterPIC (ErShouShiChang_XX.this, piclist);
                lv_pics.setAdapter (picAdapter);
            }

        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essc_xx);
        getKongJian();

        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        // The ID extra becomes the last path segment; a missing extra puts the text "null" into
        // the path.
        url = "http://market-service.example/dshwcf/DshApp/GetMarketInfo/" + ID;
        getNetData();
        // Listeners are attached after the request starts; the response callback still runs only
        // after onCreate returns.
        addLisenter();
    }


    public void getKongJian() {
        essc_ibback = findViewById(R.id.essc_ibback);

        essc_xx_lx = findViewById(R.id.essc_xx_lx);
        essc_xx_bt = findViewById(R.id.essc_xx_bt);
        essc_xx_fbsj = findViewById(R.id.essc_xx_fbsj);
        essc_xx_clicks = findViewById(R.id.essc_xx_clicks);
        essc_xx_price = findViewById(R.id.essc_xx_price);
        essc_xx_nr = findViewById(R.id.essc_xx_nr);
        essc_xx_linkman = findViewById(R.id.essc_xx_linkman);
        essc_xx_dh = findViewById(R.id.essc_xx_dh);

        essc_xx_call = findViewById(R.id.essc_xx_call);
        essc_xx_msg = findViewById(R.id.essc_xx_msg);
        essc_xx_author = findViewById(R.id.essc_xx_author);
        essc_xx_qq = findViewById(R.id.essc_xx_qq);
        essc_xx_email = findViewById(R.id.essc_xx_email);
        essc_xx_dz = findViewById(R.id.essc_xx_dz);

        lv_pics = findViewById(R.id.lv_essc_pics);
    }


    private void addLisenter() {
        essc_ibback.setOnClickListener(this);
        essc_xx_call.setOnClickListener(this);
        essc_xx_msg.setOnClickListener(this);
        lv_pics.setOnItemClickListener(this);
    }


    public void getNetData() {

        // Without an active network, no dialog is shown and no request is made, so the views keep
        // their layout defaults.
        if (isOpenNetwork()) {
            progressDialog = ProgressDialog.show(this, null, "正在加载...");
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    System.out.println("二手市场详情：" + result);

                    try {
                        JSONObject obj = new JSONObject(result);
                        String errcode = obj.getString("errcode");
                        if (errcode != null && errcode.equals("0")) {
                            marketinfo = ParseUtil.parseJsonstrToMap(obj.getString("marketinfo"));
                            piclist = ParseUtil.parseJsonstrToList(obj.getString("piclist"), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The message is sent whether or not parsing succeeded, so any successful HTTP
                    // response closes the dialog.
                    Message msg = new Message();
                    msg.obj = "done";
                    myHandler.sendMessage(msg);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    System.out.println("访问失败");
                    // On failure only the dialog is closed; the views keep their layout defaults.
                    progressDialog.dismiss();
                }
            });
        }

    }

    private boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is treated as
        // offline.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.essc_ibback:
                this.finish ();
                break;
            case R.id.essc_xx_call:
                // The number is taken from the text currently displayed, which is whatever
                // showMarketInfo wrote from the Mobile field.
                String Mobile = essc_xx_dh.getText().toString();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + Mobile);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.essc_xx_msg:
                String Mobile2 = essc_xx_dh.getText().toString();
                // An smsto: URI opens a messaging app addressed to that number.
                Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Mobile2));
                startActivity(intent2);
                break;
            default:
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

        position = index;
        // Uses the ID returned inside marketinfo rather than the ID extra, so pictures can only be
        // opened after the listing has loaded.
        String url = "http://market-service.example/dshwcf/DshApp/GetMarketPic/" + marketinfo.get("ID");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                System.out.println("获取的图片地址集合：" + result);

                try {
                    JSONObject obj = new JSONObject(result);
                    String errcode = obj.getString("errcode");
                    if (errcode != null && errcode.equals("0")) {
                        // rows sets the array size, and each element's PicID is stored in order;
                        // for example, rows "3" with three elements fills pics[0] to pics[2].
                        int rows = Integer.parseInt(obj.getString("rows"));
                        pics=new String[rows];
                        JSONArray jsonArray = new JSONArray(obj.getString("piclist"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject pic = jsonArray.optJSONObject(i);
                            pics[i] = pic.getString("PicID");
                        }

                        Intent intent = new Intent();
                        // The tapped row index becomes the pager's starting image, which relies on
                        // the picture list and the pager array sharing the same order.
                        intent.putExtra(EXTRA_IMAGE_INDEX, position);
                        intent.putExtra(EXTRA_IMAGE_URLS, pics);
                        intent.setClass(ErShouShiChang_XX.this, ImagePagerActivity.class);
                        startActivity(intent);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                System.out.println("访问失败");
            }
        });
    }

}
