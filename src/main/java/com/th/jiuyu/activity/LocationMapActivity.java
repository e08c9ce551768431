/*
 * Shows one location on a Baidu map, with a marker and its address, and offers to start navigation
 * to it in an installed map app. Latitude, longitude and address come from the starting intent.
 * initLayout centres the map, places the marker and records which of the two supported navigation
 * apps are installed. Tapping go lists those apps in a bottom dialog. The Baidu choice passes the
 * coordinates as they are, while the Gaode choice first converts them with baidu_to_gaode, so the
 * intent's coordinates are treated as Baidu ones.
 */
package com.th.jiuyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.th.jiuyu.R;
import com.th.jiuyu.utils.DialogUtil;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class LocationMapActivity extends BaseActivity {

    /**
     * Taken from mMapView in initLayout; showMap and the status updates need it set first.
     */
    private BaiduMap mBaiduMap;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.mapView)
    MapView mMapView;

    private String address;

    /**
     * Names of the installed navigation apps, in dialog order; these strings must match the ones
     * tested in onListItemClick.
     */
    private List<String> mapList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化百度地图SDK，须在super.onCreate之前调用，参数为Application级别的Context
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        isImmersionBar = false;
        setStatusBar(false);

        mBaiduMap = mMapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);//设置缩放级别
        mBaiduMap.setMapStatus(msu);

        mMapView.setLongClickable(true);  //使地图为可长按

        Intent intent = getIntent();
        // Missing extras default to 0.0, so the map then centres on latitude 0, longitude 0.
        double latitude = intent.getDoubleExtra("latitude", 0.0d);
        double longitude = intent.getDoubleExtra("longitude", 0.0d);
        address = intent.getStringExtra("address");
        tv_address.setText(address);
        LatLng point = new LatLng(latitude, longitude);

        // Centres on the point at zoom 15 before showMap animates on to zoom 17.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 15.0f));

        showMap(point);

        mapList = new ArrayList<>();
        // Only apps found installed are listed, so with neither app installed the dialog list is
        // empty.
        if (isNavigationApk(this, "com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        if (isNavigationApk(this, "com.autonavi.minimap")) {
            mapList.add("高德地图");
        }

    }

    private void showMap(LatLng point) {

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_map_pin);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .zIndex(4)
                .draggable(true);  //设置是否可拖动
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        //以动画方式更新地图状态
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(point, 17.0f);
        mBaiduMap.animateMapStatus(status);

    }


    @Override
    public void initListener() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_location_map;
    }


    @OnClick({R.id.img_back, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_go:
                DialogUtil.creatListViewDialog(this, mapList, Gravity.BOTTOM, new DialogUtil.DialogListener() {
                    @Override
                    public void onListItemClick(int position, String item) {
                        // Read again from the intent with the same defaults as initLayout, so they
                        // match the point shown.
                        double latitude = getIntent().getDoubleExtra("latitude", 0.0d);
                        double longitude = getIntent().getDoubleExtra("longitude", 0.0d);

                        if (item.equals("百度地图")) {
                            goBaiduMap(LocationMapActivity.this, latitude + "", longitude + "", address);
                        } else if (item.equals("高德地图")) {
                            LatLng latLng = baidu_to_gaode(new LatLng(latitude, longitude));
                            goGaodeMap(LocationMapActivity.this, latLng.latitude + "", latLng.longitude + "", address);
                        }
                    }
                });
                break;
        }
    }


    /**
     * baidu to gaode
     */
    public static LatLng baidu_to_gaode(LatLng point) {
        // Removes the fixed offsets, then adjusts the radius and angle by small sine and cosine
        // terms. For example, latitude 0.006 and longitude 0.0065 give x and y of 0, z of 0 and
        // theta of -0.000003, so the result is 0, 0.
        double x = point.longitude - 0.0065;
        double y = point.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * ((3.14159265358979324 * 3000.0) / 180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * ((3.14159265358979324 * 3000.0) / 180.0));
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(dataDigit(6, gg_lat), dataDigit(6, gg_lon));
    }

    /**
     * 保留六位小数
     */
    static double dataDigit(int scal, double data) {
        // Rounds half-up to six decimals, so 39.9152347 becomes 39.915235; new BigDecimal(double)
        // starts from the exact binary value of the double.
        return new BigDecimal(data).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 百度地图
     */
    private void goBaiduMap(Activity activity, String currentlat, String currentlng, String targetaddress) {
        if (isNavigationApk(activity, "com.baidu.BaiduMap")) {

            try {
                // The destination is "latlng:lat,lng|name:address". Uri.encode keeps characters
                // such as | or & in the address from splitting the URI, and the #Intent;...;end
                // suffix sets the scheme and the target package.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=" + "latlng:" + currentlat + "," + currentlng + "|name:" + Uri.encode(targetaddress) +         //终点
                        "&mode=driving&region=" +
                        "&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                activity.startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
            }

        } else {
            // 提醒用户没有安装百度地图
            Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 高德地图
     */
    private void goGaodeMap(Activity activity, String currentlat, String currentlng, String address) {
        if (isNavigationApk(activity, "com.autonavi.minimap")) {

            try {
                // The coordinates arriving here have already been converted by baidu_to_gaode in
                // the dialog callback.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication="
                        + "&poiname=" + Uri.encode(address)     //终点
                        + "&lat=" + currentlat          //终点经纬度
                        + "&lon=" + currentlng          //终点经纬度
                        + "&dev=" + 0);   //dev: 0-GPS坐标，1-非GPS坐标

                activity.startActivity(intent);
            } catch (URISyntaxException e) {
            }

        } else {
            // 提醒用户没有安装高德地图
            Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 判断对应apk是否安装
     */
    public boolean isNavigationApk(Activity context, String apkpackagename) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed; the catch leaves
            // packageInfo null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(apkpackagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
