/*
 * Holds a QR code image for a screen: getPayQRCode hands the download from
 * DownloadUtil.downloadQrImage to a SingleSourceLiveData, and observers of getQRCode see its
 * Resource-wrapped Bitmap.
 */
package com.th.jiuyu.mvp.model;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.th.jiuyu.im.model.Resource;
import com.th.jiuyu.im.utils.SingleSourceLiveData;
import com.th.jiuyu.utils.DownloadUtil;

public class QRCodeViewModel extends AndroidViewModel {
  private SingleSourceLiveData<Resource<Bitmap>> qrCodeResult = new SingleSourceLiveData<>();
  private DownloadUtil mDownloadUtil = new DownloadUtil();

  public QRCodeViewModel(Application application) {
    super(application);
  }

  public void getPayQRCode(String url) {
    if (mDownloadUtil == null) {
      mDownloadUtil = new DownloadUtil();
    }
    // Each call starts a new download, but qrCodeResult stays the same LiveData object, so
    // observers registered through getQRCode need not subscribe again.
    qrCodeResult.setSource(mDownloadUtil.downloadQrImage(url));
  }

  public LiveData<Resource<Bitmap>> getQRCode() {
    return qrCodeResult;
  }
}
