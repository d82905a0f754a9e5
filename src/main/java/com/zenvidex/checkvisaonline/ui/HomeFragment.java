/*
 * Builds the home screen's two-column grid of countries from a JSON asset bundled with the app.
 * onCreateView shows a blocking spinner, then loadCountries calls parseModels, which reads the
 * whole asset through readJson and turns each object of the array under TAG_CATEGORY into a Model.
 * The resulting list goes to setData, which dismisses the spinner and binds an AdapterCategories
 * to the RecyclerView. All of this runs synchronously inside onCreateView, so setData must only be
 * called after progress and rvAds have been assigned.
 */
package com.zenvidex.checkvisaonline.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvidex.checkvisaonline.R;
import com.zenvidex.checkvisaonline.adapters.AdapterCategories;
import com.zenvidex.checkvisaonline.models.Model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    public ArrayList<Model> list;
    private RecyclerView rvAds;
    private AdapterCategories adapter;
    private ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.app_name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        rvAds = view.findViewById(R.id.rvAds);

        // This empty list is replaced by the loaded one a few lines below; only that later list
        // reaches the adapter.
        list = new ArrayList<>();

        progress = new ProgressDialog(getActivity());
        progress.setMessage("Loading Countries... ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        // Loading finishes before onCreateView returns, so setData dismisses the spinner right
        // after it is shown.
        progress.show();

        list = loadCountries(getActivity());

        setData(list);
        return view;
    }

    public void setData(ArrayList<Model> list) {
        progress.dismiss();
        // Two columns per row; a new layout manager and a new adapter are created on every call.
        rvAds.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        Log.e("list size", " " + list.size());
        adapter = new AdapterCategories(list, getActivity());
        rvAds.setAdapter(adapter);
    }

    /**
     * Key of the top-level JSON array that holds the country entries.
     */
    private final static String TAG_CATEGORY = "online_visa_check";

    /**
     * Returns every entry parsed before the first failure: a missing key or malformed entry stops
     * the loop, the exception is printed, and the Models already added are kept. If the asset
     * cannot be read or the array is absent, the list is empty.
     */
    private final ArrayList<Model> parseModels(Context context, String tagCategory) {
        ArrayList<Model> modelArrayList = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(readJson(context));
            JSONArray categories = obj.getJSONArray(tagCategory);
            int length = categories.length();
            for (int i = 0; i < length; i++) {
                JSONObject objName = categories.getJSONObject(i);

                // Each entry needs all three string keys; getString throws JSONException for a
                // missing one, which ends the loop.
                String name = objName.getString("countryName");
                String countryFlagUrl = objName.getString("countryFlagUrl");
                String countryUrl = objName.getString("countryUrl");
                modelArrayList.add(new Model(name, countryFlagUrl, countryUrl));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return modelArrayList;
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, which still leaves valid
     * JSON because line breaks there are only whitespace. The context argument is unused; the
     * activity's assets are read. The stream is closed in finally even when reading throws.
     */
    private String readJson(Context context) throws IOException {
        InputStream is = null;
        StringBuilder buf = new StringBuilder();
        try {
            is = getActivity().getAssets().open("online_visa_check.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buf.append(line);
            }
        } finally {
            if (is != null)
                is.close();
        }
        return buf.toString();
    }

    /**
     * Wraps parseModels with the fixed tag and copies its result into a new list, so the caller
     * never gets null.
     */
    public final ArrayList<Model> loadCountries(Context context) {
        ArrayList<Model> modelArrayList = new ArrayList<Model>();
        modelArrayList.addAll(parseModels(context, TAG_CATEGORY));
        return modelArrayList;
    }
}
