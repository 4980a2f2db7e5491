/*
 * Opens the url passed in the "url" intent extra inside an in-app WebView, with a loading
 * indicator shown until the page finishes loading.
 */
package com.dorbevik.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvenor.event.EventBroadcast;
import com.dorbevik.viewmodel.WebViewModel;
import com.synetro.R;
import com.synetro.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<WebViewModel, ActivityWebViewBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(WebViewModel viewModel) {
        bindingView.setViewModel(this.viewModel);
        // When the extra is absent, url is null and is passed to loadUrl as is.
        String url = getIntent().getStringExtra("url");
        initWebView(url);
    }

    @Override
    public void EventBroadcast(EventBroadcast broadcast) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String mUrl) {
        WebSettings settings = bindingView.webView.getSettings();
        //设置支持Js, 让html页面的Js效果生效.
        settings.setJavaScriptEnabled(true);
        //能够让webview可以响应meta视口标签
        settings.setUseWideViewPort(true);
        //当前页面宽度等于webview显示出来的页面宽度
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);
        //使用内置的缩放机制，类似android手机上的缩放一样的
        settings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        settings.setDisplayZoomControls(false);
        //优先使用缓存，即使已过期
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //Webview是否允许访问本地文件（非资源文件(apk自带)），比如本地图片.
        settings.setAllowFileAccess(true);
        // 让JavaScript自动打开窗口，默认false。适用于JavaScript方法 window.open()
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置编码格式（要和页面编码一致）
        settings.setDefaultTextEncodingName("utf-8");

        // The loading view shown here is dismissed only when onProgressChanged reports 100.
        showLoading();
        bindingView.webView.loadUrl(mUrl);
        bindingView.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same view. Any other scheme, such as a mail or
                // market link, is sent to the system as ACTION_VIEW. When the system call throws,
                // for example when no app can open the link, false lets the WebView handle it
                // itself.
                try {
                    // 如果是http或者https开头的URL
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // 使用WebView加载URL
                        view.loadUrl(url);
                        return true; // 返回true表示这个事件已经被处理，不需要再调用默认的处理方法
                    } else {
                        // 否则，创建一个Intent来处理这个URL
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent); // 启动Activity来处理这个URL
                        return true; // 同样返回true，表示这个事件已经被处理
                    }
                } catch (Exception e) {
                    return false; // 返回false，表示没有处理这个事件
                }
            }
        });
        bindingView.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a report of exactly 100 hides the loading view. Intermediate progress
                // values leave it showing.
                if (newProgress==100){
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }
}
