/*
 * A download callback whose parse step drains the whole response body without storing it, posts
 * progress fractions through the OkHttp utility's delivery executor, and yields true once the
 * stream ends; subclasses supply inProgress and the other callback methods.
 */
package com.dorbevik.video.cache;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract  class MemoryCallBack  extends Callback<Boolean> {
    @Override
    public Boolean parseNetworkResponse(Response response, final int id) throws IOException {
        return saveFile(response,id);
    }
    public boolean saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;

        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();

            long sum = 0;

            // 只读取数据以上报进度，不写入文件
            while ((len = is.read(buf)) != -1) {
                sum += len;
                // With no known length (-1, or 0 for an empty body) no fraction can be reported.
                if (total <= 0) continue;
                // The running sum is copied into a final local because the posted Runnable runs
                // later and must see this chunk's value, e.g. 1024 of 4096 bytes reports 0.25.
                final long finalSum = sum;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        Debuger.printfLog("######### inProgress" + (finalSum * 1.0f / total));
                        inProgress((finalSum * 1.0f / total), total, id);
                    }
                });
            }

            return true;
        } finally {
            // Errors while closing are swallowed, so they never replace the true result or an
            // exception thrown by the read.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }

        }
    }
}
