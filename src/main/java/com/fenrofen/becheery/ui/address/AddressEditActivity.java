/*
 * Lets the user add a recipient address or edit an existing one, then posts it to the server. EDIT
 * mode fills the form from the passed address; NEW mode starts a one-shot location fix whose
 * province, city and district can preselect the region picker. Picking a region writes names and
 * ids into the shared address object, and saving copies the text fields in, validates them and
 * sends an insert or update request. During a request the layout shows a loading state; on success
 * an AddressRefreshEvent is posted and the screen closes. Location permissions are requested from
 * onResume until the user denies them once.
 */
package com.fenrofen.becheery.ui.address;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.miverio.tools.utils.ActivityStack;
import com.rxjava.rxlife.RxLife;
import com.suke.widget.SwitchButton;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.AddressDTO;
import com.fenrofen.becheery.event.AddressRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.AddressWheelPop;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.RegexUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.SizeFilterWithTextAndLetter;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * Route to this screen; the "mode" and "entry" extras are injected into the two Autowired fields
 * below.
 */
@Route(path = "/becheery/addressEdit", extras = RouterExtras.EXTRA_LOGIN)
public class AddressEditActivity extends BaseIBarActivity implements AddressWheelPop.OnWheelSelectListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_pcd)
    TextView tvPcd;
    @BindView(R.id.sw_default_address)
    SwitchButton swDefaultAddress;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    /**
     * Null when the caller passes no mode; initView then treats it as NEW.
     */
    @Autowired(name = "mode")
    EditMode mode;

    /**
     * Shared model of the form: loaded values, region picks and save input all go through this one
     * object, created empty in initView when none is passed.
     */
    @Autowired(name = "entry")
    AddressDTO addressDTO;

    /**
     * Created on the first tap of the region row and reused on later taps.
     */
    private AddressWheelPop addressPop;

    public enum EditMode {
        EDIT,
        NEW
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);

        // Must run before initView, which may call startLocation on the client created here.
        initLocation();
        initView();
        initTitle();
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "添加收件人");
    }

    private void initView() {
        // Changes the field option, which startLocation installs on the client in place of the one
        // from getDefaultOption.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        etAddress.setFilters(new InputFilter[]{
                new SizeFilterWithTextAndLetter(100, 50)
        });

        // Defaults to NEW so a launch without the mode extra behaves as adding an address.
        if (null == mode)
            mode = EditMode.NEW;

        // EDIT only fills the form; no location fix is started in that mode.
        if (mode == EditMode.EDIT) {
            loadAddress();
        } else {
            startLocation();
        }

        // Gives select and save an object to write into when no entry was passed.
        if (null == addressDTO)
            addressDTO = new AddressDTO();

        switchToContent();
    }

    private void switchToContent() {
        stateFrameLayout.switchToContentState();
    }

    private void restoreContent() {
        stateFrameLayout.switchToContentState();
    }

    private void loadAddress() {
        // Each field is filled only when present, so empty values keep the layout's hints; the
        // cursor is placed after the name.
        if (!TextUtils.isEmpty(addressDTO.getReceiverUsername())) {
            etName.setText(addressDTO.getReceiverUsername());
            etName.setSelection(addressDTO.getReceiverUsername().length());
        }
        if (!TextUtils.isEmpty(addressDTO.getTelnumber()))
            etMobile.setText(addressDTO.getTelnumber());
        // The region label is built only when all three names exist; e.g. with no city name the
        // row stays empty and a save then fails the region check.
        if (!TextUtils.isEmpty(addressDTO.getProvincename())
                && !TextUtils.isEmpty(addressDTO.getCityname())
                && !TextUtils.isEmpty(addressDTO.getCountryname()))
            tvPcd.setText(getString(R.string.label_address, addressDTO.getProvincename(), addressDTO.getCityname(), addressDTO.getCountryname()));
        // Detail text and default switch are set unconditionally from the model.
        etAddress.setText(addressDTO.getDetailInfo());
        swDefaultAddress.setChecked(addressDTO.isDefaultAddress());
    }


    @OnClick({R.id.tv_save, R.id.pcd_layout})
    @SingleClick()
    public void onViewClicked(View view) {
        // Hides the keyboard for both the save button and the region row.
        ActivityStack.getInstance().hideSoftInput(this);
        switch (view.getId()) {
            case R.id.tv_save:
                String name = etName.getText().toString().trim();
                String phone = etMobile.getText().toString().trim();
                // Region is read from the label, not the model, so it is non-empty only after
                // loadAddress or select filled it; it is not trimmed.
                String pcd = tvPcd.getText().toString();
                String detailAddress = etAddress.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure with a toast: name,
                // phone, region, detail, then phone format; e.g. an empty name plus a malformed
                // phone only reports the name.
                if (TextUtils.isEmpty(name)) {
                    common.widget.toast.ToastUtils.show("收货人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    common.widget.toast.ToastUtils.show("手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pcd)) {
                    common.widget.toast.ToastUtils.show("所在地区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    common.widget.toast.ToastUtils.show("详细地址不能为空");
                    return;
                }

                if (!RegexUtil.isMobile(phone)) {
                    common.widget.toast.ToastUtils.show("手机号码格式错误");
                    return;
                }

                ActivityStack.getInstance().hideSoftInput(this);

                // Region names and ids already sit in addressDTO from select or the loaded entry;
                // only the text fields and default flag are copied here.
                addressDTO.setReceiverUsername(name);
                addressDTO.setDetailInfo(detailAddress);
                addressDTO.setTelnumber(phone);
                // Switch on gives status 1, off gives 0.
                addressDTO.setStatus(swDefaultAddress.isChecked() ? 1 : 0);

                // NEW posts an insert, EDIT an update that also carries the entry's id.
                if (mode == EditMode.NEW){
                    saveAddress(addressDTO);
                }else if (mode == EditMode.EDIT){
                    editAddress(addressDTO);
                }

                break;
            case R.id.pcd_layout:
                if (null == addressPop)
                    addressPop = new AddressWheelPop(this);
                addressPop.show();
                // Routes the chosen region back to select.
                addressPop.setOnWheelSelectListener(this);

                // Preselection prefers the address's own region, then the last location fix; with
                // neither, the popup opens without preselected values.
                if (!TextUtils.isEmpty(addressDTO.getProvincename())
                        && !TextUtils.isEmpty(addressDTO.getCityname())
                        && !TextUtils.isEmpty(addressDTO.getCountryname())){
                    addressPop.initPreData(addressDTO.getProvincename(),
                            addressDTO.getCityname(),
                            addressDTO.getCountryname());
                }else if (!TextUtils.isEmpty(locationProvince)
                        && !TextUtils.isEmpty(locationCity)
                        && !TextUtils.isEmpty(locationArea)){
                    addressPop.initPreData(locationProvince,
                            locationCity,
                            locationArea);
                }

                break;
            default:
        }
    }

    @Override
    public void select(String province,int pid, String city, int cid, String area,int aid) {
        addressDTO.setProvincename(province);
        addressDTO.setCityname(city);
        addressDTO.setCountryname(area);

        addressDTO.setProvinceId(pid);
        addressDTO.setCityId(cid);
        addressDTO.setCountryId(aid);

        // Keeps the label in step with the model so the save check sees a region.
        tvPcd.setText(getString(R.string.label_address, province, city, area));
    }

    // ================================================================ Save Address
    private void saveAddress(AddressDTO address) {
        // Sends the form as encrypted JSON; doOnSubscribe shows loading, doFinally restores the
        // content after success or error, and RxLife.toMain delivers results on the main thread
        // and ties the request to this activity's lifecycle; an error only shows its message.
        RxHttp.postEncryptJson("n3/userAddress/insertUserAddress")
                .add("telNumber", address.getTelnumber())
                .add("receiverUsername", address.getReceiverUsername())
                .add("provinceId", address.getProvinceId())
                .add("provinceName", address.getProvincename())
                .add("cityId", address.getCityId())
                .add("cityName", address.getCityname())
                .add("countryId", address.getCountryId())
                .add("countryName", address.getCountryname())
                .add("detailInfo", address.getDetailInfo())
                .add("status", address.getStatus())
                .asResponse(Object.class)
                .doOnSubscribe(this::showSaveLoading)
                .doFinally(this::showContentAfterSave)
                .to(RxLife.toMain(this))
                .subscribe(this::onSaveSuccess, (OnError) errorInfo -> common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg()));
    }

    /**
     * A failed save or edit only shows the message; the form stays as it is.
     */
    static void showErrorToast(ErrorInfo errorInfo) {
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void showSaveLoading(Disposable disposable) throws Throwable {
        // Switches the frame to its loading state as soon as the request is subscribed.
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showContentAfterSave() throws Throwable {
        // doFinally may run off the main thread, so the view switch is posted to the UI thread.
        runOnUiThread(this::switchToContent);
    }

    private void onSaveSuccess(Object res) throws Throwable {
        common.widget.toast.ToastUtils.show("添加成功");
        // Broadcasts the change on the default EventBus before closing the screen.
        EventBus.getDefault().post(new AddressRefreshEvent());
        onBackPressed();
    }
    // ================================================================ Save Address


    // ================================================================ Edit Address
    private void editAddress(AddressDTO address) {
        // Same request as saveAddress, sent to the update path and with the entry's id added.
        RxHttp.postEncryptJson("n3/userAddress/updateUserAddress")
                .add("telNumber", address.getTelnumber())
                .add("receiverUsername", address.getReceiverUsername())
                .add("provinceId", address.getProvinceId())
                .add("provinceName", address.getProvincename())
                .add("cityId", address.getCityId())
                .add("cityName", address.getCityname())
                .add("countryId", address.getCountryId())
                .add("countryName", address.getCountryname())
                .add("detailInfo", address.getDetailInfo())
                .add("status", address.getStatus())
                .add("id", address.getId())
                .asResponse(Object.class)
                .doOnSubscribe(this::showEditLoading)
                .doFinally(this::showContentAfterEdit)
                .to(RxLife.toMain(this))
                .subscribe(this::onEditSuccess, (OnError) errorInfo -> common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg()));
    }

    private void showEditLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showContentAfterEdit() throws Throwable {
        // Same UI-thread hop as after a save.
        runOnUiThread(this::restoreContent);
    }

    private void onEditSuccess(Object res) throws Throwable {
        common.widget.toast.ToastUtils.show("修改成功");
        EventBus.getDefault().post(new AddressRefreshEvent());
        onBackPressed();
    }
    // ================================================================ Edit Address

    // ================================================================ Location
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored
     * there.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Cleared after the first denial so onResume stops re-requesting on every return to the
     * screen.
     */
    private boolean isNeedCheck = true;

    private void showMissingPermissionDialog() {
        // Offers a jump to the app settings page; cancel just closes the dialog.
        AskPop askPop = new AskPop(this, "温馨提示",
                "请手动跳转到设置开启获得地理位置权限", "跳转设置", R.color._red);
        askPop.show();
        askPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
            @Override
            public void confirm() {
                // 跳转到应用设置界面
                startAppSettings();
            }

            @Override
            public void cancel() {
            }
        });

    }

    private void startAppSettings() {
        // Opens this app's system details page, where permissions can be granted by hand.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * True only when every result is granted; e.g. {GRANTED, DENIED} gives false, and an empty
     * array gives true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // Any denial shows the settings dialog and stops further checks; a full grant in NEW mode
        // starts a new location fix now that access exists.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else if (mode == EditMode.NEW) {
                startLocation();
            }
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        // Nothing is requested when the list is empty, so a fully granted app sees no prompt.
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(
                            new String[needRequestPermissionList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is requested again when it is not granted or when the system reports
            // that a rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }


    // ================================================================
    // 参数设置
    // ================================================================

    private AMapLocationClientOption getDefaultOption() {
        // High accuracy, no GPS priority, address lookup on so province, city and district are
        // filled, sensors off, Wi-Fi scanning and cached fixes allowed.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // Called on the class rather than on mOption, so it is not part of the returned option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }
    // ================================================================
    // 客户端
    // ================================================================
    public AMapLocationClient mLocationClient = null;
    /**
     * Option installed on each startLocation; initView sets its mode and destroyLocation nulls it.
     */
    public AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    // ================================================================
    // 定位监听
    // ================================================================
    AMapLocationListener mLocationListener = location -> handleLocation(location);
    // 当前定位省市区
    private String locationProvince;
    /**
     * Null until a fix succeeds; the region popup uses these only when the address has no region
     * of its own.
     */
    private String locationCity;
    private String locationArea;
    // ================================================================
    // 处理定位数据
    // ================================================================
    private void handleLocation(AMapLocation location) {
        if (null != location) {
            // A fix with a nonzero error code is dropped without a message, keeping earlier
            // values.
            if (location.getErrorCode() != 0)
                return;
            locationProvince = location.getProvince();
            locationCity = location.getCity();
            locationArea = location.getDistrict();

            // Coordinates are persisted to preferences under the keys "longitude" and "latitude".
            PreUtils.put("longitude",location.getLongitude());//获取经度
            PreUtils.put("latitude",location.getLatitude());//获取纬度

        } else {
            common.widget.toast.ToastUtils.show("定位失败，aMapLocation is null");
        }
    }

    // ================================================================
    // 启动/停止 定位
    // ================================================================
    private void startLocation() {
        // Requires the client from initLocation; the field option replaces the client's option
        // before each start.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void stopLocation() {
        mLocationClient.stopLocation();
    }

    /**
     * 初始化位置
     */
    private void initLocation() {
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(getDefaultOption());
        // Fixes reach handleLocation through mLocationListener.
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * 销毁定位客户端
     */
    private void destroyLocation() {
        // Guarded so a second call does nothing; startLocation must not run after this point.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    // ================================================================
    // Lifecycle
    // ================================================================

    @Override
    protected void onResume() {
        // 记录浏览
        EventUtil.postViewTraceEvent(this, "bp0035");
        // The trace event goes out before super.onResume; permissions are checked on each resume
        // until the first denial.
        super.onResume();
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The location client is released after the base class has torn down.
        destroyLocation();

    }
}
