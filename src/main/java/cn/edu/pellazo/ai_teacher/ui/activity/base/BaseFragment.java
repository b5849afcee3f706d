package cn.edu.pellazo.ai_teacher.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Support Fragment base (ViewPager pages). onCreateView only inflates getLayoutRes(); subclasses
 * bind their own views and keep the Unbinder.
 */
public abstract class BaseFragment extends Fragment {

    /*onAttach时赋值*/
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutRes();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the FragmentManager adds the root to the container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }
}
