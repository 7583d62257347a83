/*
 * Shows and edits the single stored user profile. A preference flag decides the first mode: when
 * the profile is marked complete, the read-only layout is shown and GetProfileData loads the row
 * with id "1" into objUser and both sets of views; otherwise the edit form opens. Saving validates
 * the username, email and first address line. It then inserts a new row with id 1 through SaveTask
 * if no profile has been loaded, or updates the loaded objUser through UpdateTask. Both save paths
 * set the complete flag and reload the profile, so objUser is filled and later saves take the
 * update path.
 */
package com.alvenex.talk_time.view.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.model.User;
import com.alvenex.talk_time.utilities.AppSharedPreferences;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

public class ProfileFragment extends BaseFragment {

    private View view;
    /**
     * linearView holds the read-only TextViews and linearEdit the EditTexts; the fragment shows
     * one at a time and ivEdit only alongside the read-only view.
     */
    private LinearLayout linearView,linearEdit;
    private EditText etFirmName,etUserName,etEmail,etAddress1,etAddress2,etCountry,etCity,etState,etZip;
    private TextView tvFirmName,tvUserName,tvEmail,tvAddress1,tvAddress2,tvCountry,tvCity,tvState,tvZip;
    private Button btnSave;
    private ImageView ivEdit;

    /**
     * Null until GetProfileData finishes; the save button uses it to choose between update and
     * insert.
     */
    private User objUser;

    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        init();
        initListners();
        return view;
    }

    private void init() {

        linearView = view.findViewById(R.id.layView);
        linearEdit = view.findViewById(R.id.layEdit);

        etFirmName = view.findViewById(R.id.etFirmName);
        etUserName = view.findViewById(R.id.etUserName);
        etEmail = view.findViewById(R.id.etEmail);
        etAddress1 = view.findViewById(R.id.etAddress1);
        etAddress2 = view.findViewById(R.id.etAddress2);
        etCountry = view.findViewById(R.id.etCountry);
        etCity = view.findViewById(R.id.etCity);
        etState = view.findViewById(R.id.etState);
        etZip = view.findViewById(R.id.etZip);
        btnSave = view.findViewById(R.id.btnSave);

        tvFirmName = view.findViewById(R.id.tvFirmName);
        tvUserName = view.findViewById(R.id.tvUserName);
        tvEmail = view.findViewById(R.id.tvEmail);
        tvAddress1 = view.findViewById(R.id.tvAddress1);
        tvAddress2 = view.findViewById(R.id.tvAddress2);
        tvCountry = view.findViewById(R.id.tvCountry);
        tvCity = view.findViewById(R.id.tvCity);
        tvState = view.findViewById(R.id.tvState);
        tvZip = view.findViewById(R.id.tvZip);
        ivEdit = view.findViewById(R.id.ivEdit);

        // The flag is set only after a save, so a first visit opens straight into the edit form
        // with the edit-profile title.
        if(AppSharedPreferences.isProfileComplete()){
            linearView.setVisibility(View.VISIBLE);
            linearEdit.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            ((BaseDrawerActivity)getContext()).setToolBarTitle(getString( R.string.title_profile));

            new GetProfileData().execute();
        }else {
            linearView.setVisibility(View.GONE);
            linearEdit.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            ((BaseDrawerActivity)getContext()).setToolBarTitle(getString( R.string.title_edit_profile));

        }


    }

    private void initListners() {
        btnSave.setOnClickListener(v -> {
                // The three checks run left to right with short-circuit evaluation, so later
                // fields are not checked once one fails.
                if (isValidUsername(etUserName, true) && hasValidEmail(etEmail, true) && isValidAddress(etAddress1, true)) {
                    // The order of the nine strings must match the indexes read in UpdateTask and
                    // SaveTask: firm name, user name, email, both address lines, country, city,
                    // state, zip.
                    if (objUser != null)
                        new UpdateTask().execute(etFirmName.getText().toString(), etUserName.getText().toString(), etEmail.getText().toString(), etAddress1.getText().toString(), etAddress2.getText().toString(), etCountry.getText().toString(), etCity.getText().toString(), etState.getText().toString(), etZip.getText().toString());
                    else {
                        new SaveTask().execute(etFirmName.getText().toString(), etUserName.getText().toString(), etEmail.getText().toString(), etAddress1.getText().toString(), etAddress2.getText().toString(), etCountry.getText().toString(), etCity.getText().toString(), etState.getText().toString(), etZip.getText().toString());
                    }
                }
        });


        // Switching to edit mode needs no reload because GetProfileData already copied every value
        // into the EditTexts.
        ivEdit.setOnClickListener(v -> {
            linearView.setVisibility(View.GONE);
            linearEdit.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            ((BaseDrawerActivity)getContext()).setToolBarTitle(getString( R.string.title_edit_profile));
        });
    }

    /**
     * The database read runs off the main thread in doInBackground, and the views are touched only
     * in onPostExecute, which runs on the main thread.
     */
    class GetProfileData extends AsyncTask<String,String,User>{

        @Override
        protected User doInBackground(String... strings) {
            // The profile is always fetched by id "1", the same id SaveTask assigns, so the row
            // written on first save is the one read back here.
            return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getProfile("1");
        }

        @Override
        protected void onPostExecute(User object) {
            super.onPostExecute(object);

            objUser = object;

            linearEdit.setVisibility(View.GONE);
            linearView.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);

            // Concatenating with an empty string turns each getter's value into a String for
            // setText, whatever its field type.
            tvFirmName.setText(""+object.getFirm_name());
            etFirmName.setText(""+object.getFirm_name());
            tvUserName.setText(""+object.getName());
            etUserName.setText(""+object.getName());
            tvEmail.setText(""+object.getEmail());
            etEmail.setText(""+object.getEmail());
            tvAddress1.setText(""+object.getAddress1());
            etAddress1.setText(""+object.getAddress1());
            tvAddress2.setText(""+object.getAddress2());
            etAddress2.setText(""+object.getAddress2());
            tvCountry.setText(""+object.getCountry());
            etCountry.setText(""+object.getCountry());
            tvCity.setText(""+object.getCity());
            etCity.setText(""+object.getCity());
            tvState.setText(""+object.getState());
            etState.setText(""+object.getState());
            tvZip.setText(""+object.getZip());
            etZip.setText(""+object.getZip());

            ((BaseDrawerActivity)getContext()).setToolBarTitle(getString( R.string.title_profile));
        }
    }

    /**
     * Reached only when objUser is non-null; the form values are written onto the loaded object,
     * so its id carries over to the update.
     */
    class UpdateTask extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {

            objUser.setFirm_name(strings[0]);
            objUser.setName(strings[1]);
            objUser.setEmail(strings[2]);
            objUser.setAddress1(strings[3]);
            objUser.setAddress2(strings[4]);
            objUser.setCountry(strings[5]);
            objUser.setCity(strings[6]);
            objUser.setState(strings[7]);
            objUser.setZip(strings[8]);

            return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().updateUser(objUser);
        }

        @Override
        protected void onPostExecute(Integer updatedRow) {
            super.onPostExecute(updatedRow);
            // A count of zero means no row matched, and the form stays open without setting the
            // flag.
            if (updatedRow>0) {
                Toast.makeText(getContext(), "Saved", Toast.LENGTH_LONG).show();

                linearEdit.setVisibility(View.GONE);
                linearView.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.VISIBLE);
                // Reloading refreshes the read-only TextViews, which otherwise still show the
                // values from before the edit.
                new GetProfileData().execute();


                AppSharedPreferences.setProfileComplete(true);

            }
        }
    }

    //-------------------------------------------------SAVE TASK---------------------------
    class SaveTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            // A local User shadows the field, so objUser stays null until the reload in
            // onPostExecute assigns it.
            User objUser = new User();

            objUser.setFirm_name(strings[0]);
            objUser.setName(strings[1]);
            objUser.setEmail(strings[2]);
            objUser.setAddress1(strings[3]);
            objUser.setAddress2(strings[4]);
            objUser.setCountry(strings[5]);
            objUser.setCity(strings[6]);
            objUser.setState(strings[7]);
            objUser.setZip(strings[8]);
            // Fixing the id to 1 matches the id GetProfileData queries.
            objUser.setId(1);

            DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().insertAll(objUser);

            return null;
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            // The insert returns nothing to check, so the read-only view and the complete flag
            // follow as soon as doInBackground ends.
            Toast.makeText(getContext(), "Saved", Toast.LENGTH_LONG).show();

            linearEdit.setVisibility(View.GONE);
            linearView.setVisibility(View.VISIBLE);
            AppSharedPreferences.setProfileComplete(true);
            // The reload fills objUser and shows ivEdit, so the next save goes through UpdateTask.
            new GetProfileData().execute();

        }
    }
}
