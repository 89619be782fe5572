// Stand-in for the QQ sign-in SDK's error: c is the detail shown to the user.
package com.tencent.tauth;

public class d {

    public String c;
}
