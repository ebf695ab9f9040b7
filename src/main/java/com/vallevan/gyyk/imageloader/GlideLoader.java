/*
 * Implements ILoader with Glide: each public load method turns its source (URL, resource id, asset
 * path or file) into a request builder on the application-context RequestManager and passes it to
 * a private helper. The helpers differ in memory and disk caching; the four used by the public
 * methods replace a null Options with the defaults, treat -1 as no placeholder or error drawable,
 * and finish by loading into the ImageView. Cache clearing and pause/resume act on the shared
 * Glide instance and its application-context manager.
 */
package com.vallevan.gyyk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vallevan.gyyk.base.MyApplication;

import java.io.File;

public class GlideLoader implements ILoader {

	@Override
	public void init(Context context) {
	}

	@Override
	public void loadNet(ImageView imageView, String url, Options options) {
		load(getRequestManager(MyApplication.getAppContext()).load(url), imageView, options);
	}

	@Override
	public void loadNoNet(ImageView imageView, String url, Options options) {
		// loadNoNet goes through loadNo, which neither reads nor writes the memory or disk cache,
		// so each call fetches the URL again.
		loadNo(getRequestManager(MyApplication.getAppContext()).load(url), imageView, options);
	}

	@Override
	public void loadResource(ImageView imageView, int resId, Options options) {
		load(getRequestManager(MyApplication.getAppContext()).load(resId), imageView, options);
	}

	@Override
	public void loadAssets(ImageView imageView, String assetName, Options options) {
		load(getRequestManager(MyApplication.getAppContext()).load("file:///android_asset/" + assetName),
				imageView, options);
	}

	@Override
	public void loadFile(ImageView imageView, File file, Options options) {
		loadNoFade(getRequestManager(MyApplication.getAppContext()).load(file), imageView, options);
	}

	/**
	 * 加载图片文件，跳过内存缓存
	 */
	@Override
	public void loadFileNoCatch(ImageView imageView, File file, Options options) {
		loadNoCatch(getRequestManager(MyApplication.getAppContext()).load(file), imageView, options);
	}

	@Override
	public void loadFileUrl(ImageView imageView, String url, Options options) {
		load(getRequestManager(MyApplication.getAppContext()).load(url), imageView, options);
	}

	@Override
	public void clearMemoryCache(Context context) {
		try {
			// Glide clears memory only on the main thread; called from any other thread this
			// method does nothing.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				Glide.get(context).clearMemory();
				System.out.println("----------clearMemory");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clearDiskCache(final Context context) {
		try {
			// On the main thread the work is handed to a new thread; on any other thread it runs
			// directly on the caller's thread.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				// 磁盘缓存不能在主线程清理
				new Thread(new Runnable() {
					@Override
					public void run() {
						Glide.get(context).clearDiskCache();
						System.out.println("----------clearDiskCache");
					}
				}).start();

			} else {
				Glide.get(context).clearDiskCache();
				System.out.println("----------clearDiskCache1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resume(Context context) {
		// The context argument is ignored; only the application-context manager is resumed or
		// paused, which is the one every load here uses.
		RequestManager requestManager = getRequestManager(MyApplication.getAppContext());
		requestManager.resumeRequests();
	}

	@Override
	public void pause(Context context) {
		RequestManager requestManager = getRequestManager(MyApplication.getAppContext());
		requestManager.pauseRequests();
	}


	private RequestManager getRequestManager(Context context) {
		// Both branches return the application-context manager, so requests are not bound to an
		// activity's lifecycle.
		if (context instanceof Activity) {
			return Glide.with(MyApplication.getAppContext());
		} else {
			return Glide.with(MyApplication.getAppContext());
		}
	}

	private void load(RequestBuilder<Drawable> glideRequest, ImageView iv, Options options) {
		if (null == options) {
			options = Options.defaultOptions();
		}
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

		// A value of -1 in Options means no placeholder or error image for that slot.
		if (options.loadingResId != -1) {
			requestOptions.placeholder(options.loadingResId);
		}
		if (options.loadErrorResId != -1) {
			requestOptions.error(options.loadErrorResId);
		}

		// The diskCacheStrategy set last is the strategy the request uses.
		glideRequest.apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv);
	}

	private void loadNo(RequestBuilder<Drawable> glideRequest, ImageView iv, Options options) {
		if (null == options) {
			options = Options.defaultOptions();
		}

		RequestOptions requestOptions = new RequestOptions();
		requestOptions.skipMemoryCache(true);
		// NONE together with skipping the memory cache means nothing is read from or written to
		// either cache.
		requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
		if (options.loadingResId != -1) {
			requestOptions.placeholder(options.loadingResId);
		}
		if (options.loadErrorResId != -1) {
			requestOptions.error(options.loadErrorResId);
		}

		glideRequest.apply(requestOptions).into(iv);
	}

	private void loadNoFade(RequestBuilder<Drawable> glideRequest, ImageView iv, Options options) {
		if (null == options) {
			options = Options.defaultOptions();
		}
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		if (options.loadingResId != -1) {
			requestOptions.placeholder(options.loadingResId);
		}
		if (options.loadErrorResId != -1) {
			requestOptions.error(options.loadErrorResId);
		}
		// Passing ALL here replaces the RESOURCE set above, so the request caches both the source
		// data and the decoded result.
		glideRequest.apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv);
	}

	private void loadNoCatch(RequestBuilder<Drawable> glideRequest, ImageView iv, Options options) {
		if (null == options) {
			options = Options.defaultOptions();
		}


		RequestOptions requestOptions = new RequestOptions();
		requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		if (options.loadingResId != -1) {
			requestOptions.placeholder(options.loadingResId);
		}
		if (options.loadErrorResId != -1) {
			requestOptions.error(options.loadErrorResId);
		}
		// Skipping memory means the file is decoded again on each call instead of being reused
		// from memory; the next line replaces RESOURCE with ALL for the disk.
		requestOptions.skipMemoryCache(true);
		requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

		glideRequest.apply(requestOptions)
				.into(iv);
	}

	private void loadGif(RequestBuilder<Drawable> glideRequest, ImageView iv) {
		RequestOptions requestOptions = new RequestOptions();

		// Centre-cropping, a stock error icon, high priority and automatic disk caching are fixed
		// here; no Options are read.
		requestOptions.centerCrop()
				.error(android.R.drawable.stat_notify_error)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
		// Both listener methods return false, so Glide still does its usual work of putting the
		// image or the error drawable on the target.
		glideRequest.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				return false;
			}
		}).apply(requestOptions)
				.into(iv);

	}

}
