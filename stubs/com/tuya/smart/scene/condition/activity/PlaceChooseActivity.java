// Stand-in for the vendor scene bundle's PlaceChooseActivity (not served by any registry): a plain list of the cities in the app's cities.json; the chosen one is posted on TuyaSmartSdk's event bus.
package com.tuya.smart.scene.condition.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlaceChooseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PlaceFacadeBean> places = readCities();
        List<String> names = new ArrayList<>();
        for (PlaceFacadeBean place : places) {
            names.add(place.getCity());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            PlaceFacadeBean place = places.get(position);
            place.setChoose(true);
            TuyaSmartSdk.getEventBus().post(new PlaceChooseEventModel(place));
            finish();
        });
        setContentView(list);
    }

    /** The cities of the asset, in its order; a city's id is its position there, from 1. */
    private List<PlaceFacadeBean> readCities() {
        List<PlaceFacadeBean> places = new ArrayList<>();
        try (InputStream in = getAssets().open("cities.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray cities = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < cities.length(); i++) {
                PlaceFacadeBean place = new PlaceFacadeBean();
                place.setCity(cities.getJSONObject(i).getString("name"));
                place.setPinyin(cities.getJSONObject(i).optString("pinyin"));
                place.setCityId(i + 1);
                places.add(place);
            }
        } catch (IOException | JSONException e) {
            Log.e("PlaceChoose", "cannot read cities.json", e);
        }
        return places;
    }
}
