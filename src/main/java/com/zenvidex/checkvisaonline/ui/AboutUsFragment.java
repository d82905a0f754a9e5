/*
 * Shows the about screen: it sets the activity title when the fragment is created, then inflates
 * the layout and writes a fixed version string into its tv3 text view.
 */
package com.zenvidex.checkvisaonline.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvidex.checkvisaonline.R;

public class AboutUsFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle("About us");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters set on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_about_us, null);
        TextView tv3 = view.findViewById(R.id.tv3);
        tv3.setText("Version : 1.2");
        return view;
    }
}
