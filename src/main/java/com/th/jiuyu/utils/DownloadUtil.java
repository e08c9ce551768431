/*
 * Downloads an image over Retrofit and reports it through LiveData, so the caller observes a
 * result instead of handling callbacks.
 */
package com.th.jiuyu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.th.jiuyu.im.model.Resource;
import com.th.jiuyu.net.RxRetrofit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadUtil {

    /**
     * Fetches the user's payment QR code image (app/pay/getMyPayQRCode) for the given token.
     */
    public LiveData<Resource<Bitmap>> downloadQrImage(String token) {
        // Returned at once and still empty. A value appears only when the call finishes, and
        // postValue may be called from any thread.
        MutableLiveData<Resource<Bitmap>> result = new MutableLiveData<>();
        RxRetrofit.Api().getMyPayQRCode(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // Retrofit leaves body() null for a non-2xx reply, and decodeStream gives null
                // when the bytes are not an image, e.g. a JSON error. Both cases end in the same
                // error resource.
                Bitmap bitmap = body == null ? null : BitmapFactory.decodeStream(body.byteStream());
                if (bitmap != null) {
                    result.postValue(Resource.success(bitmap));
                } else {
                    result.postValue(Resource.error("二维码获取失败", null));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures post the same message, so observers see a single error case.
                result.postValue(Resource.error("二维码获取失败", null));
            }
        });
        return result;
    }
}
