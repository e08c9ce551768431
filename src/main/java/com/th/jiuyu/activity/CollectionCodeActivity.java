/*
 * Shows the user's payment QR code. initLayout sets up the toolbar and observes the QR bitmap
 * LiveData from QRCodeViewModel, then asks the model to load the code with the stored token; a
 * resource without a bitmap leaves the image unchanged.
 */
package com.th.jiuyu.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.th.jiuyu.R;
import com.th.jiuyu.im.model.Resource;
import com.th.jiuyu.mvp.model.QRCodeViewModel;
import com.th.jiuyu.utils.SPUtils;

public class CollectionCodeActivity extends BaseActivity
{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    private QRCodeViewModel qrCodeViewModel;

    @Override
    public void initListener()
    {

    }

    @Override
    protected int setContentLayout()
    {
        return R.layout.activity_collection_code;
    }

    @Override
    public void initLayout()
    {
        toolbarTitle.setText("收款码");
        initToolBar(toolbar, true);

        // ViewModelProviders scopes the model to this activity, so the same instance is returned
        // while the activity lives.
        qrCodeViewModel = ViewModelProviders.of(this).get(QRCodeViewModel.class);
        qrCodeViewModel.getQRCode().observe(this, (Resource<Bitmap> resource) -> {
            if (resource.data != null)
            {
                imgQrcode.setImageBitmap(resource.data);
            }
        });

        // The token comes from shared preferences, and the request is made only after the observer
        // is in place.
        qrCodeViewModel.getPayQRCode(SPUtils.getString("token"));
    }
}
