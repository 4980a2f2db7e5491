/*
 * Shows a pager of fortune pages, one LuckyDetailFragment per period, under a tab strip whose
 * custom text views grow and turn bold for the selected page. initData reads the launch extras,
 * setData builds the title, subtitle and page lists from them, and initView wires the pager
 * adapter and tab mediator to those lists, so that order is required. The pager's scroll state is
 * broadcast to the pages, and the pages' list scroll state comes back to switch the pager's swipe
 * input on and off. The share button hands off to whichever page was last selected.
 */
package com.dorbevik.lucky;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selvenor.event.EventBroadcast;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorbevik.view.BaseActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityLuckyDetailBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts five LuckyDetailFragment pages (Today to Year) in a ViewPager2 with a TabLayout. Scroll
 * state is passed between the pager and the pages through EventBus tags 113, 122 and 123.
 */
public class LuckyDetailActivity extends BaseActivity<LuckyDetailViewModel, ActivityLuckyDetailBinding> {
    public String TAG = LuckyDetailActivity.class.getSimpleName();
    /**
     * Launch extras read in initData. hotType, skipId, feeMark and operationType are copied into
     * every page's arguments. announcementId stays here and becomes "0" when the extra is null or
     * empty.
     */
    private String announcementId, hotType, skipId, feeMark, operationType;
    //字符串类型是:今日、明日、本周、本月、本年
    private List<String> titles = new ArrayList<>();
    /**
     * Same order and length as titles; setData pairs index i of both lists with one page.
     */
    private List<String> subtitles = new ArrayList<>();
    /**
     * Built once in setData and returned as-is by the pager adapter, so the pager's item count is
     * this list's size.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LuckyDetailFragment luckyDetailFragment;
    /**
     * Both colours hold the same value, so the selected-state colour list built in onConfigureTab
     * makes no visible change. The selected tab stands out only by the size and weight set in
     * onPageSelected.
     */
    private int activeColor = Color.parseColor("#333333");
    private int normalColor = Color.parseColor("#333333");
    /**
     * Passed to TextView.setTextSize, which reads them as scaled pixels.
     */
    private int activeSize = 20;
    private int normalSize = 14;

    private TabLayoutMediator mediator;
    private int mPosition;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_lucky_detail;
    }

    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        /**
         * 滚动状态改变
         * @param state  0:空闲   1:拖动   2:惯性滑动
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // The state is posted as its decimal string because the pages switch on the text "0",
            // "1" or "2".
            super.onPageScrollStateChanged(state);
            //0、2启用下拉刷新；1禁用
            EventBus.getDefault().post(new EventBroadcast(113, state + ""));
        }

        @Override
        public void onPageSelected(int position) {
            // Every tab is restyled on each selection: the one at position gets activeSize in
            // bold, and the rest get normalSize in the default face. The cast relies on
            // onConfigureTab having set a TextView as each tab's custom view.
            int tabCount = bindingView.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = bindingView.tabLayout.getTabAt(i);
                TextView textView = (TextView) tab.getCustomView();
                if (tab.getPosition() == position) {
                    textView.setTextSize(activeSize);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    textView.setTextSize(normalSize);
                    textView.setTypeface(Typeface.DEFAULT);
                }
                textView.setGravity(Gravity.CENTER);
                mPosition = position;
            }
        }
    };

    @Override
    public void initData(LuckyDetailViewModel viewModel) {
        bindingView.setViewModel(this.viewModel);
        // The extras must be read before setData, which copies them into each page's arguments.
        hotType = getIntent().getStringExtra("hotType");
        skipId = getIntent().getStringExtra("skipId");
        feeMark = getIntent().getStringExtra("feeMark");
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }
        // setData has to run before initView, because the adapter and the tab mediator read
        // fragments and titles; with empty lists the pager would have no pages.
        setData();
        initView();

        if (viewModel != null) {
            // Passes fixed values apart from operationType, skipId and the defaulted
            // announcementId. Each page makes its own setDataBury call with different values.
            viewModel.setDataBury("0", "30", operationType, "5", skipId, announcementId);
        }
    }

    private void initView() {
        //禁止viewpager2内部recyclerview的越界滚动
        View childAt = bindingView.viewPager.getChildAt(0);
        // getChildAt(0) is ViewPager2's internal RecyclerView; the instanceof check skips the
        // setting if the first child is anything else.
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Keeps one page on each side of the current one built, so neighbours are ready when
        // swiped to.
        bindingView.viewPager.setOffscreenPageLimit(1);
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands back the prebuilt instance from setData instead of building one, so
                // position p shows the page whose type argument is p + 1.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        //监听滑动状态
        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);
        // The mediator calls this for each tab when attach runs and when the adapter changes. Each
        // tab gets a fresh TextView at normalSize, and onPageSelected later enlarges the selected
        // one.
        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
                TextView textView = new TextView(LuckyDetailActivity.this);
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                //选中的设置颜色
                                new int[]{android.R.attr.state_selected},
                                //默认的状态
                                new int[]{}
                        }, new int[]{
                        //选中的颜色
                        activeColor,
                        //默认的颜色
                        normalColor
                });
                textView.setText(titles.get(position));
                textView.setTextSize(normalSize);
                //设置对齐方式
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(colorStateList);
                tab.setCustomView(textView);
            }
        });
        //此方法必须调用
        mediator.attach();
    }

    private void setData() {

        // Tab labels; their count sets how many pages the loop below builds.
        titles.add("Today");
        titles.add("Tomorrow");
        titles.add("Week");
        titles.add("Month");
        titles.add("Year");


        subtitles.add("Today's fortune");
        subtitles.add("Tomorrow's fortune");
        subtitles.add("The week's fortune");
        subtitles.add("The month's fortune");
        subtitles.add("This year's fortune");


        // Page i gets the type string i + 1, so i = 0 yields "1" (Today) and i = 4 yields "5"
        // (Year). The subtitle comes from the same index.
        for (int i = 0; i < titles.size(); i++) {
            luckyDetailFragment = LuckyDetailFragment.newInstance(i + 1 + "", subtitles.get(i),
                    hotType, skipId, feeMark, operationType);
            fragments.add(luckyDetailFragment);
        }
    }


    @Override
    public void EventBroadcast(EventBroadcast event) {
        // Tag 122 comes from a page whose list went idle and turns pager swiping back on. Tag 123
        // comes while a page's list is dragged or settling and turns it off, so the pager cannot
        // be swiped while a page's list is moving. Other tags are ignored.
        switch (event.getEventTag()) {
            case 122:
                bindingView.viewPager.setUserInputEnabled(true);
                break;
            case 123:
                //禁止ViewPager2滑动
                if (null != bindingView.viewPager) {
                    bindingView.viewPager.setUserInputEnabled(false);

                }
                break;
        }
    }

    public void onClick(View view) {
        // Back closes the screen; share asks the selected page to run its own share flow.
        if (view.getId() == R.id.back_iv) {
            finish();
        } else if (view.getId() == R.id.share_iv_view) {
            // mPosition is the page onPageSelected last reported, 0 until then. The page is looked
            // up under the pager's own tag, "f" + position, so after a recreation the restored
            // page shares, not the new unattached one in fragments.
            LuckyDetailFragment luckyDetailFragment = (LuckyDetailFragment) getSupportFragmentManager().findFragmentByTag("f" + mPosition);
            // The found page must already have been added by the pager, since the result is cast
            // and called directly.
            luckyDetailFragment.share();
        }
    }
}
