/*
 * A single callback that receives a QR code as a String.
 */
package com.th.jiuyu.mvp.view;

public interface ICollectionCodeView {

    void getQrCode(String qrCode);
}
