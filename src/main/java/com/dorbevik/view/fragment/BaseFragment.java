/*
 * Base for data-bound fragments that ties a view binding, a ViewModel and EventBus together. The
 * lifecycle sets the order: onCreate registers with EventBus and calls createFr. onCreateView then
 * inflates setContent() into bindingView, and onActivityCreated builds the ViewModel and calls
 * initData, so subclasses can use both there. Events arrive on the main thread through
 * EventBroadcast until onDestroy unregisters. The class also holds two reusable loading popups and
 * two storage-permission helpers that capture a view and report the result as LiveData.
 */
package com.dorbevik.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.selvenor.R;
import com.selvenor.base.BaseViewModel;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.ClassUtil;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.ShareUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.core.PopupInfo;

public abstract class BaseFragment<VM extends BaseViewModel, SV extends ViewDataBinding> extends Fragment {

    /**
     * Null until onActivityCreated, and stays null if ClassUtil finds no ViewModel class.
     */
    public VM viewModel;

    public boolean ratingsOnDismiss = false;
    public static final int RC_CAMERA_PERM = 123;


    /**
     * 绑定布局
     */
    public abstract
    @LayoutRes
    int setContent();

    /**
     * Called once per onActivityCreated, after bindingView has been inflated.
     */
    public abstract void initData(VM viewModel);


    private void initViewModel() {
        //拿到VM的类，获得VM的实例对象
        Class tClass = ClassUtil.getViewModel(this);
        // Without a ViewModel class, initData still runs and receives null.
        if (tClass != null) {
            // Scoped to this fragment as ViewModelStoreOwner. The next step adds it as an observer
            // of this fragment's lifecycle.
            viewModel = (VM) new ViewModelProvider(this).get(tClass);
            //注入生命周期
            getLifecycle().addObserver(viewModel);
        }
        initData(viewModel);
    }

    /**
     * Set in onCreateView; null before that.
     */
    public SV bindingView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when none exists.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        //避免重复注册
        if (!registered) {
            EventBus.getDefault().register(this);
        }
        // A subclass that overrides onCreate must call super, or neither registration nor createFr
        // happens.
        createFr();
    }

    public abstract void createFr();

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent, so the container argument plays no
        // part in building the root.
        bindingView = DataBindingUtil.inflate(getActivity().getLayoutInflater(), setContent(), null, false);
        return bindingView.getRoot();
    }

    /**
     * Only EventBroadcast events reach subclasses, and they are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(EventBroadcast event) {
        EventBroadcast(event);
    }

    public abstract void EventBroadcast(EventBroadcast event);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created by the first showLoading and reused after that.
     */
    public LoadingPopupView loadingPopup;

    public void dismissLoading() {
        if (loadingPopup != null)
            loadingPopup.dismiss();
    }

    private LoadingPopupView loadingPopupPlay;

    /**
     * Closes the play popup after a 100 ms delay; the completion callback does nothing.
     */
    public void dismissPlayLoading() {
        if (loadingPopupPlay != null) {
            loadingPopupPlay.delayDismissWith(100, new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }

    /**
     * The first call builds the popup in view mode: an outside touch does not close it, but back
     * does. Later calls only reset the title and show it again.
     */
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(this.getActivity(), R.layout.loading_center_impl_);
            loadingPopup.setTitle("Loading");
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isViewMode = true;
            popupInfo.isDismissOnTouchOutside = false;
            popupInfo.isDismissOnBackPressed = true;
            loadingPopup.popupInfo = popupInfo;
            loadingPopup.show();
        } else {
            loadingPopup.setTitle("Loading");
            loadingPopup.show();
        }
    }

    /**
     * Same reuse pattern as showLoading, but back does not close this popup and content becomes
     * its title.
     */
    public void showLoadingPlay(String content) {
        if (loadingPopupPlay == null) {
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isViewMode = true;
            popupInfo.isDismissOnTouchOutside = false;
            popupInfo.isDismissOnBackPressed = false;
            LoadingPopupView popupView = new LoadingPopupView(context, 0);
            popupView.setTitle(content);
            popupView.popupInfo = popupInfo;
            loadingPopupPlay = (LoadingPopupView) popupView.show();
        } else {
            loadingPopupPlay.setTitle(content);
            loadingPopupPlay.show();
        }
    }

    /**
     * True once showLoading has run at least once, whether or not the popup is showing now.
     */
    public boolean getLoading() {
        if (loadingPopup == null)
            return false;
        else
            return true;
    }

    /**
     * Returns at once, so callers must observe the LiveData to learn the result. It becomes true
     * after the view is captured and saved to the gallery. It becomes false on denial, on a
     * partial grant, or if capture or saving throws.
     */
    public MutableLiveData<Boolean> savePic(View v) {
        MutableLiveData<Boolean> ret = new MutableLiveData<Boolean>();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant counts as failure.
                        if (all) {
                            try {
                                Bitmap bitmap = ShareUtil.captureView(v);
                                FileUtils.saveImageToGallery(BaseFragment.this.getActivity(), bitmap, "");
                                ret.setValue(true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                ret.setValue(false);
                            }
                        } else {
                            ret.setValue(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ret.setValue(false);
                    }
                });
        return ret;
    }

    /**
     * Works like savePic, but inserts the capture into MediaStore and shares the resulting Uri.
     */
    public MutableLiveData<Boolean> share(View v) {
        MutableLiveData<Boolean> ret = new MutableLiveData<Boolean>();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE) //设置权限组或单个权限
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                Bitmap bitmap = ShareUtil.captureView(v);
                                // insertImage returns null when it cannot store the image;
                                // Uri.parse then throws, and the catch reports false.
                                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(BaseFragment.this.getActivity().getContentResolver(), bitmap, null, null));
                                ShareUtil.shareImage(BaseFragment.this.getActivity(), uri, "");
                                ret.setValue(true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                ret.setValue(false);
                            }
                        } else {
                            ret.setValue(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ret.setValue(false);
                    }
                });
        return ret;
    }
}
