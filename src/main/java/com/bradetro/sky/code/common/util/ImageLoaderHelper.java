/*
 * Wraps one shared Universal Image Loader instance, which initImageLoader must create before any
 * display or preload call because imageLoader stays null until then. Every display method ends in
 * displayImage. It builds options from the placeholder ids and loads only URLs ending in a JPEG or
 * PNG suffix; other URLs just get the loading placeholder. displayAvatar, displayImageOrDefault
 * and displayImageWithDefault load with a single placeholder and force a view reset.
 */
package com.bradetro.sky.code.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bradetro.sky.code.study.R;

@SuppressLint("HandlerLeak")
public class ImageLoaderHelper {

	public static ImageLoader imageLoader = null;

	private static DisplayImageOptions buildDisplayOptions(String url, int loadingId,
			int loadEmptyId, int loadFailId, boolean isForceRefresh,
			com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheOnDisk(true);
		// When true, the view is cleared before loading, so a recycled view does not show its old
		// image in the meantime.
		builder.resetViewBeforeLoading(isForceRefresh);
		builder.cacheInMemory(true);
		// RGB_565 stores two bytes per pixel and drops alpha, which halves memory compared with
		// ARGB_8888.
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		if (displayer != null) {
			builder.displayer(displayer);
		}
		// An id of 0 or below leaves that state without a placeholder image.
		if (loadingId > 0) {
			builder.showImageOnLoading(loadingId);
		}
		if (loadEmptyId > 0) {
			builder.showImageForEmptyUri(loadEmptyId);
		}
		if (loadFailId > 0) {
			builder.showImageOnFail(loadFailId);
		}
		return builder.build();
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static void initImageLoader(Context context) {
		// Later calls are ignored, so the first context's configuration stays in effect.
		if (imageLoader == null) {
			final int cacheSize = 30 * 1024 * 1024;

			// Configures three loader threads, one cached size per image URI in memory, and a 30
			// MiB disk cache whose files are named by the MD5 of the URL. The newest requests are
			// served first.
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
					context).threadPoolSize(3)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheSize(cacheSize)
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
					.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();

			ImageLoader.getInstance().init(config);
			imageLoader = ImageLoader.getInstance();

		}
	}

	public static void displayImageOrDefault(ImageView imageView, String url,
			int defaultId) {
		displayImageWithDefault(imageView, url, defaultId);
	}

	public static void displayImage(ImageView imageView, String url,
			int loadingId, int loadEmptyId, int loadFailId,
			boolean isForceRefresh, com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
		DisplayImageOptions options = buildDisplayOptions(url, loadingId,
				loadEmptyId, loadFailId, isForceRefresh, displayer);

		// 只加载图片后缀的地址
		if (!StringUtils.isEmpty(url) && 
			    (url.endsWith(".jpg") || url.endsWith(".jpeg") || 
				url.endsWith(".png") || 
				url.endsWith(".JPG") || 
				url.endsWith(".JPEG") || url.endsWith(".PNG"))) {
			imageLoader.displayImage(url, imageView, options);
		} else {
			// Example: "a.Png", or a URL with a query after .jpg, fails the suffix test. The view
			// then shows loadingId, or keeps its current image when that id is 0.
			if (loadingId != 0) {
				imageView.setImageResource(loadingId);
			}
		}
	}

	/**
	 * 图片展示
	 * 
	 * @param imageView
	 *            imageView
	 * @param url
	 *            路径
	 * @param loadingId
	 *            加载中图片
	 * @param isForceRefresh
	 *            是否重新加载
	 */
	public static void displayImageSimple(ImageView imageView, String url,
			int loadingId, boolean isForceRefresh) {
		// Zero ids mean no placeholder is shown for an empty URI or a failed load.
		displayImage(imageView, url, loadingId, 0, 0, isForceRefresh, null);
	}
	
	
	public static void displayAvatar(ImageView imageView, String url,
			AvatarType avatarType) {
		
		// A null avatarType leaves 0, so no placeholder is set.
		int defaultResId = 0;
		if (avatarType == AvatarType.PHOTO) {
			defaultResId = R.drawable.icon_default_avatar;
		} else if (avatarType == AvatarType.CIRCLE_MEMBER) {
			defaultResId = R.drawable.icon_default_avatar;
		} else if (avatarType == AvatarType.USER_MEMBER) {
			defaultResId = R.drawable.icon_default_avatar;
		}
		
		displayImageWithDefault(imageView, url, defaultResId);
	}
	
	
	/**
	 * 预加载图片
	 * 
	 * @param url
	 */
	public static void preloadImage(String url) {
		// Loads the image into the caches with no target view and no listener; the URL suffix
		// filter does not apply here.
		imageLoader.loadImage(url, null);
	}

	public static void displayImageWithDefault(ImageView imageView, String url,
			int defaultId) {
		displayImageSimple(imageView, url, defaultId, true);
	}
}
