/*
 * Initialises the ImageLoader singleton with default settings when the process starts, before any
 * activity runs. Later ImageLoader.getInstance().displayImage calls therefore find it ready.
 */
package com.bravara;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化 ImageLoader，各界面的图片都由它加载
 */
public class YDHQ_Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
