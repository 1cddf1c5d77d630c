/*
 * Hooks for a fragment to supply a layout id, set up listeners and initialize data.
 */
package cn.belralia.junecore.fragment;

import android.os.Bundle;

public interface FragmentCallbacks {
    int getLayoutId(Bundle savedInstanceState);

    void setupListeners();

    void initData(Bundle savedInstanceState);
}
