/*
 * Shows a bottom-aligned dialog with three cascading wheels for province, city and district, and
 * reports the confirmed choice with names and region ids. When show builds the dialog,
 * setupDialogView parses a raw JSON region tree into name lists and maps and then fills the
 * wheels. A province change refills the city and district wheels, and a city change refills the
 * district wheel; the current names are kept in fields. On confirm, the ids are resolved by
 * walking the parsed tree with the wheel positions. initPreData preselects wheels after a delay
 * and relies on setupDialogView having already loaded the data.
 */
package com.fenrofen.becheery.ui.dialog;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.AddressLocalDTO;
import com.fenrofen.becheery.dto.AddressLocalDTO.ChildBeanX;
import com.fenrofen.becheery.utils.CommonUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressWheelPop {

    private OnWheelSelectListener onWheelSelectListener;
    /**
     * Province name to its city names, in JSON order.
     */
    private Map<String, List<String>> mCitisDatasMap = new HashMap<>();
    /**
     * Keyed by province name concatenated with city name, e.g. province "A" and city "B" give key
     * "AB"; the value is that city's district names in JSON order.
     */
    private Map<String, List<String>> mDistrictDatasMap = new HashMap<>();
    /**
     * Index i matches provinces.get(i) and position i on the province wheel.
     */
    private List<String> mProvinceDatas;

    private String mCurrentProviceName;
    private String mCurrentCityName;
    private String mCurrentDistrictName;

    /**
     * These ids are filled only in onConfirmClick; before the first confirm they are 0.
     */
    private int mCurrentProviceCode;
    private int mCurrentCityCode;
    private int mCurrentZipCode;

    private WheelPicker provinceWheelPicker;
    private WheelPicker cityWheelPicker;
    private WheelPicker areaWheelPicker;
    private TextView tvCancel;
    private TextView tvOk;

    private AppCompatActivity context;
    /**
     * Parsed region tree; onConfirmClick uses it to turn wheel positions into region ids.
     */
    private List<AddressLocalDTO> provinces;

    public AddressWheelPop(AppCompatActivity context) {
        this.context = context;
    }

    public interface OnWheelSelectListener {
        public void select(String proviceName, int proviceCode, String cityName, int cityCode, String districtName, int zipCode);
    }

    /**
     * 选中省份
     */
    private void onProvinceSelected(WheelPicker picker, Object data, int position) {
        // updateCities also calls updateAreas, so a province change refills both the city and
        // district wheels.
        updateCities();
    }

    /**
     * 选中城市
     */
    private void onCitySelected(WheelPicker picker, Object data, int position) {
        updateAreas();
    }

    /**
     * 选中区域
     */
    private void onAreaSelected(WheelPicker picker, Object data, int position) {
        // Looks up the current province+city district list and takes the entry at the picked
        // position; updateAreas must have set mCurrentCityName for that key to match.
        mCurrentDistrictName = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName).get(position);
    }

    /**
     * Dismisses the dialog first, then finds the province by name. City and district ids are taken
     * by wheel position in that province's child lists, which works because initAddressData built
     * the name lists in the same order. If no province matches, the ids keep their previous
     * values.
     */
    private void onConfirmClick(CustomDialog dialog, View v) {
        dialog.doDismiss();
        for (int i = 0; i < provinces.size(); i++) {
            if (mCurrentProviceName.equals(provinces.get(i).getRegion_name())) {
                AddressLocalDTO province = provinces.get(i);
                mCurrentProviceCode = province.getRegion_id();
                mCurrentCityCode = province.getChild().get(cityWheelPicker.getCurrentItemPosition()).getRegion_id();
                mCurrentZipCode = province.getChild().get(cityWheelPicker.getCurrentItemPosition()).getChild().get(areaWheelPicker.getCurrentItemPosition()).getRegion_id();
                break;
            }
        }
        // Without a listener the confirmation is not reported.
        if (onWheelSelectListener != null) {
            onWheelSelectListener.select(mCurrentProviceName, mCurrentProviceCode
                    , mCurrentCityName, mCurrentCityCode
                    , mCurrentDistrictName, mCurrentZipCode);
        }
    }

    /**
     * Reads the raw address JSON, parses it with Gson into the region tree and builds the name
     * lookups. Any exception is only printed, which leaves provinces or mProvinceDatas null or
     * partly filled. Calling this again replaces the map entries and the province list.
     */
    private void initAddressData() {
        try {
            InputStream is = context.getResources().openRawResource(R.raw.address);
            String addrData = CommonUtil.readStreamToString(is);

            Gson gson = new Gson();
            Type type = new TypeToken<List<AddressLocalDTO>>() {
            }.getType();
            provinces = gson.fromJson(addrData, type);
            mProvinceDatas = new ArrayList<>();
            for (int i = 0; i < provinces.size(); i++) {
                mProvinceDatas.add(provinces.get(i).getRegion_name());
                List<ChildBeanX> cityList = provinces.get(i).getChild();
                List<String> cityNames = new ArrayList<>();
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames.add(cityList.get(j).getRegion_name());
                    List<ChildBeanX.ChildBean> districtList = cityList.get(j).getChild();
                    List<String> districtNames = new ArrayList<>();
                    for (ChildBeanX.ChildBean ctd : districtList) {
                        districtNames.add(ctd.getRegion_name());
                    }
                    // The key must be built exactly as updateAreas and onAreaSelected build it:
                    // province name followed by city name.
                    mDistrictDatasMap.put(provinces.get(i).getRegion_name() + cityNames.get(j), districtNames);
                }
                mCitisDatasMap.put(provinces.get(i).getRegion_name(), cityNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupDialogView(CustomDialog dialog, View v) {
        provinceWheelPicker = (WheelPicker) v.findViewById(R.id.province_wheel_picker);
        cityWheelPicker = (WheelPicker) v.findViewById(R.id.city_wheel_picker);
        areaWheelPicker = (WheelPicker) v.findViewById(R.id.area_wheel_picker);
        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        tvOk = (TextView) v.findViewById(R.id.tv_ok);

        // Data must be loaded before the province wheel gets its list and the cascade reads the
        // maps.
        initAddressData();
        provinceWheelPicker.setData(mProvinceDatas);
        // updateCities fills the city wheel and, through updateAreas, the district wheel, so the
        // current names are set before any selection happens.
        updateCities();
        updateAreas();

        provinceWheelPicker.setOnItemSelectedListener((picker, data, position) ->
                onProvinceSelected(picker, data, position));
        cityWheelPicker.setOnItemSelectedListener((picker, data, position) ->
                onCitySelected(picker, data, position));
        areaWheelPicker.setOnItemSelectedListener((picker, data, position) ->
                onAreaSelected(picker, data, position));

        // Cancel only dismisses; the listener is not called.
        tvCancel.setOnClickListener(view -> dialog.doDismiss());
        tvOk.setOnClickListener(view -> {
            onConfirmClick(dialog, view);
        });
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // Reads the city wheel's position under the current province name, so mCurrentProviceName
        // must already be set, as updateCities does first.
        int pCurrent = cityWheelPicker.getCurrentItemPosition();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)
                .get(pCurrent);
        List<String> districts = mDistrictDatasMap.get(mCurrentProviceName
                + mCurrentCityName);
        areaWheelPicker.setData(districts);
        // A new district list always starts at its first entry; if the list is empty,
        // mCurrentDistrictName keeps its previous value.
        areaWheelPicker.setSelectedItemPosition(0);
        if (!districts.isEmpty()) {
            mCurrentDistrictName = districts.get(0);
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // The city wheel is reset to its first item before updateAreas reads its position, so a
        // province change always lands on that province's first city.
        int pCurrent = provinceWheelPicker.getCurrentItemPosition();
        mCurrentProviceName = mProvinceDatas.get(pCurrent);
        List<String> cities = mCitisDatasMap.get(mCurrentProviceName);

        cityWheelPicker.setData(cities);
        cityWheelPicker.setSelectedItemPosition(0);
        updateAreas();
    }

    /**
     * 预设省市区
     */
    public void initPreData(String province, String city, String area) {
        // All three names are required; if any is empty, nothing is preselected.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            return;
        }
        // The Handler posts to the calling thread's looper. After 200 ms the runnable reads
        // mProvinceDatas, the maps and the wheels, all of which setupDialogView sets up when show
        // builds the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置选中省份
                int pos = 0;
                int len = mProvinceDatas.size();
                for (int i = 0; i < len; i++) {
                    // Prefix match: the given name starts with the wheel entry, so a given "AB"
                    // matches an entry "A". The first match wins, and no match leaves position 0.
                    if (province.startsWith(mProvinceDatas.get(i))) {
                        pos = i;
                        break;
                    }
                }
                provinceWheelPicker.setSelectedItemPosition(pos);
                mCurrentProviceName = mProvinceDatas.get(pos);
                // 设置选中城市
                pos = 0;
                List<String> cities = mCitisDatasMap.get(mCurrentProviceName);
                len = cities.size();
                for (int i = 0; i < len; i++) {
                    if (city.startsWith(cities.get(i))) {
                        pos = i;
                        break;
                    }
                }
                // Sets the city data directly instead of calling updateCities, which would reset
                // the city wheel to position 0 and override the match found above.
                cityWheelPicker.setData(cities);
                cityWheelPicker.setSelectedItemPosition(pos);
                mCurrentCityName = cities.get(pos);
                // 设置选中县/区
                pos = 0;
                List<String> areas = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
                len = areas.size();
                for (int i = 0; i < len; i++) {
                    if (area.startsWith(areas.get(i))) {
                        pos = i;
                        break;
                    }
                }
                areaWheelPicker.setData(areas);
                areaWheelPicker.setSelectedItemPosition(pos);
                mCurrentDistrictName = areas.get(pos);
            }
        }, 200);
    }

    /**
     * The listener is read only at confirm time, so it may be set before or after show.
     */
    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }

    /**
     * setupDialogView runs when the dialog's view is created, so every show reparses the JSON and
     * refills the wheels from their first items.
     */
    public void show() {
        CustomDialog
                .build(context,
                        R.layout.dialog_address_wheel_pop,
                        (dialog, v) -> {
                            setupDialogView(dialog, v);
                        })
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }

}
