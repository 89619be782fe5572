/*
 * Starts the app the way a launcher does, with the stub API server running, saves a PNG of the
 * main screen and prints what it shows. It builds the guide from the package's launch intent,
 * moves to the last page and taps its visible start button, then builds the main screen from the
 * intent the guide started. It waits until at least six title views have text, draws the decor
 * view into a bitmap with native graphics, and prints the screen title, tab labels, drawer entries
 * with counts and home titles. Unlike the test classes it has no setup step, so the app is not
 * reset first.
 */
package com.bradetro.sky.code;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradetro.sky.code.drawer.NavigationItem;
import com.bradetro.sky.code.guide.GuideActivity;
import com.bradetro.sky.code.study.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app in Robolectric against the stub API server, as a new user
 * starts it from the launcher, and saves a screenshot of the main screen. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // startServer's return value is printed so that the run shows where the stub API can be
        // reached.
        System.out.println("API server: " + TestSupport.startServer());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpage);
        // Only the last guide page shows a start button, so the guide is moved there first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.guide_item_start_btn);
            // The chosen button is the one that is visible. If none is, start stays null and the
            // click throws.
            if (page != null && page.getVisibility() == View.VISIBLE) {
                start = page;
            }
        }
        start.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The main screen is built from the guide's own intent, so it starts with whatever extras
        // the guide passed.
        final MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ViewGroup content = (ViewGroup) main.findViewById(R.id.content_frame);
        // Panel headings also carry R.id.title, so six or more covers headings and article titles
        // together.
        TestSupport.waitFor(() -> titles(content).size() >= 6);

        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels for the saved screenshot.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory and is turned into an absolute path for
        // printing.
        File shot = new File("target/start-main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Screenshot: " + shot);
        System.out.println("Title: " + text(main, R.id.commonTitle));
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabGroup);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            labels.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        System.out.println("Tabs: " + labels);
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            NavigationItem item = (NavigationItem) drawer.getAdapter().getItem(i);
            // Each drawer entry is printed with its counter value, whether the counter is visible
            // or not.
            entries.add(item.getTitle() + " (" + item.getCount() + ")");
        }
        System.out.println("Drawer: " + entries);
        System.out.println("Home panels: " + titles(content));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of every view with id R.id.title below the root: panel headings and article titles. */
    private static List<String> titles(View root) {
        // Walks the whole tree depth first, taking a view's own title before those of its
        // children, so the list follows the layout order.
        List<String> found = new ArrayList<String>();
        if (root.getId() == R.id.title && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(titles(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
