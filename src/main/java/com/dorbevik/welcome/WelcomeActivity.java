/*
 * Runs the launch screen: it loops an intro video while choosing where to send the user. On a
 * first launch with network, startCountDown polls the stored is_first_launch, af_status and
 * af_message values once a second, and calls InitApp when all three appear or when polling ends.
 * Later launches call InitApp at once. InitApp sends the init request through WelcomeViewModel and
 * routes on the returned subscribeSwitch to PlayReadyActivity, to PublicizeActivity via loadAd, or
 * to initHomePage. A loaded home page leads through startMainActivity to MainActivity, sometimes
 * after waiting up to six seconds for an ad.
 */
package com.dorbevik.welcome;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import androidx.lifecycle.Observer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.entitys.InItIfoEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ProgressListener;
import com.selvenor.utils.DeviceIdUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.NetworkUtils;
import com.selvenor.utils.PrefShare;
import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityWelcomeBinding;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *  启动界面
 */
public class WelcomeActivity extends BaseActivity<WelcomeViewModel, ActivityWelcomeBinding> implements CustomAdapt {
    public String TAG = "WelcomeActivity";

    private final static int RC_CAMERA_PERM = 123;
    /**
     * Created only when startMainActivity waits for an ad.
     */
    private CountDownTimer countDownTimer;
    private Handler handler;
    /**
     * Counts home-page results without usable data and is never reset, so the third such result
     * ends in showNetWorkTip.
     */
    private int index = 0;
    private InItIfoEntity mInfoEntity;
    public InstallReferrerClient referrerClient;

    /**
     * Set once a poll tick finds all three stored values; the next tick then disposes the poll,
     * and onComplete skips InitApp.
     */
    private boolean Get_information = false;
    public String allAfData = "";
    /**
     * Sent as "0" when af_status equals "Organic" and as "1" for any other non-empty status;
     * otherwise it keeps its previous value, initially 0.
     */
    private int Organic = 0;
    /**
     * 1 when is_first_launch passes Boolean.parseBoolean, which ignores case, else 0: "TRUE" gives
     * 1, "yes" gives 0.
     */
    private int isFirst = 0;
    private String subscribeSwitch = "0";
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean loadingAd = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(WelcomeViewModel model) {
        // The video starts first so it plays while the device id is saved and the startup route is
        // chosen.
        startVideo();
        bindingView.setViewModel(viewModel);
        String deviceId = DeviceIdUtil.getDeviceId(this);

        PrefShare.getInstance().saveDevId(deviceId);
        Log.e(TAG, "---------devId:======" + deviceId);
        vipMark = PrefShare.getInstance().getVipMark();
        requestPermission();
    }

    private void initWelcome() {
        // An empty "first" value marks a first launch, which waits up to 15 seconds for stored
        // values; when offline, neither path starts.
        String first = PrefShare.getInstance().getFirst();
        deviceId = DeviceIdUtil.getDeviceId(this);
        if (NetworkUtils.isConnected()) {
            if (TextUtils.isEmpty(first)) {
                startCountDown(15);
            } else {
                InitApp();
            }
        } else {
            showNetWorkTip();
        }
    }


    private void loadAd() {
        // Persists the switch, passes the init entity and switch to PublicizeActivity, and
        // finishes so back does not return here.
        PrefShare.getInstance().saveSubscribeSwitch(subscribeSwitch);

        Bundle bundle = new Bundle();
        bundle.putSerializable("inItIfoEntity", mInfoEntity);
        Intent intent = new Intent(this, PublicizeActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("subscribeSwitch", subscribeSwitch);
        startActivity(intent);
        overridePendingTransition(2130772018, 2130772019);
        finish();

    }

    private void requestPermission() {
        // Method doesn't actually check for permissions
        initWelcome();
    }


    private String vipMark;
    private String deviceId;

    private void InitApp() {
        allAfData = PrefShare.getInstance().getAfData();
        String mFirst = PrefShare.getInstance().getFirst();
        // On a first launch "first" is still empty, so this block is skipped and Organic and
        // isFirst keep what the poll set, or 0 after a timeout.
        if (!TextUtils.isEmpty(mFirst)) {
            String is_first_launch = PrefShare.getInstance().getIs_first_launch();
            String af_status = PrefShare.getInstance().getAf_status();
            String af_message = PrefShare.getInstance().getAf_message();
            LogPrint.logE(TAG, "-----------mFirst=====" + mFirst);
            isFirst = Boolean.parseBoolean(is_first_launch) ? 1 : 0;
            if (!TextUtils.isEmpty(af_status)) {
                Organic = af_status.equals("Organic") ? 0 : 1;
            }
        }
        final String matchType = PrefShare.getInstance().getAf_match_type();
        final String mediaSource = PrefShare.getInstance().getAf_media_source();
        // The LiveData yields the parsed entity, or null after a request error; either way
        // appsFlyer uploads the same values, and null falls through to initHomePage.
        viewModel.Init(Organic + "", isFirst + "", mediaSource, deviceId, matchType, allAfData).observe(this, new Observer<InItIfoEntity>() {
            @Override
            public void onChanged(InItIfoEntity infoEntity) {
                viewModel.appsFlyer(Organic + "", isFirst + "", mediaSource, deviceId, matchType, allAfData);
                if (infoEntity != null) {
                    mInfoEntity = infoEntity;
                    subscribeSwitch = infoEntity.getSubscribeSwitch();
                    if (!TextUtils.isEmpty(subscribeSwitch)) {
                        // "1" opens PlayReadyActivity without finishing, so coming back re-runs
                        // InitApp via onRestart; "2" goes to PublicizeActivity; null, "0" and any
                        // other value load the home page.
                        switch (subscribeSwitch) {
                            case "":
                            case "0":
                                initHomePage();
                                break;
                            case "1":
                                Intent intent = new Intent(WelcomeActivity.this, PlayReadyActivity.class);
                                intent.putExtra("type", "8");
                                startActivity(intent);
                                overridePendingTransition(2130772018, 2130772019);
                                break;
                            case "2":
                                // With an image URL, PublicizeActivity opens only once the load
                                // reports done or failed; with none it opens at once.
                                String transitionPageDefaultUrl = infoEntity.getTransitionPageDefaultUrl();
                                if (!TextUtils.isEmpty(transitionPageDefaultUrl)) {
                                    ImageLoadUtil.loadImageProgress(WelcomeActivity.this, transitionPageDefaultUrl, null, R.mipmap.image_placeholder, new ProgressListener() {
                                        @Override
                                        public void onProgress(int percent) {
                                            // loadAd runs when the image is ready (100) or failed
                                            // (101); a 101 from clearing after finish is skipped.
                                            if (percent == 100 || (percent == 101 && !isFinishing())) {
                                                loadAd();
                                            }
                                        }
                                    });
                                } else {
                                    loadAd();
                                }
                                break;
                            default:
                                initHomePage();
                                break;
                        }
                    } else {
                        initHomePage();
                    }
                } else {
                    initHomePage();
                }
            }
        });
    }


    /**
     * Each call observes a fresh LiveData from WelHomePage; a null entity or one without a home
     * item is a failure that raises index: at 1 and 2 it retries, at 3 it calls showNetWorkTip.
     */
    private void initHomePage() {
        viewModel.WelHomePage().observe(this, new Observer<HomePageEntity>() {
            @Override
            public void onChanged(HomePageEntity homePageEntity) {
                if (homePageEntity != null && homePageEntity.getHomeItem() != null) {
                    startMainActivity();
                } else {
                    index++;
                    if (index < 3) {
                        initHomePage();
                    } else {
                        showNetWorkTip();
                    }
                }
            }
        });
    }


    /**
     * Finishing removes the launch screen, so back from MainActivity exits instead of returning
     * here.
     */
    private void initMainActivity() {
        Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }


    /**
     * intervalRange emits mls values, the first at once and then one per second, observed on the
     * main thread, so 15 gives ticks at 0 to 14 seconds followed by onComplete.
     */
    private void startCountDown(int mls) {
        Observable.intervalRange(0L, mls, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "-----------onError");
            }

            @Override
            public void onComplete() {
                LogPrint.logE(TAG, "-----------onComplete");
                // Guards the case where the last tick already found the values and called InitApp;
                // otherwise InitApp runs once with Organic and isFirst at 0.
                if (!Get_information) {
                    InitApp();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                //添加订阅
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.add(d);
                }
                LogPrint.logE(TAG, "-----------onSubscribe");
            }

            @Override
            public void onNext(Long aLong) {
                String is_first_launch = PrefShare.getInstance().getIs_first_launch();
                String af_status = PrefShare.getInstance().getAf_status();
                String af_message = PrefShare.getInstance().getAf_message();
                LogPrint.logE(TAG, "-----------onNext=====" + is_first_launch);
                // InitApp runs only when all three values are non-empty; the next tick disposes
                // the composite, ending the stream without onComplete.
                if (!Get_information) {
                    if (!TextUtils.isEmpty(is_first_launch) && !TextUtils.isEmpty(af_status) && !TextUtils.isEmpty(af_message)) {
                        Get_information = true;
                        isFirst = Boolean.parseBoolean(is_first_launch) ? 1 : 0;
                        if (!TextUtils.isEmpty(af_status)) {
                            Organic = af_status.equals("Organic") ? 0 : 1;
                        }
                        InitApp();
                    }
                } else {
                    if (mCompositeDisposable != null) {
                        if (!mCompositeDisposable.isDisposed()) {
                            mCompositeDisposable.dispose();
                        }
                    }
                }
            }
        });
    }


    /**
     * Skips any wait unless the ad switch saved by WelcomeViewModel.Init is "1" and vipMark is not
     * "1". In that case each one-second tick leaves early once GoogleAdHelper reports an app ad
     * loaded, cancelling first so onFinish cannot open MainActivity again. onFinish moves on after
     * six seconds regardless.
     */
    private void startMainActivity() {
        String adSwitch = PrefShare.getInstance().getAdSwitch();
        String vipMark = PrefShare.getInstance().getVipMark();
        if (!TextUtils.equals(adSwitch, "1") || TextUtils.equals(vipMark, "1")) {
            initMainActivity();
        } else {
            countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (GoogleAdHelper.getInstance().getAppAdLoad()) {
                        countDownTimer.cancel();
                        initMainActivity();
                    }
                }

                @Override
                public void onFinish() {
                    initMainActivity();
                }
            }.start();
        }
    }


    /**
     * 加载视频
     */
    private void startVideo() {
        // The android.resource URI points VideoView at the video packaged in the app; the attached
        // MediaController is hidden, so no controls show.
        String videoUri = "android.resource://" + getPackageName() + "/" + R.raw.intro_video;
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        bindingView.welcomeVideo.setMediaController(mediaController);
        bindingView.welcomeVideo.setVideoURI(Uri.parse(videoUri));
        bindingView.welcomeVideo.requestFocus();
        bindingView.welcomeVideo.start();
        bindingView.welcomeVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != null) {
                    mp.start();
                }
                // One second after preparing, videoLayout is hidden only if the video is playing
                // by then; otherwise it stays visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bindingView.welcomeVideo.isPlaying()) {
                            bindingView.videoLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 1000);
            }

        });
        bindingView.welcomeVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the intro loop until onDestroy stops playback.
                if (mp != null) {
                    mp.start();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logE(TAG, "-------==onDestroy");
        handler = null;
        // Cancelling stops a pending move to MainActivity after this screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ends the attribution poll, so it cannot run InitApp on this destroyed screen.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (bindingView.welcomeVideo != null && bindingView.welcomeVideo.isPlaying()) {
            bindingView.welcomeVideo.stopPlayback();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning here, for example from PlayReadyActivity, sends the init request again and
        // routes anew.
        InitApp();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * With isBaseOnWidth false, sizes scale by screen height against a 667 dp design height.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }
}
