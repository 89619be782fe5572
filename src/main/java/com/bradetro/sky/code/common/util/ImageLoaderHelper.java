package com.bradetro.sky.code.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.bradetro.sky.code.study.R;

@SuppressLint("HandlerLeak")
public class ImageLoaderHelper {

	public static com.b.a.b.f imageLoader = null;

	private static d_2 buildDisplayOptions(String url, int loadingId,
			int loadEmptyId, int loadFailId, boolean isForceRefresh,
			com.b.a.b.c.a_2 listener) {
		e_2 builder = new e_2();
		builder.c(true);
		builder.b(isForceRefresh);
		builder.a(true);
		builder.a(Bitmap.Config.RGB_565);
		if (listener != null) {
			builder.a(listener);
		}
		// Ids of 0 or less are skipped, so callers pass 0 to leave that placeholder unset.
		if (loadingId > 0) {
			builder.a(loadingId);
		}
		if (loadEmptyId > 0) {
			builder.b(loadEmptyId);
		}
		if (loadFailId > 0) {
			builder.c(loadFailId);
		}
		return builder.a();
	}

	public static com.b.a.b.f getImageLoader() {
		return imageLoader;
	}

	public static void initImageLoader(Context context) {
		// Only the first call configures the loader; later calls keep the first setup, whatever
		// context they pass.
		if (imageLoader == null) {
			// 30 * 1024 * 1024 = 31,457,280 bytes.
			final int cacheSize = 30 * 1024 * 1024;

			com.b.a.b.g config = new com.b.a.b.h(
					context).a(3)
					.a()
					.b(cacheSize)
					.a(new com.b.a.a.a.b.c())
					.a(com.b.a.b.a.k.LIFO).b();

			com.b.a.b.f.a().a(config);
			imageLoader = com.b.a.b.f.a();

		}
	}

	public static void displayImageOrDefault(ImageView imageView, String url,
			int defaultId) {
		displayImageWithDefault(imageView, url, defaultId);
	}

	public static void displayImage(ImageView imageView, String url,
			int loadingId, int loadEmptyId, int loadFailId,
			boolean isForceRefresh, com.b.a.b.c.a_2 listener) {
		d_2 options = buildDisplayOptions(url, loadingId,
				loadEmptyId, loadFailId, isForceRefresh, listener);

		// 只加载图片后缀的地址
		if (!StringUtils.isEmpty(url) && 
			    (url.endsWith(".jpg") || url.endsWith(".jpeg") || 
				url.endsWith(".png") || 
				url.endsWith(".JPG") || 
				url.endsWith(".JPEG") || url.endsWith(".PNG"))) {
			// Only URLs ending in .jpg, .jpeg or .png, all lower or all upper case, are loaded; a
			// mixed-case ending such as .Png goes to the else branch.
			imageLoader.a(url, imageView, options);
		} else {
			// For an empty or non-image URL, the loading placeholder is shown if one was given.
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
		displayImage(imageView, url, loadingId, 0, 0, isForceRefresh, null);
	}
	
	
	public static void displayAvatar(ImageView imageView, String url,
			AvatarType avatarType) {
		
		// All three types map to the same drawable; a null type keeps 0, so no placeholder is set.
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
		// initImageLoader must have run first, or imageLoader is null here.
		imageLoader.a(url, (com.b.a.b.a.d) null);
	}

	public static void displayImageWithDefault(ImageView imageView, String url,
			int defaultId) {
		// Always force-refreshes, and uses defaultId only as the loading placeholder.
		displayImageSimple(imageView, url, defaultId, true);
	}
}
