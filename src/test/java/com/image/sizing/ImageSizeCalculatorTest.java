package com.image.sizing;

import static com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP;
import static com.nostra13.universalimageloader.core.assist.ViewScaleType.FIT_INSIDE;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sizes the comments of ImageSizeCalculator describe. */
@RunWith(RobolectricTestRunner.class)
public class ImageSizeCalculatorTest {

    private static final ImageSize TARGET = new ImageSize(300, 300);

    @Test
    public void sampleSizeFitsInsideOrCovers() {
        ImageSize wide = new ImageSize(1000, 400);
        assertEquals(2, ImageSizeCalculator.calculateInSampleSize(wide, TARGET, FIT_INSIDE, true));
        assertEquals(1, ImageSizeCalculator.calculateInSampleSize(wide, TARGET, CROP, true));
        assertEquals(3, ImageSizeCalculator.calculateInSampleSize(wide, TARGET, FIT_INSIDE, false));
        assertEquals(2, ImageSizeCalculator.calculateInSampleSize(new ImageSize(1000, 800), TARGET, CROP, false));
        // a source smaller than the target is never sampled below 1
        assertEquals(1, ImageSizeCalculator.calculateInSampleSize(new ImageSize(100, 50), TARGET, FIT_INSIDE, false));
    }

    @Test
    public void scaleShrinksOnlyUnlessPowerOfTwo() {
        ImageSize wide = new ImageSize(1000, 500);
        assertEquals(0.3f, ImageSizeCalculator.computeScale(wide, TARGET, FIT_INSIDE, false), 0.001f);
        assertEquals(0.6f, ImageSizeCalculator.computeScale(wide, TARGET, CROP, false), 0.001f);
        ImageSize small = new ImageSize(100, 50);
        assertEquals(1f, ImageSizeCalculator.computeScale(small, TARGET, FIT_INSIDE, false), 0f);
        assertEquals(3f, ImageSizeCalculator.computeScale(small, TARGET, FIT_INSIDE, true), 0.001f);
    }

    @Test
    public void targetSizeTakesLayoutThenMaxThenCallerThenScreen() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxHeight(80);
        ImageSize size = ImageSizeCalculator.resolveTargetSize(view, 200, 0);
        assertEquals(120, size.getWidth());
        assertEquals(80, size.getHeight());

        size = ImageSizeCalculator.resolveTargetSize(new ImageView(RuntimeEnvironment.getApplication()), 200, 0);
        assertEquals(200, size.getWidth());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels, size.getHeight());
    }
}
