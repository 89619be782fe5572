/*
 * Lists the avatar kinds that displayAvatar maps to a placeholder image.
 */
package com.bradetro.sky.code.common.util;

public enum AvatarType {
    CIRCLE_MEMBER, USER_MEMBER, PHOTO
}
