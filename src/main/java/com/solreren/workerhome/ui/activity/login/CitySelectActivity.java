/*
 * Lets the user pick a province, then a city, then a district, using three tabs and one shared
 * list whose regions RegionRepository loads and delivers through a RegionHandler. The current
 * level decides what a list tap means and which tab is highlighted. lastTab remembers the
 * highlighted tab so it can be reset to white. The picks are written into a CityEntity that may
 * arrive in the "city" extra, and the submit button returns it with result code 116.
 */
package com.solreren.workerhome.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.RegionRepository;
import com.solreren.workerhome.entity.CityEntity;
import com.solreren.workerhome.entity.MyRegionEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;

import java.util.ArrayList;

// 城市
public class CitySelectActivity extends BaseActivity{

    /**
     * The levels double as indexes into tabViews and tabIds, so 0, 1 and 2 map to the province,
     * city and district tabs.
     */
    private static int PROVINCE_LEVEL = 0x00;
    private static int CITY_LEVEL = 0x01;
    private static int DISTRICT_LEVEL = 0x02;
    private Button submitButton;
    private int level;
    private int lastTab;
    private TextView[] tabViews = new TextView[3];
    private int[] tabIds ={R.id.rb_province,R.id.rb_city,R.id. rb_district};
    private ListView listView;
    ArrayList<MyRegionEntity> regions;
    CityAdapter adapter;
    private RegionRepository regionService;
    private CityEntity selected;
    /**
     * Region results arrive through this handler, which is built with this activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new RegionHandler(this);

    /**
     * A null "city" extra is replaced by an entity with empty names. A non-null one fills only the
     * tabs whose names are non-empty, so empty parts keep the text set in the layout.
     */
    private void initRegionPicker() {
        selected = (CityEntity) getIntent().getSerializableExtra("city");
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i] = (TextView) findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(this);
        }
        if (selected == null) {
            selected = new CityEntity();
            selected.province = "";
            selected.city = "";
            selected.district = "";
        } else {
            if (!TextUtils.isEmpty(selected.province))
                tabViews[0].setText(selected.province);
            if (!TextUtils.isEmpty(selected.city))
                tabViews[1].setText(selected.city);
            if (!TextUtils.isEmpty(selected.district))
                tabViews[2].setText(selected.district);
        }
        regionService = new RegionRepository(this, handler);
        regionService.loadProvinces();
        // level is still 0 here, so the province tab starts highlighted.
        tabViews[level].setBackgroundColor(0xff999999);

        listView = (ListView) findViewById(R.id.lv_city);
        regions = new ArrayList<>();
        adapter = new CityAdapter(this,this);
        listView.setAdapter(adapter);
    }



    @Override
    protected void initData() {
       initRegionPicker();

    }



    @Override
    protected void initOnClick() {
        submitButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.city_select), R.drawable.btn_back);
        submitButton = (Button) findViewById(R.id.btn_submit);
        listView = (ListView) findViewById(R.id.lv_city);
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_city);
    }

    /**
     * The switch handles only submit. The tab checks below run for every click and match at most
     * one of the three tab ids.
     */
    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                showShortToast("提交");
                Intent intent = new Intent();
                intent.putExtra("city", selected);
                setResult(116, intent);
                finish();
                break;

            default:
                break;
        }
        // The province tab always reloads provinces and moves the highlight, whatever was picked
        // before.
        if (tabIds[0] == v.getId()) {
            level = PROVINCE_LEVEL;
            regionService.loadProvinces();
            tabViews[lastTab].setBackgroundColor(Color.WHITE);
            tabViews[level].setBackgroundColor(Color.GRAY);
            lastTab = level;

        } else if (tabIds[1] == v.getId()) {
            // Without a province code, the city tab shows a toast and sets level to province,
            // leaving the list and the highlight unchanged.
            if (TextUtils.isEmpty(selected.provinceCode)) {
                level = PROVINCE_LEVEL;
                Toast.makeText(this, "您还没有选择省份", Toast.LENGTH_SHORT).show();
            } else {
                regionService.loadChildRegions(selected.provinceCode);
                level = CITY_LEVEL;
                tabViews[lastTab].setBackgroundColor(Color.WHITE);
                tabViews[level].setBackgroundColor(Color.GRAY);
                lastTab = level;

            }
        } else if (tabIds[2] == v.getId()) {
            // The district tab falls back to the first missing level. With no province code it
            // reloads provinces, and with no city code it reloads that province's cities. In both
            // cases the highlight does not move.
            if (TextUtils.isEmpty(selected.provinceCode)) {
                Toast.makeText(this, "您还没有选择省份", Toast.LENGTH_SHORT).show();
                level = PROVINCE_LEVEL;
                regionService.loadProvinces();
            } else if (TextUtils.isEmpty(selected.cityCode)) {
                Toast.makeText(this, "您还没有选择城市", Toast.LENGTH_SHORT).show();
                level = CITY_LEVEL;
                regionService.loadChildRegions(selected.provinceCode);
            } else {
                level = DISTRICT_LEVEL;
                regionService.loadDistricts(selected.cityCode);
                tabViews[lastTab].setBackgroundColor(Color.WHITE);
                tabViews[level].setBackgroundColor(Color.GRAY);
                lastTab = level;

            }
        }
    }

    @Override
    public void onMyItemClick(AdapterView<?> parent, View view, int position,
                              long id) {
        // Example: tapping a province moves level from 0 to 1, loads its cities and moves the gray
        // highlight from tab 0 to tab 1. Tapping a city then moves level to 2 and loads its
        // districts.
        if (level == PROVINCE_LEVEL) {
            String name = regions.get(position).name;
            // Picking a different province clears the city and district codes and resets their tab
            // texts, while picking the same one keeps the earlier choices. regionId takes the id
            // of each level that changes.
            if (!name.equals(selected.province)) {
                selected.province = name;
                tabViews[0].setText(regions.get(position).name);
                selected.regionId = regions.get(position).id;

                selected.provinceCode = regions.get(position).id;
                selected.cityCode = "";
                selected.districtCode = "";
                tabViews[1].setText("市");
                tabViews[2].setText("区 ");
            }

            level = CITY_LEVEL;
            regionService.loadChildRegions(selected.provinceCode);
        } else if (level == CITY_LEVEL) {
            String name = regions.get(position).name;
            if (!name.equals(selected.city)) {
                selected.city = name;
                tabViews[1].setText(regions.get(position).name);
                selected.regionId = regions.get(position).id;
                selected.cityCode = regions.get(position).id;
                selected.districtCode = "";
                tabViews[2].setText("区 ");
            }
            regionService.loadDistricts(selected.cityCode);

            level = DISTRICT_LEVEL;
        } else if (level == DISTRICT_LEVEL) {
            level = DISTRICT_LEVEL;
            selected.districtCode = regions.get(position).id;
            selected.regionId = regions.get(position).id;
            selected.district = regions.get(position).name;
            tabViews[2].setText(regions.get(position).name);

        }
        // Runs after every list tap, so the highlight follows the new level.
        tabViews[lastTab].setBackgroundColor(Color.WHITE);
        tabViews[level].setBackgroundColor(Color.GRAY);
        lastTab = level;
    }
}
