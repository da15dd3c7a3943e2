/*
 * Shows a bottom sheet for picking a province, then a city, then a district from the asset
 * area.json, and reports the picks to a listener. The file is read as a JSON object keyed by
 * province; each value is an object keyed by city, whose values are arrays of district names. type
 * holds the current step, and each pick replaces the adapter data with the next level and redraws
 * the step indicator through changeView. District lookups depend on cityJson, which the province
 * step stores as a side effect, and any dismiss passes the current three values to the listener.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.adapter.AddressAreaAdapter;
import com.gardavan.jukemovice.util.UIUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAreaSeleteDialog extends Dialog implements View.OnClickListener {

    /**
     * Step values stored in type; they decide both which list is shown and how the indicator is
     * drawn.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int DISTRICT = 2;

    private ImageView imgClose;
    private View viewProvince;
    private View viewCity;
    private View viewCityLine;
    private View viewDistrict;
    private View viewDistrictLine;
    private LinearLayout llProvince;
    private LinearLayout llCity;
    private LinearLayout llDistrict;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvDistrict;
    private TextView tvSeleteTitle;
    private RecyclerView rvArea;
    private ImageView imgProvince;
    private ImageView imgCity;
    private ImageView imgDistrict;

    private AddressAreaAdapter addressAreaAdapter;
    /**
     * Current step; the dialog starts at the province level.
     */
    private int type = PROVINCE;
    private ArrayList<String> provinceList = new ArrayList<>();

    /**
     * Whole parsed area.json, built in onStart; it stays null if reading or parsing fails.
     */
    private JSONObject areaJson;
    /**
     * City object of the last province passed to buildCityListByProvince, read later by
     * buildDistrictByCity.
     */
    private JSONObject cityJson;
    private AddressAreaSeleteListener addressAreaSeleteListener;

    /**
     * Picked names, empty until chosen and handed to the listener on dismiss.
     */
    private String province = "";
    private String city = "";
    private String distric = "";

    public AddressAreaSeleteDialog(Context context, AddressAreaSeleteListener addressAreaSeleteListener) {
        super(context, R.style.common_dialog_style);
        this.addressAreaSeleteListener = addressAreaSeleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_selete_area);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The sheet is 80% of the screen height, so a 2000 px screen gives 1600 px, and the width
        // fills the screen.
        attributes.height = (int)(UIUtils.getScreenHeight(getContext()) * 0.8);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        imgClose = (ImageView) findViewById(R.id.img_close);
        viewProvince = findViewById(R.id.view_province);
        viewCity = findViewById(R.id.view_city);
        viewCityLine = findViewById(R.id.view_city_line);
        viewDistrict = findViewById(R.id.view_district);
        viewDistrictLine = findViewById(R.id.view_district_line);
        llProvince = (LinearLayout) findViewById(R.id.ll_province);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        llDistrict = (LinearLayout) findViewById(R.id.ll_district);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvDistrict = (TextView) findViewById(R.id.tv_district);
        tvSeleteTitle = (TextView) findViewById(R.id.tv_selete_title);
        rvArea = (RecyclerView) findViewById(R.id.rv_area);
        imgCity = (ImageView) findViewById(R.id.img_city);
        imgDistrict = (ImageView) findViewById(R.id.img_district);
        imgProvince = (ImageView) findViewById(R.id.img_province);
        llProvince.setOnClickListener(this);
        llCity.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the file is re-read and a new adapter built each time the dialog
        // appears.
        try (InputStream is = getContext().getAssets().open("area.json");
             BufferedReader bf = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder stringBuffer = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {

                // Lines are joined without separators, which the JSON parser does not need.
                stringBuffer.append(line);
            }
            areaJson = new JSONObject(stringBuffer.toString());
            provinceList = buildProvinceList();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        initRecycle();
        changeView();
    }

    public void initRecycle() {
        addressAreaAdapter = new AddressAreaAdapter(R.layout.item_address_area, provinceList);
        rvArea.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArea.setAdapter(addressAreaAdapter);
        addressAreaAdapter.setAreaClickListener((position, item) -> {
            // Each pick moves one step forward. A province loads its cities, a city loads its
            // districts, and a district closes the dialog, which reports the result.
            switch (type) {
                case PROVINCE:
                    type = CITY;
                    // This must run before any city pick, because it stores the cityJson that
                    // buildDistrictByCity reads.
                    ArrayList<String> cityList = buildCityListByProvince(item);
                    addressAreaAdapter.setNewData(cityList);
                    province = item;
                    tvProvince.setText(item);
                    tvSeleteTitle.setText("请选择市");
                    break;
                case CITY:
                    type = DISTRICT;
                    ArrayList<String> districtList = buildDistrictByCity(item);
                    addressAreaAdapter.setNewData(districtList);
                    city = item;
                    tvCity.setText(item);
                    tvSeleteTitle.setText("请选择区");
                    break;
                case DISTRICT:
                    distric = item;
                    dismiss();
                    break;
            }
            // Redraws the step indicator for the new type; the district case leaves type
            // unchanged.
            changeView();
        });
    }

    private ArrayList<String> buildProvinceList() {
        ArrayList<String> list = new ArrayList<>();
        // Provinces are the top-level keys of area.json, listed in the order JSONObject.keys()
        // yields them.
        Iterator<String> iterator = areaJson.keys();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        Log.v("provinceList", list.toString());
        return list;
    }

    private ArrayList<String> buildCityListByProvince(String province) {
        ArrayList<String> list = new ArrayList<>();
        try {
            if (areaJson != null) {
                // getJSONObject throws when the key is absent or not an object. In that case the
                // assignment is skipped, cityJson keeps its old value and an empty list is
                // returned.
                cityJson = areaJson.getJSONObject(province);
                if (cityJson != null) {
                    Iterator<String> iterator = cityJson.keys();
                    while (iterator.hasNext()) {
                        list.add(iterator.next());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    private ArrayList<String> buildDistrictByCity(String city) {
        ArrayList<String> list = new ArrayList<>();
        // If no province object is stored or the city name is blank, an empty list is returned
        // without reading the JSON.
        if (cityJson != null && !TextUtils.isEmpty(city)) {
            try {
                // Districts are plain strings in the city's array, so a city mapped to ["A", "B"]
                // yields [A, B]. A missing or non-array entry throws here, and the list is
                // returned empty.
                JSONArray districtArray = cityJson.getJSONArray(city);
                for (int i=0; i<districtArray.length(); i++) {
                    list.add(districtArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private void changeView() {
        // Shows the indicator dots and connecting lines up to the current step. The current step's
        // dot uses shape_circle02 and earlier dots use shape_circle01. The city or district label
        // is reset to its prompt when that step is entered.
        switch (type) {
            case PROVINCE:
                viewProvince.setBackground(getContext().getDrawable(R.drawable.shape_circle02));
                viewProvince.setVisibility(View.VISIBLE);
                viewCityLine.setVisibility(View.GONE);
                viewCity.setVisibility(View.GONE);
                viewDistrictLine.setVisibility(View.GONE);
                viewDistrict.setVisibility(View.GONE);
                tvCity.setVisibility(View.GONE);
                imgCity.setVisibility(View.GONE);
                tvDistrict.setVisibility(View.GONE);
                imgDistrict.setVisibility(View.GONE);
                break;
            case CITY:
                viewProvince.setBackground(getContext().getDrawable(R.drawable.shape_circle01));
                viewCity.setBackground(getContext().getDrawable(R.drawable.shape_circle02));
                viewProvince.setVisibility(View.VISIBLE);
                viewCityLine.setVisibility(View.VISIBLE);
                viewCity.setVisibility(View.VISIBLE);
                viewDistrictLine.setVisibility(View.GONE);
                viewDistrict.setVisibility(View.GONE);
                tvCity.setVisibility(View.VISIBLE);
                imgCity.setVisibility(View.VISIBLE);
                tvDistrict.setVisibility(View.GONE);
                imgDistrict.setVisibility(View.GONE);
                tvCity.setText("请选择市");
                break;
            case DISTRICT:
                viewProvince.setBackground(getContext().getDrawable(R.drawable.shape_circle01));
                viewCity.setBackground(getContext().getDrawable(R.drawable.shape_circle01));
                viewDistrict.setBackground(getContext().getDrawable(R.drawable.shape_circle02));
                viewProvince.setVisibility(View.VISIBLE);
                viewCityLine.setVisibility(View.VISIBLE);
                viewCity.setVisibility(View.VISIBLE);
                viewDistrictLine.setVisibility(View.VISIBLE);
                viewDistrict.setVisibility(View.VISIBLE);
                tvDistrict.setVisibility(View.VISIBLE);
                imgDistrict.setVisibility(View.VISIBLE);
                tvDistrict.setText("请选择区");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // The province or city tab jumps back to that level. The city tab reloads cities for the
        // stored province, which also refreshes cityJson for the next district pick.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.ll_province:
                type = PROVINCE;
                addressAreaAdapter.setNewData(provinceList);
                break;
            case R.id.ll_city:
                type = CITY;
                ArrayList<String> cityList = buildCityListByProvince(province);
                addressAreaAdapter.setNewData(cityList);
                break;
        }
    }

    @Override
    public void dismiss() {
        // The listener runs after every dismiss, including the close button, so it may receive
        // empty city or district values.
        super.dismiss();
        if (addressAreaSeleteListener != null) {
            addressAreaSeleteListener.seleteArea(province, city, distric);
        }
    }

    /**
     * Receives the picked province, city and district names when the dialog closes.
     */
    public interface AddressAreaSeleteListener {
        void seleteArea(String province, String city, String distric);
    }
}
