/*
 * Builds a tabbed home screen from a HomePageEntity, either passed in through the arguments or,
 * when absent, loaded through the view model's getHomePage stream. onCreate reads the entity,
 * initData calls getData, and getData fills the parallel titles and fragments lists, then initView
 * wires them into a ViewPager2 and a TabLayout through a TabLayoutMediator. The page callback
 * enlarges and bolds the selected tab's custom TextView and broadcasts scroll-state changes over
 * EventBus. A VIP image, refreshed on data load and on certain broadcast tags, opens
 * PlayReadyActivity when tapped.
 */
package com.dorbevik.home;

import android.content.Intent;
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selvenor.entitys.HomePageEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.fragment.BaseFragment;
import com.dorbevik.viewmodel.HomeViewModel;
import com.synetro.R;
import com.synetro.databinding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * bindingView and viewModel are not declared here and come from BaseFragment; the binding must
 * exist before getData, initView or initVipImg touch it.
 */
public class HomeFragment extends BaseFragment<HomeViewModel, FragmentHomeBinding> implements View.OnClickListener {
    public String TAG = "HomeFragment";
    public int index = 0;
    private List<HomePageEntity.TitleItemDTO> titlesItem;
    private HomePageEntity mHomePageEntity;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabLayoutMediator mediator;
    /**
     * activeColor and normalColor hold the same value, so the selected tab is not told apart by
     * colour; onPageSelected marks it by size and weight only.
     */
    private int activeColor = Color.parseColor("#333333");
    private int normalColor = Color.parseColor("#333333");
    /**
     * Both sizes go to TextView.setTextSize(float), so they are read as sp.
     */
    private int activeSize = 20;
    private int normalSize = 14;
    /**
     * The same key is written by newInstance and read back in onCreate.
     */
    private static final String HOME_DATA_KEY = "home_data_key";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments or no entity under the key, titlesItem stays null and getData
        // falls back to observing the view model.
        if (getArguments() != null) {
            mHomePageEntity = (HomePageEntity) getArguments().getSerializable(HOME_DATA_KEY);
            if (mHomePageEntity != null) {
                titlesItem = mHomePageEntity.getTitleItem();
            }
        }
    }

    @Override
    public int setContent() {
        return R.layout.fragment_home;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogPrint.logE(TAG, "---------====onResume");
    }

    @Override
    public void createFr() {

    }

    @Override
    public void initData(HomeViewModel viewModel) {
        // The binding's viewModel is set only when one is given, but getData runs either way.
        if (viewModel != null) {
            bindingView.setViewModel(viewModel);
        }
        getData();
    }

    /**
     * titles and fragments are refilled in the same loop, so index i of each belongs to the same
     * title item. The adapter and the tab mediator both rely on that pairing.
     */
    private void getData() {
        if (titlesItem != null) {
            // The VIP image visibility is refreshed each time data is present, including each
            // rerun from the observer.
            initVipImg();
            titles.clear();
            fragments.clear();
            for (HomePageEntity.TitleItemDTO item : titlesItem) {
                titles.add(item.getTitle());
                String type = item.getType();
                // Type "20" gets a HomePageFragment holding the whole entity; any other type gets
                // an AIFunSelfFragment with an empty first argument. For items of type "20" then
                // "5", fragments becomes [HomePageFragment, AIFunSelfFragment].
                switch (type) {
                    case "20":
                        fragments.add(HomePageFragment.newInstance(mHomePageEntity, type));
                        break;
                    default:
                        fragments.add(AIFunSelfFragment.newInstance("", type));
                        break;
                }

            }
        } else {
            // Until data arrives, the pager below is set up with empty lists. onChanged reruns
            // getData, which rebuilds the adapter and mediator from the filled lists; a failed
            // load (null) leaves them, rather than asking again without end.
            viewModel.getHomePage().observe(this, new Observer<HomePageEntity>() {
                @Override
                public void onChanged(HomePageEntity homePageEntity) {
                    mHomePageEntity = homePageEntity;
                    if (mHomePageEntity != null) {
                        titlesItem = mHomePageEntity.getTitleItem();
                        getData();
                    }
                }
            });
        }

        initView();


    }


    private void initView() {
        // ViewPager2's first child is its internal RecyclerView; turning overscroll off there
        // removes the edge glow when swiping past the first or last page.
        View view = bindingView.viewPager.getChildAt(0);
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Keeps up to four pages on each side of the current one alive.
        bindingView.viewPager.setOffscreenPageLimit(4);
        // The adapter hands back the instances already held in fragments instead of building new
        // ones, and its count is the list size at the time it is asked.
        bindingView.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // A rebuild replaces the earlier callback and mediator instead of adding to them.
        bindingView.viewPager.unregisterOnPageChangeCallback(changeCallback);
        bindingView.viewPager.registerOnPageChangeCallback(changeCallback);

        if (mediator != null) {
            mediator.detach();
        }
        // onConfigureTab runs once per page position, and titles.get(position) relies on titles
        // and fragments having the same length.
        mediator = new TabLayoutMediator(bindingView.tabLayout, bindingView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
                final TextView title = new TextView(getActivity());

                // ColorStateList takes the first entry whose states match, so the selected entry
                // must come before the empty one, which matches every state.
                int[][] state = new int[2][];
                state[0] = new int[]{android.R.attr.state_selected};
                state[1] = new int[]{};
                int[] colors = new int[]{activeColor, normalColor};

                ColorStateList colorStateList = new ColorStateList(state, colors);
                title.setText(titles.get(position));
                // Every tab starts at normalSize; onPageSelected later enlarges the current one.
                title.setTextSize(normalSize);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(colorStateList);
                tab.setCustomView(title);
            }
        });

        mediator.attach();

    }

    /**
     * Being an instance field, the callback exists before the first initView, so unregistering it
     * there never sees null.
     */
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Posts tag 112 with the ViewPager2 scroll state as a string: "0" idle, "1" dragging,
            // "2" settling.
            EventBus.getDefault().post(new EventBroadcast(112, state + ""));
        }

        @Override
        public void onPageSelected(int position) {
            // Each tab is cast to the TextView set by onConfigureTab; the loop resets every tab,
            // so exactly one is bold and at activeSize.
            int count = bindingView.tabLayout.getTabCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tabAt = bindingView.tabLayout.getTabAt(i);
                TextView tab = (TextView) tabAt.getCustomView();
                if (tabAt.getPosition() == position) {
                    tab.setTextSize(activeSize);
                    tab.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tab.setTextSize(normalSize);
                    tab.setTypeface(Typeface.DEFAULT);
                }
                tab.setGravity(Gravity.CENTER);
            }
        }
    };

    /**
     * Packs the entity under HOME_DATA_KEY for onCreate to read back.
     */
    public static HomeFragment newInstance(HomePageEntity homePageEntity, String title) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HOME_DATA_KEY, homePageEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        int tag = event.getEventTag();
        // Only tags 116 and 119 refresh the VIP image; other tags are ignored.
        if (tag == 116 || tag == 119) {
            initVipImg();
        }
    }

    private void initVipImg() {
        // TextUtils.equals handles null, so a missing VIP mark counts as not "1" and shows the
        // image.
        if (!TextUtils.equals(PrefShare.getInstance().getVipMark(), "1"))
            bindingView.imageView.setVisibility(View.VISIBLE);
        else
            bindingView.imageView.setVisibility(View.GONE);

        bindingView.imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                if (viewModel != null) {
                    // setDataBury runs with fixed arguments and only when a view model exists; the
                    // activity opens either way.
                    viewModel.setDataBury("0", "60", "10", "6", "0", "0");
                }
                Intent intent = new Intent(getActivity(), PlayReadyActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("operationType", "10");
                startActivity(intent);
                // Called right after startActivity so the new activity slides in from, and out to,
                // the bottom.
                getActivity().overridePendingTransition(R.anim.popup_in_bottom, R.anim.popup_out_bottom);
                break;
            default:
                break;
        }
    }


}
