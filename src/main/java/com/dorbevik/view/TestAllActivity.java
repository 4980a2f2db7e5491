/*
 * Shows a TestFragment with the fixed arguments "1" and "24" in the test_frame_details container.
 */
package com.dorbevik.view;

import android.os.Bundle;

import com.selvenor.event.EventBroadcast;
import com.dorbevik.home.TestFragment;
import com.dorbevik.question.TestViewModel;
import com.synetro.R;
import com.synetro.databinding.ActivityTestAllBinding;

public class TestAllActivity extends BaseActivity<TestViewModel, ActivityTestAllBinding> {

    private TestFragment mTestFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_all;
    }

    @Override
    public void initData(TestViewModel testViewModel) {
        bindingView.setViewModel(testViewModel);
        initTestFragment();
    }

    @Override
    public void EventBroadcast(EventBroadcast broadcast) {

    }

    private void initTestFragment() {
        // The null check keeps repeated calls from replacing the fragment again.
        // commitAllowingStateLoss commits even after the state has been saved.
        if (mTestFragment == null) {
            mTestFragment = TestFragment.newInstance("1","24");
            getSupportFragmentManager().beginTransaction().replace(R.id.test_frame_details, mTestFragment)
                    .commitAllowingStateLoss();
        }
    }
}
