/*
 * Lets the user toggle four notification switches, each stored in the app preferences. onCreate
 * picks which section is visible from the "type" extra and caches the new-message and show-content
 * flags. initSwitches then binds all four buttons to onClick and paints each icon from its stored
 * state. The first two switches go through applySettings, which writes both flags to the
 * preferences and to the cache. Voice and shake are read from and written to the preferences
 * directly on each click.
 */
package com.bradetro.sky.code.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.common.activity.BaseActivity;
import com.bradetro.sky.code.common.util.DialogHelper;
import com.bradetro.sky.code.study.R;

public class MessageNoticeSettingActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Each button shows icon_switch_on or icon_switch_off to match its stored setting.
     */
    private ImageButton newMsgButton, showContentButton, voiceButton,
            shakeButton;

    private int settingMode;
    /**
     * Cached copies of the two stored flags. onClick flips these rather than re-reading the
     * preferences, so they must stay equal to the stored values.
     */
    private boolean newMsgEnabled, showContentEnabled;
    private int messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_message_notice);

        // A missing extra counts as 1. Type 1 hides both notice rows and shows the message tip.
        // Type 2 hides both message rows. Any other value sets no title and hides nothing.
        messageType = this.getIntent().getIntExtra("type", 1);
        if (messageType == 1) {
            setTitleAndBack("消息通知", true);
            findViewById(R.id.notice1).setVisibility(View.GONE);
            findViewById(R.id.notice2).setVisibility(View.GONE);
            findViewById(R.id.messageTip).setVisibility(View.VISIBLE);
        } else if (messageType == 2) {
            setTitleAndBack("提醒设置", true);
            findViewById(R.id.message1).setVisibility(View.GONE);
            findViewById(R.id.message2).setVisibility(View.GONE);
        }
        // Read before initSwitches, which uses these cached values to choose the first two icons.
        newMsgEnabled = AppStorage.getAppPreferences().isNewMessageEnabled();
        showContentEnabled = AppStorage.getAppPreferences().isShowContentEnabled();
        initSwitches();
    }

    private void initSwitches() {

        newMsgButton = (ImageButton) findViewById(R.id.setting_notifi_newmsg);
        showContentButton = (ImageButton) findViewById(R.id.setting_show_msg_content);
        voiceButton = (ImageButton) findViewById(R.id.setting_voice_notifi);
        shakeButton = (ImageButton) findViewById(R.id.setting_shake_notifi);

        newMsgButton.setOnClickListener(this);
        showContentButton.setOnClickListener(this);
        shakeButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        newMsgButton
                .setImageResource(newMsgEnabled ? R.drawable.icon_switch_on
                        : R.drawable.icon_switch_off);
        showContentButton
                .setImageResource(showContentEnabled ? R.drawable.icon_switch_on
                        : R.drawable.icon_switch_off);
        // Voice and shake have no cached field, so their state is read from the preferences both
        // here and in onClick.
        voiceButton.setImageResource(AppStorage.getAppPreferences().isVoiceEnabled() ?
                R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        shakeButton.setImageResource(AppStorage.getAppPreferences().isShakeEnabled() ?
                R.drawable.icon_switch_on : R.drawable.icon_switch_off);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_notifi_newmsg:
                settingMode = 0;
                // applySettings receives both flags with only this one flipped and stores them. The
                // icon shows the stored state, read from the cached flag.
                applySettings(!newMsgEnabled, showContentEnabled);
                newMsgButton
                        .setImageResource(newMsgEnabled ? R.drawable.icon_switch_on
                                : R.drawable.icon_switch_off);
                break;

            case R.id.setting_show_msg_content:
                settingMode = 1;
                applySettings(newMsgEnabled, !showContentEnabled);
                showContentButton
                        .setImageResource(showContentEnabled ? R.drawable.icon_switch_on
                                : R.drawable.icon_switch_off);
                break;

            case R.id.setting_voice_notifi:
                // The icon is set to the opposite of the stored value before the flipped value is
                // stored. For example, stored true shows the off icon and then stores false.
                boolean enabled = AppStorage.getAppPreferences().isVoiceEnabled();
                voiceButton
                        .setImageResource(enabled ? R.drawable.icon_switch_off : R.drawable.icon_switch_on);
                AppStorage.getAppPreferences().setVoiceEnabled(!enabled);
                showShortToast("设置成功");
                break;
            case R.id.setting_shake_notifi:
                boolean shakeEnabled = AppStorage.getAppPreferences().isShakeEnabled();
                shakeButton
                        .setImageResource(shakeEnabled ? R.drawable.icon_switch_off : R.drawable.icon_switch_on);
                AppStorage.getAppPreferences().setShakeEnabled(!shakeEnabled);
                showShortToast("设置成功");
                break;

            default:
                break;
        }

    }

    /**
     * Sets the preferences and then the cache, so the icon update the caller makes next reads the
     * new state. For example, with newMsgEnabled true, a click calls applySettings(false,
     * showContentEnabled), stores false and turns the icon off. The unchanged flag is written back
     * as it was.
     */
    private void applySettings(final boolean newMsg, final boolean showMsgContent) {
        DialogHelper.showLoading(this);
        AppStorage.getAppPreferences().setNewMessageEnabled(newMsg);
        AppStorage.getAppPreferences().setShowContentEnabled(showMsgContent);
        newMsgEnabled = newMsg;
        showContentEnabled = showMsgContent;
        DialogHelper.dismissProgress();
    }


}
