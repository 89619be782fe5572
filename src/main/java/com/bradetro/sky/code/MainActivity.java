/*
 * Hosts the main screen: a five-tab fragment area run by a RadioFragmentSwitcher, a left drawer of
 * eight entries, and a user panel showing the stored name, email and avatar. onCreate sets these
 * up in a fixed order, registers broadcast receivers, then starts ad setup and a sync task when
 * the network is up. Helper classes in this package keep a reference to the activity and use its
 * package-private fields. Background results are posted through MainHandler, so drawer counters
 * and the avatar change on the main thread. The static instance exposes the most recently created
 * activity.
 */
package com.bradetro.sky.code;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.sky.code.blog.CategoryFragment;
import com.bradetro.sky.code.code.CodeMainFragment;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.receiver.ActionKeys;
import com.bradetro.sky.code.common.receiver.DelegatingReceiver;
import com.bradetro.sky.code.common.receiver.NetworkChangeReceiver;
import com.bradetro.sky.code.common.task.FavoriteNoteSyncTask;
import com.bradetro.sky.code.common.task.NotificationScheduler;
import com.bradetro.sky.code.common.util.AvatarType;
import com.bradetro.sky.code.common.util.ImageLoaderHelper;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.drawer.NavigationAdapter;
import com.bradetro.sky.code.drawer.NavigationItem;
import com.bradetro.sky.code.favorite.FavoriteListActivity;
import com.bradetro.sky.code.home.HomeFragment;
import com.bradetro.sky.code.note.NoteListActivity;
import com.bradetro.sky.code.rss.RssMainActivity;
import com.bradetro.sky.code.search.SearchActivity;
import com.bradetro.sky.code.setting.AboutActivity;
import com.bradetro.sky.code.setting.FeedbackActivity;
import com.bradetro.sky.code.setting.SettingActivity;
import com.bradetro.sky.code.study.R;
import com.bradetro.sky.code.tabs.RadioFragmentSwitcher;
import com.wandoujia.ads.sdk.Ads;

import java.util.ArrayList;
import java.util.List;

/**
 * App主页
 * 
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Assigned only at the end of onCreate, so getInstance returns null until the first onCreate
     * has finished.
     */
    private static MainActivity instance;
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down sends the user to the home screen instead of finishing this activity.
        // Returning true consumes that key-down, so super never sees it.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        // The tab cases only rewrite the title text; the fragment shown is not changed here.
        switch (v.getId()) {
            case R.id.leftButton:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.rightButton:
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.tab_home:
                titleView.setText("首页");
                break;

            case R.id.tab_code:
                titleView.setText("编程语言");
                break;

            case R.id.tab_mobile:
                titleView.setText("移动开发");
                break;

            case R.id.tab_web:
                titleView.setText("WEB开发");
                break;

            case R.id.tab_blog:
                titleView.setText("分类导航");
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init calls below need this layout and run in order. initTabs must come before
        // initUserViews because it looks up networkMsgView, which initUserViews may make visible.
        setContentView(R.layout.code_activity_main);

        // 初始化标签页等
        initTabs();
        // 初始化菜单
        initDrawer();
        // 初始化用户界面
        initUserViews();
        // 注册广播接收器
        registerReceivers();
        // 初始化广告
        initAds();
        // 执行初始化同步任务
        startInitialSync();

        // Published only after every view, receiver and task above is set up.
        instance = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation_search_refresh, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the two receivers registered in onCreate. The connectivity receiver is paired
        // with onStart and onStop instead.
        unregisterReceiver(userChangeReceiver);
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the drawer row index, in the order the rows were added in initDrawer.
        openDrawerEntry(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_search:
                // Both menu actions only show a toast.
                Toast.makeText(this, R.string.action_search, Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_refresh:
                Toast.makeText(this, R.string.action_refresh, Toast.LENGTH_SHORT).show();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        // Registered on each start and removed on each stop, so network changes are handled only
        // while the activity is started. The receiver object is created in registerReceivers
        // during onCreate, which runs before the first onStart.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    /** 系统广播接收器，用于在用户更改后刷新个人信息 */
    private DelegatingReceiver userChangeReceiver;

    /** 注销登录的广播接收器 */
    private DelegatingReceiver logoutReceiver;

    /** 网络变化的广播接收器 */
    private NetworkChangeReceiver connectivityReceiver;

    /** 显示网络状态变化的消息 */
    TextView networkMsgView;

    /** 主线程消息处理 */
    Handler handler = new MainHandler(this);
    
    /** Fragment引用容器 */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    /** 广告是否初始化完毕 */
    boolean adsInitialized = false;

    /********** Drawer **********/
    private DrawerLayout drawerLayout;

    private ListView drawerList;

    private String[] drawerItems;

    private TypedArray drawerIcons;

    /**
     * Rows kept in drawer index order. MainHandler changes row 1 (collections) and row 3 (notes)
     * in place, then notifies drawerAdapter.
     */
    List<NavigationItem> drawerItemList;

    NavigationAdapter drawerAdapter;

    /**
     * Maps a drawer row index to its action, so the cases must stay in step with the eight rows
     * built in initDrawer. Index 2 opens the ad SDK's app wall rather than an activity. Any index
     * outside 0 to 7 does nothing.
     */
    private void openDrawerEntry(int position) {
        switch (position) {

            case 0:
                launchActivity(RssMainActivity.class);
                break;
            case 1:
                launchActivity(FavoriteListActivity.class);
                break;
            case 2:
                Ads.showAppWall(this, "YOUR_APP_WALL_TAG");
                break;
            case 3:
                launchActivity(NoteListActivity.class);
                break;
            case 4:
                launchActivity(SearchActivity.class);
                break;
            case 5:
                launchActivity(SettingActivity.class);
                break;
            case 6:
                launchActivity(FeedbackActivity.class);
                break;
            case 7:
                launchActivity(AboutActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Toolbar title, rewritten by onClick for each tab.
     */
    private TextView titleView;

    private TextView leftButton;

    private TextView rightButton;

    /********** Tabs **********/
    private RadioGroup tabGroup;

    private RadioButton homeTab;

    private RadioButton codeTab;

    private RadioButton mobileTab;

    private RadioButton webTab;

    private RadioButton blogTab;

    /**
     * Owns the switching between the five fragments in content_frame, driven by tabGroup.
     */
    private RadioFragmentSwitcher tabAdapter;

    /********** User Info **********/

    private LinearLayout userButton;

    /**
     * Package-private so MainHandler can set a bitmap on it.
     */
    ImageView userLogo;

    private TextView userNameView;

    private TextView userAccountView;

    /** 初始化标签页和工具条 */
    private void initTabs() {
        // Must run first in onCreate. It ends by clicking the home tab, so onClick sets the home
        // title and the tab group starts with the home tab checked.
        titleView = (TextView) findViewById(R.id.commonTitle);
        leftButton = (TextView) findViewById(R.id.leftButton);
        rightButton = (TextView) findViewById(R.id.rightButton);
        
        networkMsgView = (TextView) findViewById(R.id.network_msg);
        tabGroup = (RadioGroup) findViewById(R.id.tabGroup);

        // Listed in the same order as the five tab buttons looked up below: home, code, mobile,
        // web, blog. The mobile and web tabs get the home2 and home3 HomeFragment classes.
        fragments.add(new HomeFragment());
        fragments.add(new CodeMainFragment());
        fragments.add(new com.bradetro.sky.code.home2.HomeFragment());
        fragments.add(new com.bradetro.sky.code.home3.HomeFragment());
        fragments.add(new CategoryFragment());
        tabAdapter = new RadioFragmentSwitcher(this, fragments, R.id.content_frame, tabGroup);
        // Tab changes also reach TabCheckListener, which only logs the index.
        tabAdapter.setOnTabChangeListener(new TabCheckListener(this));

        homeTab = (RadioButton) findViewById(R.id.tab_home);
        codeTab = (RadioButton) findViewById(R.id.tab_code);
        mobileTab = (RadioButton) findViewById(R.id.tab_mobile);
        webTab = (RadioButton) findViewById(R.id.tab_web);
        blogTab = (RadioButton) findViewById(R.id.tab_blog);
        // These clicks go to onClick, in addition to the switcher's own handling of tabGroup.
        homeTab.setOnClickListener(this);
        codeTab.setOnClickListener(this);
        mobileTab.setOnClickListener(this);
        webTab.setOnClickListener(this);
        blogTab.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // 第一次启动时，执行标签页切换
        homeTab.performClick();
    }

    /** 初始化Drawer */
    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        // 在层上设置阴影
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // 设置导航drawer列表的text items
        drawerItems = getResources().getStringArray(R.array.nav_drawer_items);
        // 加载drawer列表的icons
        drawerIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        // 设置导航drawer的list items
        drawerItemList = new ArrayList<NavigationItem>();
        // Exactly eight rows are built, so nav_drawer_items must hold at least eight strings. An
        // icon entry that is not a resource yields -1.
        drawerItemList.add(new NavigationItem(drawerItems[0], drawerIcons.getResourceId(0, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[1], drawerIcons.getResourceId(1, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[2], drawerIcons.getResourceId(2, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[3], drawerIcons.getResourceId(3, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[4], drawerIcons.getResourceId(4, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[5], drawerIcons.getResourceId(5, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[6], drawerIcons.getResourceId(6, -1)));
        drawerItemList.add(new NavigationItem(drawerItems[7], drawerIcons.getResourceId(7, -1)));

        // Recycled once all icon ids are read; drawerIcons must not be read after this.
        drawerIcons.recycle();

        // Built with the application context rather than the activity.
        drawerAdapter = new NavigationAdapter(getApplicationContext(), drawerItemList);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(this);
    }

    /** 初始化用户界面 */
    private void initUserViews() {
        // Shows the offline banner at startup when there is no connection. Later changes are
        // handled by NetworkStateReceiver.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            networkMsgView.setVisibility(View.VISIBLE);
        }

        userButton = (LinearLayout) findViewById(R.id.btn_user);
        userButton.setOnClickListener(new LoginClickListener(this));
        userLogo = (ImageView) findViewById(R.id.user_logo);
        userNameView = (TextView) findViewById(R.id.user_name);
        userAccountView = (TextView) findViewById(R.id.user_account);
        // Fills the panel from stored preferences right away. The drawer counts then load on
        // background threads and arrive later through handler messages 3 and 4.
        refreshUserInfo();

        // 加载用户收藏数量
        loadCollectionCount();
        loadNoteCount();
    }

    /** 注册广播接收器 */
    private void registerReceivers() {
        // 监听用户登录消息
        userChangeReceiver = new DelegatingReceiver(new UserInfoReceiver(this));
        // Login broadcasts reach UserInfoReceiver, which calls refreshUserInfo.
        registerReceiver(userChangeReceiver, new IntentFilter(ActionKeys.loginMessageAction));

        // 监听注销登录消息
        logoutReceiver = new DelegatingReceiver(new LogoutReceiver(this));
        // Broadcasts with this action go to LogoutReceiver, which is given this activity.
        registerReceiver(logoutReceiver, new IntentFilter("android.intent.action.QUITCURRENTACCOUNT"));

        // 监听网络状态
        // registered in onStart and unregistered in onStop
        connectivityReceiver = new NetworkChangeReceiver(new NetworkStateReceiver(this));

        // A new scheduler is started on each onCreate.
        NotificationScheduler notification = new NotificationScheduler();
        notification.start();
    }
    
    /** 在网络可用的情况下，启动初始化的同步任务 */
    final void startInitialSync() {
        // Called once from onCreate, then again by MainHandler each time the network comes back.
        // FavoriteNoteSyncTask can therefore run several times during the activity's life;
        // offline, nothing starts.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new FavoriteNoteSyncTask(this).execute();
        }
    }

    /** 注销后恢复未登录时的提示文字；头像由 refreshUserInfo 恢复为默认 */
    final void showSignedOut() {
        userNameView.setText(R.string.user_login_hint);
        userAccountView.setText(R.string.user_sync_hint);
    }

    /** 刷新用户图标以及个人信息 */
    final void refreshUserInfo() {
        // Name and email overwrite their views only when non-empty. An empty stored value leaves
        // the view's current text unchanged.
        String userName = AppStorage.getUserPreferences().getUserName();
        if (StringUtils.isNotEmpty(userName)) {
            userNameView.setText(userName);
        }
        String loginName = AppStorage.getUserPreferences().getUserEmail();
        if (StringUtils.isNotEmpty(loginName)) {
            userAccountView.setText(loginName);
        }
        
        // The avatar source depends on the stored login type. QQ loads the stored icon URL when
        // online and uses the bundled QQ logo offline. Sina always uses the bundled Weibo logo.
        // Any other value, including null, goes through displayAvatar with the stored path.
        String loginType = AppStorage.getUserPreferences().getLoginType();
        String logoPath = AppStorage.getUserPreferences().getUserIcon();
        if (LoginType.QQ.toString().equals(loginType)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // 网络可用，执行url加载
                ImageLoaderHelper.getImageLoader().displayImage(logoPath, userLogo);
            } else {
                userLogo.setImageResource(R.drawable.icon_qq_logo);
            }
        } else if (LoginType.Sina.toString().equals(loginType)) {
            userLogo.setImageResource(R.drawable.icon_weibo_logo);
        } else {
            ImageLoaderHelper.displayAvatar(userLogo, logoPath, AvatarType.USER_MEMBER);
        }
    }
    
    /** 初始化广告 */
    final void initAds() {
        // The flag is set before Ads.init runs, so from then on MainHandler skips initAds whatever
        // init does. Offline, the flag stays false and the next network-up message tries again.
        // Exceptions are swallowed, so ad setup never stops onCreate.
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                adsInitialized = true;
                Ads.init(this, "YOUR_APP_ID", "YOUR_SECRET_KEY");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the given activity class with an explicit intent and no extras.
     */
    protected void launchActivity(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
    }
    
    /** 加载用户收藏数量 */
    public void loadCollectionCount() {
        // Counting runs on a new thread. The result reaches drawer row 1 through handler message 3
        // about one second later.
        new UserCollectionLoader(this).start();
    }

    /** 加载用户笔记条数 */
    public void loadNoteCount() {
        // Same pattern as loadCollectionCount: message 4 updates drawer row 3 about 1.5 seconds
        // later.
        new UserNoteLoader(this).start();
    }
}
