/*
 * Gives fragments a helper that starts an activity of the given class with one Serializable extra
 * stored under the given name.
 */
package com.bradetro.sky.code.common.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public class BaseFragment extends Fragment {

    public void startActivityWithExtra(Class<?> cls, String name, Serializable extra) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(name, extra);
        startActivity(intent);
    }
}
