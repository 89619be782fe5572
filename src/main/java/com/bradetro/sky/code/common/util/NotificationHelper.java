/*
 * Posts a status-bar notification for an Article that opens DetailActivity with the article
 * attached. It then vibrates and plays the notification sound if the app preferences in AppStorage
 * enable them. The vibrator and media player are static and shared by all calls: the vibrator is
 * fetched on first use, and the same player is reused for each ringtone.
 */
package com.bradetro.sky.code.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MyApplication;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.detail.DetailActivity;
import com.bradetro.sky.code.study.R;

public class NotificationHelper {

	
	public static Vibrator vibrator;

	private static MediaPlayer mediaPlayer = new MediaPlayer();
	private static void vibrate(Context cxt) {
		if (vibrator == null) {
			vibrator = (Vibrator) cxt
					.getSystemService(Context.VIBRATOR_SERVICE);
		}

		// In Vibrator's pattern format this means wait 500 ms, vibrate 50, pause 50, vibrate 1000,
		// pause 50; -1 plays it once without repeating.
		long[] pattern = {500, 50, 50, 1000, 50};
		vibrator.vibrate(pattern, -1);
	}
	
	/**
	 * 推送提醒
	 * 
	 * @param article
	 */
	@SuppressWarnings("deprecation")
	public static void showNotification(Article article) {
		Context context = MyApplication.getInstance()
				.getApplicationContext();
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		String tickerText = "[编程在线]" + article.getTitle();// 通知消息内容
		long when = System.currentTimeMillis();// 通知产生的时间，会在通知信息里显示

		String contentTitle = article.getTitle();// 通知栏标题
		String contentText = article.getSummary();
		
		Intent notificationIntent = new Intent(context, DetailActivity.class);
		notificationIntent.putExtra("item", article);
		
		// The article id as request code keeps each article's intent apart; with one shared code an
		// earlier notification's intent, and its article, would be reused.
		PendingIntent contentIntent = PendingIntent.getActivity(context, (int) article.getArticleId(),
				notificationIntent, 0);
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)
				.setTicker(tickerText).setWhen(when).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();

		// Plain assignment replaces any flags the builder set, leaving auto-cancel alone.
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击过后自动删除
		notification.defaults = Notification.DEFAULT_SOUND;// 设置默认声音
		
		// 用intValue确保每次都显示,不会覆盖，不过下次不能针对这次的进行删除。
		int intValue = (int) System.currentTimeMillis() / 1000;

		notificationManager.notify(intValue, notification);

		// Vibration and sound each follow their own setting, read at the moment of posting.
		if (AppStorage.getAppPreferences().isShakeEnabled()) {
			vibrate(context);
		}

		if (AppStorage.getAppPreferences().isVoiceEnabled()) {
			playRingtone(context);
		}
	}
	
	

	private static void playRingtone(Context cxt) {

		// A ringtone that is still playing is left alone, so notifications close together do not
		// restart it.
		if (!mediaPlayer.isPlaying()) {
			try {
				Uri pRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION );
		        mediaPlayer.stop();
		        // reset returns the player to its idle state, the only state in which
		        // setDataSource is allowed.
		        mediaPlayer.reset();
		        mediaPlayer.setDataSource(cxt, pRingtone);
		        mediaPlayer.prepare(); 
		        mediaPlayer.start();
			} catch (Exception e) {
				// Any failure is only logged; the notification has already been posted by this
				// point.
				Log.e("notificationRing", e.toString());
			}
		}
	}

}
