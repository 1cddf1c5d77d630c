/*
 * Steps that MvpFragment calls at fixed points: createPresenter from its constructor, createView
 * from onCreateView and initViews from onActivityCreated.
 */
package cn.belralia.junecore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentView {
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void createPresenter();

    void initViews(Bundle savedInstanceState);
}
