/*
 * Shared base for the app's fragments: it holds helpers for input validation, keyboard handling,
 * dialogs, date and time formatting, permission checks and storage state, plus the flow that turns
 * billing items into a spreadsheet export. The export path runs createDataSheet first, which
 * builds the workbook, stores the target directory in rootFile, sums totalPrice from each item's
 * duration and picks product_id from that total. The host BaseDrawerActivity then runs an in-app
 * purchase for product_id, and only on success is the workbook written and then shared, mailed or
 * saved. GetAllContacts fills integerContactsModelHashMap, which createDataSheet reads for the
 * secondary client column, so it must finish before the sheet is built for those names to appear.
 * onResume pushes the current activity into AppDetails, and requestPayment creates a Google Pay
 * client on its first call and loads payment data on later calls.
 */
package com.alvenex.talk_time.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvenex.talk_time.R;
import com.alvenex.talk_time.database.DatabaseClient;
import com.alvenex.talk_time.database.callbacks.CallbackInterfaces;
import com.alvenex.talk_time.database.callbacks.GetSettings;
import com.alvenex.talk_time.database.callbacks.UpdateExportedItemsSettings;
import com.alvenex.talk_time.database.model.ContactBillItems;
import com.alvenex.talk_time.database.model.ContactsModel;
import com.alvenex.talk_time.database.model.SettingsModel;
import com.alvenex.talk_time.payments.GooglePay;
import com.alvenex.talk_time.uibase.CustomTextView;
import com.alvenex.talk_time.utilities.AppDetails;
import com.alvenex.talk_time.utilities.Scheduling;
import com.alvenex.talk_time.utilities.SendMail;
import com.alvenex.talk_time.view.activity.BaseDrawerActivity;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONObject;

/**
 * Subclasses inherit both the plain helpers and the export state; several fields below are written
 * by one method and read by callbacks that run later, so their values depend on call order.
 */
public class BaseFragment extends Fragment {

    private static final int REQUEST_PERMISSION_SETTING = 101;
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    private Dialog dialogThis;
    private BitmapFactory.Options options;
    private File imageFile;
    private int ImageViewIDClicked = 0;
    private int ImageViewIDWhileCroppingImage = 0;
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static int isProfileEdit = 0;
    List<Iteminfo> dataSet = null;


    /**
     * Starts null; requestPayment creates it on its first call and uses it on every later call.
     */
    public PaymentsClient mPaymentsClient;

    /**
     * With no client yet, this call only creates one for the Wallet test environment and returns
     * without asking for payment. A later call builds the request from price through
     * GooglePay.getPaymentDataRequest and hands it to AutoResolveHelper with
     * LOAD_PAYMENT_DATA_REQUEST_CODE. A null JSON request ends the call with no message.
     */
    public void requestPayment(String price) {
        if (mPaymentsClient != null) {


            JSONObject paymentDataRequestJson = GooglePay.getPaymentDataRequest(price);
            if (paymentDataRequestJson == null) {
                return;
            }
            PaymentDataRequest request =
                    PaymentDataRequest.fromJson(paymentDataRequestJson.toString());


            // Since loadPaymentData may show the UI asking the user to select a payment method, we use
            // AutoResolveHelper to wait for the user interacting with it. Once completed,
            // onActivityResult will be called with the result.
            AutoResolveHelper.resolveTask(
                    mPaymentsClient.loadPaymentData(request), getActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE);

        } else {
            mPaymentsClient = Wallet.getPaymentsClient(
                    getContext(),
                    new Wallet.WalletOptions.Builder()
                            .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                            .build());
        }
    }

    /**
     * Request code 42, passed to AutoResolveHelper and matched in onActivityResult.
     */
    public final int LOAD_PAYMENT_DATA_REQUEST_CODE = 42;

    /**
     * Export directory set by createDataSheet; the purchase callbacks build the output File from
     * it, so it holds whatever the latest createDataSheet call set.
     */
    File rootFile = null;

    /**
     * Contact lookup by id, filled by GetAllContacts and read when the secondary_client column is
     * written; a later contact with the same id replaces the earlier one.
     */
    public HashMap<Integer, ContactsModel> integerContactsModelHashMap = new HashMap<>();

    public BaseFragment() {

    }

    /**
     * Defers to Fragment, which returns no view here, so subclasses supply their own layout by
     * overriding this.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the static AppDetails holders point at the activity currently
        // hosting this fragment, including after that activity was recreated.
        activitySetup();
    }


    /**
     * use to manage global variable used in the whole app
     */
    private void activitySetup() {
        AppDetails.setActivity(getActivity());
        AppDetails.setContext(getActivity());


    }


    /**
     * method check's the network availability
     */
    public boolean isNetworkAvailable() {
        try {
            // Both CONNECTED and CONNECTING count as available, so a network still coming up
            // returns true; any exception, such as having no attached activity, returns false.
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;

            } else {
                NetworkInfo.State network = activeNetwork.getState();
                return network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING;

            }


        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getActivity().getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Copies the file at the first path to the second one 1024 bytes at a time. The output stream
     * truncates an existing destination, and try-with-resources closes both streams even when a
     * read or write throws, with the IOException passed on to the caller.
     */
    public void copyFile(String selectedImgPath, String mCameraPhotoPath) throws IOException {
        try (InputStream in = new FileInputStream(selectedImgPath);
             OutputStream out = new FileOutputStream(mCameraPhotoPath)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {

                out.write(buf, 0, len);

            }
        }
    }


    public static int getScreenWidth(Activity act) {
        WindowManager wm = act.getWindowManager();
        Display display = wm.getDefaultDisplay();

        final Point point = new Point();
        // Display.getSize is used above HONEYCOMB_MR2; older versions fall back to getWidth, and
        // point.y stays unset because only the width is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        } else {
            point.x = display.getWidth();
        }
        return point.x;
    }

    /**
     * Only checks that the field is not empty, so a string of spaces passes; on failure the shared
     * snackbar shows and focus moves to the field.
     */
    public boolean isValidUsername(EditText editText, Boolean isRequired) {

        {

            if (editText.getText().toString().length() > 0) {
                return true;
            }
            setErrorSnack(editText, "Enter User Name");
            return false;
        }
    }

    /**
     * Same emptiness check as isValidUsername with a generic message; focus is requested here and
     * again inside setErrorSnack.
     */
    public boolean isValidText(EditText editText, Boolean isRequired) {
        {
            if (editText.getText().toString().length() > 0) {
                return true;
            }
            setErrorSnack(editText, "Fields Required");
            editText.requestFocus();

            return false;
        }
    }

    /**
     * Same emptiness check as isValidUsername, with an address-specific message.
     */
    public boolean isValidAddress(EditText editText, Boolean isRequired) {

        {

            if (editText.getText().toString().length() > 0) {
                return true;
            }
            setErrorSnack(editText, "Enter Address");
            return false;
        }
    }


    /**
     * Shows a short snackbar anchored to the field and moves focus to it; every validator here
     * reports its errors through this method.
     */
    public void setErrorSnack(EditText editText, String message) {
        Snackbar.make(editText, message, Snackbar.LENGTH_SHORT).show();
        editText.requestFocus();
    }


    /**
     * Checks run in order and the first failure returns false: a letters-only string is rejected
     * with no message, an empty one asks for a number, a length outside 9 to 13 characters is
     * rejected, and the rest must match Patterns.PHONE. For example, 12345 fails the length rule,
     * while a 10-digit number reaches the pattern check.
     */
    public boolean isValidMobile(EditText edtMobileNo, boolean isRequired) {
        String strMobileNo = edtMobileNo.getText().toString();

        boolean result = false;

        // An empty string does not match, since + needs at least one letter, so it goes on to the
        // length check.
        if (Pattern.matches("[a-zA-Z]+", strMobileNo)) {

            return result;
        }

        if (strMobileNo.length() == 0) {

            setErrorSnack(edtMobileNo, "Enter Mobile Number");

            return result;
        }

        if (strMobileNo.length() < 9 || strMobileNo.length() > 13) {

            setErrorSnack(edtMobileNo, "Enter Valid Mobile Number");

            return result;

        }

        // Patterns.PHONE allows a plus sign, brackets, dashes, dots and spaces between digits, so
        // those characters also count toward the 9 to 13 length checked above.
        result = Patterns.PHONE.matcher(strMobileNo).matches();


        if (!result) {

            setErrorSnack(edtMobileNo, "Enter Valid Mobile Number");

            return result;

        }


        return result;
    }


    public boolean hasValidEmail(EditText editText, boolean isRequired) {


        String email = editText.getText().toString();

        // Both tests check for an empty string, so this branch is taken for any non-empty text.
        if (!(editText.getText().toString().length() == 0) && !editText.getText().toString().isEmpty()) {
            if (email.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$")) return true;
            if (isRequired) {
                setErrorSnack(editText, "Enter Valid Email Address");
            }
            return false;
        } else {
            if (isRequired) {
                setErrorSnack(editText, "Enter Email Address");
            }
            return false;
        }

    }

    /**
     * Accepts only ASCII digits and letters: characters below '0', from ':' to '@', from '[' to
     * '`' and above 'z' are rejected. An empty string returns true because the loop never runs;
     * a11 passes, while a-1 fails on the dash.
     */
    public static boolean isAlphanumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x30 || (c >= 0x3a && c <= 0x40) || (c > 0x5a && c <= 0x60) || c > 0x7a)
                return false;
        }
        return true;
    }

    /**
     * When any of the three storage and camera permissions is missing, all three are requested
     * through the fragment with request code 11, and the answer arrives in the fragment's
     * permission result callback; when all are granted nothing happens.
     */
    @SuppressLint("NewApi")
    public void checkForPermissionsAndShowOptionDialog(int PERMISSION_REQ_CODE, boolean showPermissionDialog) {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (!hasPermissions(getActivity(), permissions)) {
            requestPermissions(permissions, 11);
            return;
        }

    }

    /**
     * method checks that all the given permissions are granted
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M permissions are granted at install, so this returns true; a null context
        // or permission list also returns true without checking. Otherwise the first permission
        // not granted returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }


    public void showToast(String strMessage) {
        Toast.makeText(getContext(), strMessage, Toast.LENGTH_SHORT).show();

    }


    /***
     * This code will hide keyboard when we click any where in view
     */

    public void setupUI(View view) {

        //Set up touch listener to hide keyboard.
        if (!(view instanceof EditText) && !(view instanceof CustomTextView)) {

            // The listener is attached to every view that is neither an EditText nor a
            // CustomTextView. Returning false lets the view still handle the touch itself.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }

            });

        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recursion covers the whole subtree, and a ViewGroup that is neither an EditText nor
            // a CustomTextView also gets the listener itself, so touching empty space in a layout
            // hides the keyboard as well.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);

            }

        }

    }

    /**
     * Callback pair for okCancelDialog; cancel runs both for the cancel button and for the close
     * icon.
     */
    public interface okCancel {
        void ok();

        void cancel();

    }

    /**
     * Instance overload that uses the fragment's own context.
     */
    public void okCancelDialog(String title, String message, String okText, String cancelText, okCancel callback) {
        okCancelDialog(getContext(), title, message, okText, cancelText, callback);
    }

    /**
     * Builds the dialog from the dialog_ok_cancel layout and makes it non-cancelable, so back
     * presses and outside touches do not close it. Each button dismisses before calling its
     * callback, while the close icon calls cancel first and then dismisses.
     */
    public static void okCancelDialog(Context context, String title, String message, String okText, String cancelText, okCancel callback) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View dailog_view = View.inflate(context, R.layout.dialog_ok_cancel, null);
        alertDialog.setView(dailog_view);
        alertDialog.setCancelable(false);

        TextView txtTitle = dailog_view.findViewById(R.id.txtTitle);
        TextView txtMsg = dailog_view.findViewById(R.id.txtMsg);
        Button btnOk = dailog_view.findViewById(R.id.btnOk);
        Button btnCancel = dailog_view.findViewById(R.id.btnCancel);

        ImageView ivClose = dailog_view.findViewById(R.id.ivClose);

        txtMsg.setText(message);
        btnOk.setText(okText);
        btnCancel.setText(cancelText);
        txtTitle.setText(title);

        btnOk.setOnClickListener((view) ->

        {
            alertDialog.dismiss();
            callback.ok();
        });

        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.cancel();
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.cancel();
                alertDialog.dismiss();

            }
        });


        alertDialog.show();

    }

    /**
     * A single Ok button that only dismisses; it uses the support-library dialog and the hosting
     * activity, unlike okCancelDialog.
     */
    public void showErrorAlert(String title, String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        dialog.dismiss();

                    }
                });
        // Create the AlertDialog
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }


    /**
     * Parses a 24-hour timestamp and reformats it with a 12-hour clock and the default locale's
     * AM/PM marker, so an hour of 14 with minute 05 becomes 02:05 followed by the PM marker; input
     * that does not parse returns null.
     */
    public String get12HrsTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");

        try {

            return sdfs.format(sdf.parse(time));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Returns null instead of throwing when formatting fails, for example with a null date.
     */
    public String getDateinDDMMYYYY(Date dt) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {

            return sdf.format(dt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Same as getDateinDDMMYYYY, with the month first.
     */
    public String getDateinMMDDYYYY(Date dt) {

        SimpleDateFormat sdfs = new SimpleDateFormat("MM/dd/yyyy");

        try {

            return sdfs.format(dt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Hour on the 12-hour clock, minutes and the AM/PM marker; null on failure.
     */
    public String getDateinHHMM(Date dt) {

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

        try {

            return sdf.format(dt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Produces the same hh:mm a output as getDateinHHMM.
     */
    public String getConvertTo(Date dt) {

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        try {

            return sdf.format(dt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Splits a second count into hours, minutes and seconds: 3725 gives 3725 / 3600 = 1, 3725 %
     * 3600 / 60 = 2 and 3725 % 60 = 5, so 01:02:05. Hours are not capped, so 360000 seconds prints
     * 100:00:00.
     */
    public String convertSecsToHHMMSS(int secs) {
        int hour = secs / 3600;
        int sec = secs % 60;
        int min = secs % 3600 / 60;
        // Logs the minute value, at error level, under the tag Time Sec.
        Log.e("Time Sec", "" + min);

        return String.format("%02d:%02d:%02d", hour, min, sec);

    }


    /**
     * Converts density-independent pixels with the current display metrics; at density 2.0, 16 dp
     * gives 32 px.
     */
    public float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Sum of per-item costs from the latest createDataSheet call, rounded to two places there and
     * read later by the purchase callbacks.
     */
    private double totalPrice;

    /**
     * createDataSheet fills the workbook and picks product_id, and the host activity then runs the
     * purchase for that product. Only after a successful purchase is the workbook written: once
     * right away with no message, then again after the user picks an option. SHARE WITH writes it
     * and opens the share chooser, DOWNLOAD CSV writes it and shows where it was saved, and either
     * choice then pops every fragment off the back stack.
     */
    public void saveExcelFile(Context context, String fileName, List<ContactBillItems> listItem) {

        //check if available and not read only
        {

            Workbook workbook = new HSSFWorkbook();
            // When createDataSheet returns false it has already shown an alert, and nothing more
            // happens.
            if (createDataSheet(context, workbook, fileName, listItem)) {

                ((BaseDrawerActivity) getActivity()).launchInAppPurchaseDialogue(new InAppPurchaseFragment.InAppPurchaseResult() {
                    @Override
                    public void isPaymentSuccessful(boolean isSuccess) {
                        // A failed or declined purchase ends here with no file written.
                        if (!isSuccess) {
                            return;
                        }
                        File file = new File(rootFile, fileName);

                        // This first write uses option 1 with isEmail false, so the file is saved
                        // with no toast before the choice dialog appears.
                        downloadOptionsDialog(workbook, file, totalPrice, 1, false);


                        // The SHARE WITH button maps to ok and DOWNLOAD CSV maps to cancel, which
                        // the close icon also triggers, so closing the dialog saves the file with
                        // a toast.
                        okCancelDialog("GET REPORT", "Please select option", "SHARE WITH", "DOWNLOAD CSV", new okCancel() {
                            @Override
                            public void ok() {
                                downloadOptionsDialog(workbook, file, totalPrice, 0, true);
                                ((BaseDrawerActivity) getContext()).popAllFragmentFromBackStack();


                            }

                            @Override
                            public void cancel() {

                                downloadOptionsDialog(workbook, file, totalPrice, 1, true);
                                ((BaseDrawerActivity) getContext()).popAllFragmentFromBackStack();


                            }
                        });


                    }
                }, product_id);


            }
        }
    }

    /**
     * Builds the sheet as saveExcelFile does and, after a successful purchase, writes the file and
     * mails it to the address in objSettings through SendMail. The returned value is what filePath
     * holds when this method returns: it is reset to null first and only the purchase callback
     * sets it, so it is non-null only if that callback ran and wrote the file before the return.
     */
    public String exporteExcelFile(Context context, String fileName, List<ContactBillItems> listItem, SettingsModel objSettings) {

        //check if available and not read only
        {
            Workbook workbook = new HSSFWorkbook();
            filePath = null;

            if (createDataSheet(context, workbook, fileName, listItem)) {
                ((BaseDrawerActivity) getActivity()).launchInAppPurchaseDialogue(new InAppPurchaseFragment.InAppPurchaseResult() {
                    @Override
                    public void isPaymentSuccessful(boolean isSuccess) {
                        // A failed or declined purchase ends here, with nothing written or mailed.
                        if (!isSuccess) {
                            return;
                        }
                        File file = new File(rootFile, fileName);
                        boolean isSuccessful = false;


                        // Same write sequence as downloadOptionsDialog; filePath is set only when
                        // the write finishes without an exception.
                        FileOutputStream os = null;
                        try {
                            os = new FileOutputStream(file);
                            workbook.write(os);
                            Log.w("FileUtils", "Writing file" + file);
                            isSuccessful = true;
                        } catch (IOException e) {
                            Log.w("FileUtils", "Error writing " + file, e);
                        } catch (Exception e) {
                            Log.w("FileUtils", "Failed to save file", e);
                        } finally {
                            try {
                                if (null != os)
                                    os.close();
                            } catch (Exception ex) {
                            }
                        }
                        if (isSuccessful) {
                            filePath = file.getAbsolutePath();

                        }



                        // Whether mailing succeeds or fails, the backup schedule is renewed from
                        // objSettings; only success goes on to mark the exported items.
                        SendMail sendMail = new SendMail(getContext(), objSettings.getEmail(), "Talk Time Data Export", filePath, new SendMail.onMessageResult() {
                            @Override
                            public void onSuccess() {
                                Scheduling.ScheduleBackUpService(getContext(), objSettings);

                                if(listItem!=null) {
                                    // When UpdateExportedItemsSettings reports more than zero
                                    // updated records, a toast shows and the hosting activity is
                                    // finished; a count of zero leaves the screen open with no
                                    // message.
                                    UpdateExportedItemsSettings dbManager = new UpdateExportedItemsSettings(new CallbackInterfaces.itemsCallbackResult() {

                                        @Override
                                        public void onUpdateRecord(int i) {

                                            if (i > 0) {
                                                showToast("Exported Successfully");
                                                ((BaseDrawerActivity) getActivity()).finish();
                                            }

                                        }

                                        @Override
                                        public void onListResult(List<ContactBillItems> billItemList) {
                                        }
                                    });
                                    dbManager.execute(listItem);

                                }
                            }

                            @Override
                            public void onFailuer() {
                                Scheduling.ScheduleBackUpService(getContext(), objSettings);
                            }
                        });
                        // The mail task is started through runOnUiThread, so execute is called on
                        // the main thread even if the purchase callback arrives on another thread.
                        getActivity().runOnUiThread(() -> {
                            sendMail.execute();
                        });
                    }
                }, product_id);


            }
        }
        return filePath;
    }

    /**
     * Requires external storage that is mounted and writable; otherwise an alert is shown and
     * false returned. It makes the app-named directory with mkdir, which creates only that one
     * level, writes an eight-column styled header row to a sheet named myPayments, and adds a row
     * for each item that has a duration. It then rounds totalPrice and maps it to product_id; true
     * means the workbook is ready to write.
     */
    private boolean createDataSheet(Context context, Workbook workbook, String fileName, List<ContactBillItems> listItem) {

        if (isExternalStorageAvailable() && !isExternalStorageReadOnly()) {

            rootFile = new File(Environment.getExternalStorageDirectory()
                    + "/" + getContext().getString(R.string.app_name));
            if (!rootFile.exists()) {
                if (!rootFile.mkdir()) {
                    showErrorAlert("Storage Problem", "Failed to create file, please check external storage");
                    return false;
                }
            }


            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.setFillForegroundColor((short) 55);
            cellStyle.setFillPattern((short) 1);


            Sheet sheet = workbook.createSheet("myPayments");


            Row rowHead = sheet.createRow((short) 0);
            Cell cellHead = rowHead.createCell((short) 0);
            cellHead.setCellValue("matter");
            cellHead.setCellStyle(cellStyle);


            cellHead = rowHead.createCell((short) 1);
            cellHead.setCellValue("date");
            cellHead.setCellStyle(cellStyle);


            cellHead = rowHead.createCell((short) 2);
            cellHead.setCellValue("activity_description");
            cellHead.setCellStyle(cellStyle);


            cellHead = rowHead.createCell((short) 3);
            cellHead.setCellValue("note");
            cellHead.setCellStyle(cellStyle);





            cellHead = rowHead.createCell((short) 4);
            cellHead.setCellValue("price");
            cellHead.setCellStyle(cellStyle);
            cellHead = rowHead.createCell((short) 5);
            cellHead.setCellValue("quantity");
            cellHead.setCellStyle(cellStyle);

            cellHead = rowHead.createCell((short) 6);
            cellHead.setCellValue("primary_client");
            cellHead.setCellStyle(cellStyle);

            cellHead = rowHead.createCell((short) 7);
            cellHead.setCellValue("secondary_client");
            cellHead.setCellStyle(cellStyle);
            // Reset on each call so the total covers only this list.
            totalPrice = 0;

            Row row = null;
            // i counts every item, including those skipped for a missing duration, and each row
            // goes at i + 1 below the header, so a skipped item leaves an empty row.
            int i = 0;

            for (ContactBillItems obj : listItem) {

                // Items with a null or empty duration add no cost and get no row.
                if (obj.getBillableItem().getDuration() != null && obj.getBillableItem().getDuration().length() > 0) {

                    double thisCallCost = 0;
                    try {
                        // The duration is read as hours:minutes:seconds, and all three parts are
                        // parsed before any cost is added, so a non-numeric part or a string with
                        // fewer than three parts leaves this item's cost at 0 while its row is
                        // still written. For 01:02:30 the cost is 30 × 0.000167 + 2 × 0.01 + 1 ×
                        // 0.6012 = 0.62621.
                        String[] units = obj.getBillableItem().getDuration().split(":"); //will break the string up into an array
                        int hours = Integer.parseInt(units[0]); //first element
                        int minutes = Integer.parseInt(units[1]); //second element
                        int seconds = Integer.parseInt(units[2]); //third element


                        // A zero part is skipped, which gives the same result as adding zero.
                        if (seconds != 0) {
                            Long sec = Long.valueOf(seconds);

                            thisCallCost = thisCallCost + (sec * 0.000167);

                        }
                        if (minutes != 0) {
                            Long min = Long.valueOf(minutes);

                            thisCallCost = thisCallCost + (min * 0.010000);

                        }

                        if (hours != 0) {
                            Long hour = Long.valueOf(hours);

                            thisCallCost = thisCallCost + (hour * 0.6012);
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }

                    catch (Exception e){
                        e.printStackTrace();
                    }
                    totalPrice = totalPrice + thisCallCost;


                    row = sheet.createRow(i + 1);
                    //number of cell
                    Cell cell = row.createCell(0);

                    // Each value is concatenated with an empty string, so a null field is written
                    // as the text null rather than left as an empty cell.
                    cell.setCellValue("" + obj.getMainItem().getItem_name());

                    cell = row.createCell(1);
                    cell.setCellValue("" + obj.getBillableItem().getStart_date());

                    cell = row.createCell(2);
                    cell.setCellValue("" + obj.getBillableItem().getBill_desc());

                    cell = row.createCell(3);
                    cell.setCellValue("" + obj.getBillableItem().getBill_note());

                    cell = row.createCell(4);
                    cell.setCellValue("" + obj.getBillableItem().getCost());

                    cell = row.createCell(5);
                    cell.setCellValue("" + obj.getBillableItem().getDuration());

                    cell = row.createCell(6);
                    cell.setCellValue("" + obj.getContactsModel().getContactName());

                    cell = row.createCell(7);
                    // The secondary contact's name comes from integerContactsModelHashMap; an id
                    // of 0, an id not in the map or a contact with no name writes NA instead.
                    if (obj.getBillableItem().getSecondary_contact_id() != 0 && integerContactsModelHashMap.get(obj.getBillableItem().getSecondary_contact_id()) != null && integerContactsModelHashMap.get(obj.getBillableItem().getSecondary_contact_id()).getContactName() != null) {

                        cell.setCellValue("" + integerContactsModelHashMap.get(obj.getBillableItem().getSecondary_contact_id()).getContactName());

                    } else {
                        cell.setCellValue("NA");
                    }




                }
                i++;
            }


            // Every column gets the same width of 7500, which POI counts in 1/256ths of a
            // character, so about 29 characters.
            sheet.setColumnWidth(0, (15 * 500));
            sheet.setColumnWidth(1, (15 * 500));
            sheet.setColumnWidth(2, (15 * 500));
            sheet.setColumnWidth(3, (15 * 500));
            sheet.setColumnWidth(4, (15 * 500));
            sheet.setColumnWidth(5, (15 * 500));
            sheet.setColumnWidth(6, (15 * 500));
            sheet.setColumnWidth(7, (15 * 500));
            // Rounded half up to two places before the price bands, so 0.62621 becomes 0.63.
            totalPrice =  round(totalPrice,2);


            // Maps the rounded total to a product id: 0.00 to 0.99 is 1, and from 1.00 each band
            // of 0.25 adds one, so id = floor((total − 1.00) / 0.25) + 2 up to 14.99, which gives
            // 57. A total of 2.30 lands in the 2.25 to 2.49 band, id 7, and anything from 15.00
            // up, or below 0, falls to 58.
            if (totalPrice >=0.00 && totalPrice <=0.99){
                product_id = "1";
            }

           else if (totalPrice >= 1.00 && totalPrice <= 1.24){
                product_id = "2";

            }

            else if (totalPrice >= 1.25 && totalPrice <= 1.49){
                product_id = "3";

            }

            else if (totalPrice >= 1.50 && totalPrice <= 1.74){
                product_id = "4";

            }

            else if (totalPrice >= 1.75 && totalPrice <= 1.99){
                product_id = "5";

            }

            else if (totalPrice >= 2.00 && totalPrice <= 2.24){
                product_id = "6";

            }

            else if (totalPrice >= 2.25 && totalPrice <= 2.49){
                product_id = "7";

            }

            else if (totalPrice >= 2.50 && totalPrice <= 2.74){
                product_id = "8";

            }

            else if (totalPrice >= 2.75 && totalPrice <= 2.99){
                product_id = "9";

            }

            else if (totalPrice >= 3.00 && totalPrice <= 3.24){
                product_id = "10";

            }

            else if (totalPrice >= 3.25 && totalPrice <= 3.49){
                product_id = "11";

            }

            else if (totalPrice >= 3.50 && totalPrice <= 3.74){
                product_id = "12";

            }

            else if (totalPrice >= 3.75 && totalPrice <= 3.99){
                product_id = "13";

            }

            else if (totalPrice >= 4.00 && totalPrice <= 4.24){
                product_id = "14";

            }

            else if (totalPrice >= 4.25 && totalPrice <= 4.49){
                product_id = "15";

            }

            else if (totalPrice >= 4.50 && totalPrice <= 4.74){
                product_id = "16";

            }

            else if (totalPrice >= 4.75 && totalPrice <= 4.99){
                product_id = "17";

            }

            else if (totalPrice >= 5.00 && totalPrice <= 5.24){
                product_id = "18";

            }

            else if (totalPrice >= 5.25 && totalPrice <= 5.49){
                product_id = "19";

            }

            else if (totalPrice >= 5.50 && totalPrice <= 5.74){
                product_id = "20";

            }

            else if (totalPrice >= 5.75 && totalPrice <= 5.99){
                product_id = "21";

            }

            else if (totalPrice >= 6.00 && totalPrice <= 6.24){
                product_id = "22";

            }

            else if (totalPrice >= 6.25 && totalPrice <= 6.49){
                product_id = "23";

            }

            else if (totalPrice >= 6.50 && totalPrice <= 6.74){
                product_id = "24";

            }

            else if (totalPrice >= 6.75 && totalPrice <= 6.99){
                product_id = "25";

            }

            else if (totalPrice >= 7.00 && totalPrice <= 7.24){
                product_id = "26";

            }

            else if (totalPrice >= 7.25 && totalPrice <= 7.49){
                product_id = "27";

            }

            else if (totalPrice >= 7.50 && totalPrice <= 7.74){
                product_id = "28";

            }

            else if (totalPrice >= 7.75 && totalPrice <= 7.99){
                product_id = "29";

            }

            else if (totalPrice >= 8.00 && totalPrice <= 8.24){
                product_id = "30";

            }

            else if (totalPrice >= 8.25 && totalPrice <= 8.49){
                product_id = "31";

            }

            else if (totalPrice >= 8.50 && totalPrice <= 8.74){
                product_id = "32";

            }

            else if (totalPrice >= 8.75 && totalPrice <= 8.99){
                product_id = "33";

            }

            else if (totalPrice >= 9.00 && totalPrice <= 9.24){
                product_id = "34";

            }

            else if (totalPrice >= 9.25 && totalPrice <= 9.49){
                product_id = "35";

            }

            else if (totalPrice >= 9.50 && totalPrice <= 9.74){
                product_id = "36";

            }

            else if (totalPrice >= 9.75 && totalPrice <= 9.99){
                product_id = "37";

            }

            else if (totalPrice >= 10 && totalPrice <= 10.24){
                product_id = "38";

            }

            else if (totalPrice >= 10.25 && totalPrice <= 10.49){
                product_id = "39";

            }

            else if (totalPrice >= 10.50 && totalPrice <= 10.74){
                product_id = "40";

            }

            else if (totalPrice >= 10.75 && totalPrice <= 10.99){
                product_id = "41";

            }

            else if (totalPrice >= 11 && totalPrice <= 11.24){
                product_id = "42";

            }

            else if (totalPrice >= 11.25 && totalPrice <= 11.49){
                product_id = "43";

            }

            else if (totalPrice >= 11.50 && totalPrice <= 11.74){
                product_id = "44";

            }

            else if (totalPrice >= 11.75 && totalPrice <= 11.99){
                product_id = "45";

            }

            else if (totalPrice >= 12 && totalPrice <= 12.24){
                product_id = "46";

            }

            else if (totalPrice >= 12.25 && totalPrice <= 12.49){
                product_id = "47";

            }

            else if (totalPrice >= 12.50 && totalPrice <= 12.74){
                product_id = "48";

            }

            else if (totalPrice >= 12.75 && totalPrice <= 12.99){
                product_id = "49";

            }

            else if (totalPrice >= 13 && totalPrice <= 13.24){
                product_id = "50";

            }

            else if (totalPrice >= 13.25 && totalPrice <= 13.49){
                product_id = "51";

            }

            else if (totalPrice >= 13.50 && totalPrice <= 13.74){
                product_id = "52";

            }

            else if (totalPrice >= 13.75 && totalPrice <= 13.99){
                product_id = "53";

            }

            else if (totalPrice >= 14 && totalPrice <= 14.24){
                product_id = "54";

            }

            else if (totalPrice >= 14.25 && totalPrice <= 14.49){
                product_id = "55";

            }

            else if (totalPrice >= 14.50 && totalPrice <= 14.74){
                product_id = "56";

            }

            else if (totalPrice >= 14.75 && totalPrice <= 14.99){
                product_id = "57";

            }

            else {
                product_id = "58";
            }

        } else

        {
            showErrorAlert("Storage Problem", "Storage not available");
            return false;
        }
        return true;
    }


    /**
     * Chosen by createDataSheet and passed to launchInAppPurchaseDialogue, so it names the
     * purchase for the most recent sheet.
     */
    private String product_id;

    /**
     * Writes the workbook to file and, only if that finishes without an exception, acts on option
     * i: 0 opens the share chooser through sendEmail, and any other value shows a saved-file toast
     * when isEmail is true and nothing otherwise. The stream is closed in finally, and a failed
     * close is ignored.
     */
    private void downloadOptionsDialog(Workbook workbook, File file, double price, int i, boolean isEmail) {


        boolean isSuccessful = false;


        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            workbook.write(os);
            Log.w("FileUtils", "Writing file" + file);
            isSuccessful = true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
            }
        }
        if (isSuccessful) {
            if (i == 0) {
                sendEmail(file);

            } else {

                if (isEmail) {
                    showToast("File saved in Internal Storage / " + getString(R.string.app_name) + " / " + file.getName());

                }
            }
        }


    }


    /**
     * Rounds half up through a BigDecimal built from the exact binary value of the double, so
     * 0.62621 gives 0.63, while a value such as 1.005, stored slightly below that decimal, gives
     * 1.0. Negative places throw IllegalArgumentException.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }


    /**
     * Recipient used by sendEmail, assigned in the GetSettings callback.
     */
    private String email;

    /**
     * Loads settings through GetSettings, whose callback stores the saved email, then builds an
     * ACTION_SEND intent with that recipient, a subject from the app name and the file as a
     * FileProvider content URI with read permission granted, and shows a chooser. The recipient is
     * whatever email holds when the intent is built. Any throwable is logged and shown in a long
     * toast.
     */
    private void sendEmail(File file) {

        try {
            GetSettings getSettings = new GetSettings(new CallbackInterfaces.settingsCallbackResult() {
                @Override
                public void onSuccessResult(SettingsModel model) {
                    email = model.getEmail();

                }

                @Override
                public void onSuccessResult(Long id) {

                }

                @Override
                public void onSuccessResult(Integer i) {

                }


            });
            getSettings.execute();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("plain/text");

            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Export");

            // The authority must match the provider declared for the app and the file must lie
            // under its configured paths, or getUriForFile throws, which the catch below turns
            // into a toast.
            Uri fileUri = FileProvider.getUriForFile(
                    getContext(),
                    "com.alvenex.talk_time.provider", //(use your app signature + ".provider" )
                    file);

            if (fileUri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "PFA");
            startActivity(Intent.createChooser(shareIntent, "Sending email..."));
        } catch (Throwable t) {
            Log.e("Share CSV ", t.toString() + "");
            Toast.makeText(getContext(), "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only for MEDIA_MOUNTED_READ_ONLY; unmounted storage returns false here, which is why
     * createDataSheet also checks isExternalStorageAvailable.
     */
    public boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * Check the external storage is available to read and write
     *
     * @return true if available otherwise false
     */
    public boolean isExternalStorageAvailable() {
        // Only the MEDIA_MOUNTED state counts; read-only or removed storage returns false.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;

        }
        return false;
    }

    /**
     * Adds five fixed entries, each a name, a quantity and a price given as strings, to dataSet.
     */
    private void setDataSet() {
        dataSet.add(new Iteminfo("bucket", "5", "500"));
        dataSet.add(new Iteminfo("mug", "2", "100"));
        dataSet.add(new Iteminfo("bottel", "10", "200"));
        dataSet.add(new Iteminfo("pen", "50", "100"));
        dataSet.add(new Iteminfo("book", "10", "400"));

    }

    private List<Iteminfo> getDataSet() {
        return dataSet;
    }

    /**
     * Holds one item's name, quantity and price as strings, set by the constructor and changeable
     * through the setters.
     */
    class Iteminfo {
        private String itemName;
        private String itemQuantity;
        private String itemPrice;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemQuantity() {
            return itemQuantity;
        }

        public void setItemQuantity(String itemQuantity) {
            this.itemQuantity = itemQuantity;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public Iteminfo(String itemName, String itemQuantity, String itemPrice) {
            this.itemName = itemName;
            this.itemQuantity = itemQuantity;
            this.itemPrice = itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }
    }


    /**
     * Only LOAD_PAYMENT_DATA_REQUEST_CODE is matched, with OK, error and canceled results told
     * apart; other request codes pass through the switch with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        String paymentInfo = paymentData.toJson();
                        break;
                    case AutoResolveHelper.RESULT_ERROR:
                        com.google.android.gms.common.api.Status status = AutoResolveHelper.getStatusFromIntent(data);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    /**
     * Reads every contact through DatabaseClient in doInBackground and, back on the main thread in
     * onPostExecute, puts each one into integerContactsModelHashMap by id. Existing entries are
     * kept rather than cleared, and a null list changes nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetAllContacts extends AsyncTask<String, String, List<ContactsModel>> {


        @Override
        protected List<ContactsModel> doInBackground(String... params) {
            return DatabaseClient.getInstance(getContext()).getAppDatabase().userDao().getAllContacts();
        }

        @Override
        protected void onPostExecute(List<ContactsModel> list) {
            super.onPostExecute(list);
            if (list != null) {
                for (ContactsModel obj : list) {
                    integerContactsModelHashMap.put(obj.getId(), obj);

                }
            }
        }

    }

    /**
     * Path of the last successfully written export; reset by exporteExcelFile and set inside its
     * purchase callback.
     */
    private String filePath = null;
}
