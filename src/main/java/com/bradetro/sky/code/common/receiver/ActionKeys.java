/*
 * Holds two broadcast intent action names as public static strings.
 */
package com.bradetro.sky.code.common.receiver;

public class ActionKeys {
    public static String loginMessageAction = "action_login_message";
    public static String networkStateAction = "action_network_state";
}
