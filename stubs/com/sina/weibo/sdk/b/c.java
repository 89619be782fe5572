// Stand-in for the Weibo sign-in SDK's exception, handed to the listener on an error.
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
}
