/*
 * Shared base for the app's screens: it fills a common title bar (title text, back button,
 * optional right button), switches a loading/empty/network-error area, opens other activities and
 * shows toasts. Subclasses must call onCreate first, since that stores the InputMethodManager that
 * hideKeyboard and onTouchEvent use. The empty area is a set of views looked up by id (loading,
 * liner_empty, emptyText, btn_retry, empty), so each layout that calls these helpers has to
 * contain them. showRetryButton always ends in showNetworkError, so a retry button only ever
 * appears together with the error icon and text.
 */
package com.bradetro.sky.code.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.study.R;

import java.io.Serializable;

public class BaseActivity extends Activity {
    /**
     * Stays null until onCreate runs; hideKeyboard and onTouchEvent dereference it without a
     * check.
     */
    public InputMethodManager inputMethodManager = null;
    /**
     * One toast per activity: created on the first showToast, then reused, so a new message
     * replaces the text of the one on screen instead of queuing behind it.
     */
    private Toast toast = null;

    public void hideKeyboard() {
        // The focused view supplies the window token; with no focus or no token there is nothing
        // to hide from, so the call is skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showRetryButton(View.OnClickListener listener) {
        // The retry button is optional in the layout; without it the network error state is still
        // shown below.
        TextView retryButton = (TextView) findViewById(R.id.btn_retry);
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(listener);
        }
        showNetworkError();
    }

    /**
     * Order takes precedence: order 1 or 2 gives a fixed label no matter what category or title
     * hold. Otherwise category, then title, then a generic label. Example: order 3, category ""
     * and title "Java" gives "Java". A null category string counts as non-empty here, because only
     * the exact empty string is skipped. A null query leaves the title untouched.
     */
    protected void setTitleFromCategory(ListQuery query) {
        if (query != null) {
            TextView title = (TextView) findViewById(R.id.commonTitle);
            if (1 == query.getOrder()) {
                title.setText("最新文章");
            } else if (2 == query.getOrder()) {
                title.setText("热门文章");
            } else {
                if (!"".equals(query.getCategory())) {
                    title.setText(query.getCategory());
                } else if (!"".equals(query.getTitle())) {
                    title.setText(query.getTitle());
                } else {
                    title.setText("文章列表");
                }
            }
        }
    }

    // 显示title 和返回键
    protected void showCategory(ListQuery query, boolean showBackButton) {
        setTitleFromCategory(query);
        // 返回按钮
        if (showBackButton) {
            TextView leftButton = (TextView) findViewById(R.id.leftButton);
            leftButton.setVisibility(View.VISIBLE);
            // Tapping back finishes this activity.
            leftButton.setOnClickListener(new BaseBackListener(this));
        }
    }

    public void openActivity(Class<?> cls) {
        // Explicit intent to the given class with no extras or flags.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void openActivityWithExtra(Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // The value travels in the intent as a Serializable and the target reads it back under the
        // same key.
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 设置标题
     * @param title
     */
    protected void setTitleText(String title) {
        TextView commonTitle = (TextView) findViewById(R.id.commonTitle);
        commonTitle.setText(title);
    }

    /**
     * Duration is used only when the toast is first created; later calls change only the text.
     * Example: showLongToast then showShortToast shows the second message with the long duration.
     */
    protected void showToast(String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(this, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    protected void setTitleAndBack(String title, boolean showBackButton) {
        // 显示title
        setTitleText(title);
        // 返回按钮
        if (showBackButton) {
            TextView leftButton = (TextView) findViewById(R.id.leftButton);
            leftButton.setVisibility(View.VISIBLE);
            // Back only finishes the activity, the same as showCategory's back button.
            leftButton.setOnClickListener(new BaseTitleBackListener(this));
        }
    }

    /**
     * 设置Header title和back按钮
     * @param title
     * @param showBackButton
     * @param rightTitle 右边按钮文字，如果为空不显示
     * @param rightListener 右边按钮事件
     */
    protected void setHeader(String title, boolean showBackButton, String rightTitle, View.OnClickListener rightListener) {
        // An empty or null rightTitle hides the right button; a null rightListener keeps whatever
        // listener the button already had.
        setTitleAndBack(title, showBackButton);
        // 右边文字按钮
        if (StringUtils.isNotEmpty(rightTitle)) {
            TextView right = (TextView) findViewById(R.id.rightButton);
            right.setVisibility(View.VISIBLE);
            right.setText(rightTitle);
            if (rightListener != null) {
                right.setOnClickListener(rightListener);
            }
        } else {
            findViewById(R.id.rightButton).setVisibility(View.GONE);
        }
    }

    public void showNetworkError() {
        //隐藏加载状态图标
        findViewById(R.id.loading).setVisibility(View.GONE);
        // The container and the text are made visible here because showEmpty does not do so
        // itself.
        findViewById(R.id.liner_empty).setVisibility(View.VISIBLE);

        TextView emptyText = (TextView) findViewById(R.id.emptyText);
        //显示网络错误状态图标
        Drawable drawabletop = getResources().getDrawable(R.drawable.code_icon_error_network);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's
        // minimum size is set first.
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setCompoundDrawables(null, drawabletop, null, null);
        emptyText.setText(R.string.network_error_text);
    }

    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Unlike showNetworkError, this only swaps the icon and text; liner_empty and emptyText are
     * not made visible here, so they must already be shown.
     */
    public void showEmpty() {
        findViewById(R.id.loading).setVisibility(View.GONE);
        Drawable drawabletop = getResources().getDrawable(R.drawable.code_empty);
        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(), drawabletop.getMinimumHeight());
        TextView emptyText = (TextView) findViewById(R.id.emptyText);
        emptyText.setCompoundDrawables(null, drawabletop, null, null);
        emptyText.setText(R.string.page_empty_text);
    }


    public void hideEmptyView() {
        // R.id.empty is the view SimpleListActivity registers as its list's empty view.
        findViewById(R.id.empty).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android calls onTouchEvent only for touches no child view handled, so tapping blank
        // space on ACTION_DOWN hides the keyboard. HIDE_NOT_ALWAYS leaves a keyboard the user
        // opened explicitly.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
