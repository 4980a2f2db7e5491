package com.dorbevik.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selvenor.entitys.HomePageEntity;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dorbevik.adfacebookgoogle.FBAudienceNetworkInitializeHelper;
import com.synetro.R;

import java.util.List;

/**
 * Each row hosts a native ad. The network is chosen on every bind from the stored ad switch: "1"
 * uses an AdMob template, "2" uses an Audience Network native banner, and any other value shows no
 * ad.
 */
public class HomeAdItemAdapter extends BaseQuickAdapter<HomePageEntity.HomeItemDTO.ItemDTO, BaseViewHolder> {
    public String TAG = "HomeAdItemAdapter";

    /**
     * The latest request and the container of the row it was made for. Each request keeps its own
     * container, whose tag names the request made for it last; callbacks of an older request for
     * that container are ignored.
     */
    private NativeBannerAd mNativeBannerAd;
    private ViewGroup mNativeAdContainer;
    // Visual elements
    private static final int COLOR_DARK_GRAY = 0xFF4E5665;
    private static final int COLOR_LIGHT_GRAY = 0xFF90949C;
    private static final int COLOR_CTA_BLUE_BG = 0xFF4080FF;

    public HomeAdItemAdapter(List<HomePageEntity.HomeItemDTO.ItemDTO> itemDTOList) {
        super(R.layout.item_home_ad_layout, itemDTOList);
    }
    public void createAndLoadNativeAd() {
        // Getting ad from the placement id and setting an ad listener
        final ViewGroup container = mNativeAdContainer;
        final NativeBannerAd nativeBannerAd = mNativeBannerAd = new NativeBannerAd(getContext(), "YOUR_FACEBOOK_NATIVE_BANNER_PLACEMENT_ID");
        container.setTag(nativeBannerAd);

        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(
                                new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {

                                    }

                                    // On failure, hides the container of the row this request
                                    // was made for, unless a later request was made for it.
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        if (container.getTag() != ad) {
                                            return;
                                        }
                                        // Native ad failed to load
                                        container.setVisibility(View.GONE);
                                        LogPrint.logE(TAG, "--------adSwitch=" + adError.getErrorMessage());

                                    }

                                    // Uses the ad only if it is still its container's current one;
                                    // an ad replaced by a later request for that container is ignored.
                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Race condition, load() called again before last ad was displayed
                                        if (container.getTag() != ad) {
                                            return;
                                        }
                                        LogPrint.logE(TAG, "--------adSwitch=onAdLoaded");
                                        // Inflate Native Banner Ad into Container
                                        container.removeAllViews();

                                        // Create native UI using the ad metadata.
                                        NativeAdViewAttributes viewAttributes =
                                                new NativeAdViewAttributes(getContext())
                                                        .setBackgroundColor(Color.WHITE)
                                                        .setTitleTextColor(COLOR_DARK_GRAY)
                                                        .setDescriptionTextColor(COLOR_LIGHT_GRAY)
                                                        .setButtonBorderColor(COLOR_CTA_BLUE_BG)
                                                        .setButtonTextColor(Color.WHITE)
                                                        .setButtonColor(COLOR_CTA_BLUE_BG);

                                        // Add the Ad view into the ad container.
                                        View adView = NativeBannerAdView.render(getContext(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120, viewAttributes);
                                        // The old views were removed above, so the container holds
                                        // only this ad view.
                                        container.addView(adView, 0);
                                        container.setVisibility(View.VISIBLE);
                                        // Transparent, so only the rendered ad's own white
                                        // background shows.
                                        container.setBackgroundColor(0x00000000);
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }
                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                })
                        .build());
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomePageEntity.HomeItemDTO.ItemDTO itemDTO) {
        // adSwitch must not be null, since switching on a null String throws NullPointerException.
        String adSwitch = PrefShare.getInstance().getAdSwitch();
        switch (adSwitch) {
            case "1":
                //初始化Google移动广告
                MobileAds.initialize(getContext());
                // Each bind starts a new ad request, so rows rebound while scrolling load again.
                final int position = baseViewHolder.getBindingAdapterPosition();
                AdLoader adLoader = new AdLoader.Builder(getContext(), "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(getContext().getResources().getColor(R.color.cycle_red))).
                                        build();

                                // Fills the holder captured at bind time, only while it still
                                // shows that position; a recycled holder belongs to another row.
                                if (baseViewHolder.getBindingAdapterPosition() != position) {
                                    return;
                                }
                                TemplateView template = baseViewHolder.getView(R.id.my_template);
                                template.setStyles(styles);
                                template.setNativeAd(nativeAd);
                                template.setVisibility(View.VISIBLE);
                            }
                        }).build();
                // Load native ads.
                adLoader.loadAd(new AdRequest.Builder().build());
                break;
            case "2":
                LogPrint.logE(TAG, "--------adSwitch=" + adSwitch);
                // Must be set before createAndLoadNativeAd, which keeps this container for its
                // request.
                mNativeAdContainer = baseViewHolder.getView(R.id.native_banner_ad_container);
                //初始化Facebook广告
                FBAudienceNetworkInitializeHelper.initialize(getContext());
                createAndLoadNativeAd();
                break;

        }

    }
}
