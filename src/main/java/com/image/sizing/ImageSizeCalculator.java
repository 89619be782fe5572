/*
 * Size math for fitting images into ImageViews, using the image loader's ImageSize and
 * ViewScaleType. resolveTargetSize picks the pixel box a view can show. calculateInSampleSize
 * turns source and target sizes into an integer decode factor, and computeScale gives the float
 * scale to apply after decoding. All methods are static and keep no state.
 */
package com.image.sizing;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public final class ImageSizeCalculator {

    /** 根据缩放方式计算解码时的采样倍数，最小为 1 */
    public static int calculateInSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
        int sampleSize = 1;

        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        // Integer division: a zero target width or height throws ArithmeticException here, before
        // the scale type is checked.
        int widthScale = width / targetWidth;
        int heightScale = height / targetHeight;

        switch (scaleType) {
            case FIT_INSIDE:
                // FIT_INSIDE halves while either side can still halve without going below its
                // target. Example: 1000x800 into 200x300 halves to 500x400, then to 250x200,
                // giving 4. The non-power path gives max(5, 2) = 5.
                if (powerOf2Scale) {
                    while (width / 2 >= targetWidth || height / 2 >= targetHeight) {
                        width /= 2;
                        height /= 2;
                        sampleSize *= 2;
                    }
                } else {
                    sampleSize = Math.max(widthScale, heightScale);
                }
                break;
            case CROP:
                // CROP halves only while both sides stay at or above the target. The same 1000x800
                // into 200x300 stops after one halving at 500x400, giving 2. The non-power path
                // gives min(5, 2) = 2.
                if (powerOf2Scale) {
                    while (width / 2 >= targetWidth && height / 2 >= targetHeight) {
                        width /= 2;
                        height /= 2;
                        sampleSize *= 2;
                    }
                } else {
                    sampleSize = Math.min(widthScale, heightScale);
                }
                break;
        }
        // Any other scale type keeps 1, and a target larger than the source also ends at 1, since
        // the sample factor is never below 1.
        return sampleSize > 1 ? sampleSize : 1;
    }

    /** 通过反射读取 ImageView 的私有尺寸字段，无效时返回 0 */
    private static int readImageViewLimit(Object holder, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(holder);
            // Values of zero or less and Integer.MAX_VALUE count as unset and give 0. A reflection
            // failure is logged and also gives 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                return fieldValue;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return 0;
    }

    /**
     * Width and height each take the first positive value from: the measured view size (skipped
     * for WRAP_CONTENT), the layout param size, the view's max size read by reflection, the given
     * max, then the screen size. Example: an unmeasured view with params width 120 gives 120. With
     * MATCH_PARENT (-1) and no max size set, maxWidth is used, or the screen width if maxWidth is
     * not positive.
     */
    public static ImageSize resolveTargetSize(ImageView imageView, int maxWidth, int maxHeight) {
        int width = maxWidth;
        int height = maxHeight;

        int tempWidth = 0;
        int tempHeight = 0;

        Context context = imageView.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        
        if (params == null || params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            tempWidth = imageView.getWidth();
        }
        if (tempWidth <= 0 && params != null) {
            tempWidth = params.width;
        }
        if (tempWidth <= 0) {
            tempWidth = readImageViewLimit(imageView, "mMaxWidth");
        }
        if (tempWidth <= 0) {
            tempWidth = width;
        }
        if (tempWidth <= 0) {
            tempWidth = displayMetrics.widthPixels;
        }

        if (params == null || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            tempHeight = imageView.getHeight();
        }
        if (tempHeight <= 0 && params != null) {
            tempHeight = params.height;
        }
        if (tempHeight <= 0) {
            tempHeight = readImageViewLimit(imageView, "mMaxHeight");
        }
        if (tempHeight <= 0) {
            tempHeight = height;
        }
        if (tempHeight <= 0) {
            tempHeight = displayMetrics.heightPixels;
        }

        return new ImageSize(tempWidth, tempHeight);
    }
    
    public static float computeScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale){
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        float widthScale = (float) width / targetWidth;
        float heightScale = (float) height / targetHeight;
        
        // && binds tighter than ||, so the first branch runs for FIT_INSIDE with widthScale >=
        // heightScale, or CROP with widthScale < heightScale. Example: 1000x800 into 200x300 with
        // FIT_INSIDE has scales 5.0 and about 2.67, so targetHeight becomes 800 / 5 = 160. With
        // CROP the else branch runs, making targetWidth 1000 / 2.67 = 375.
        if (scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale || scaleType == ViewScaleType.CROP && widthScale < heightScale) {
            targetHeight = (int) (height / widthScale);
        } else {
            targetWidth = (int) (width / heightScale);
        }
        
        float scale = 1;
        // Without powerOf2Scale the image is only ever shrunk: 200x160 from 1000x800 gives 0.2.
        // With powerOf2Scale any change of both sides applies, including enlarging: 100x100 into
        // 200x200 gives 2.0, where the other mode returns 1.
        if ((!powerOf2Scale && targetWidth < width && targetHeight < height) || (powerOf2Scale && targetWidth != width && targetHeight != height)) {
            scale = (float) targetWidth / width;
        }
        
        return scale;
    }

}
