package com.bradetro.sky.code.common.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * 广播回调
 * 
 */
public interface ReceiverCallback {

    /**
     * 广播执行回调
     * 
     * @param context
     * @param intent
     */
    void handle(Context context, Intent intent);

}
