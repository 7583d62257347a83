/*
 * Runs the app's main screen: a toolbar and a bottom navigation bar around one content frame, in
 * which each screen is a fragment. Each navigation choice clears the fragment back stack and then
 * pushes one fragment, whose tag is both its back-stack name and the toolbar title. A back-stack
 * listener reads the top entry's name to reset the title, the toolbar buttons and the checked
 * navigation item, so titles and tags must stay equal. At start-up the saved profile is loaded off
 * the main thread: with no profile the profile screen opens, otherwise intent extras choose the
 * first screen. The activity also handles the payment result for its request code and needs two
 * back presses to exit.
 */
package com.alvenex.talk_time.view.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.CallLog
import android.provider.ContactsContract
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import com.alvenex.talk_time.R
import com.alvenex.talk_time.database.DatabaseClient
import com.alvenex.talk_time.database.model.ContactsModel
import com.alvenex.talk_time.database.model.User
import com.alvenex.talk_time.uibase.CustomTextViewBold
import com.alvenex.talk_time.utilities.AppDetails
import com.alvenex.talk_time.utilities.AppSharedPreferences
import com.alvenex.talk_time.view.fragments.BaseActivity
import com.alvenex.talk_time.view.fragments.DashboardFragment
import com.alvenex.talk_time.view.fragments.InAppPurchaseFragment
import com.alvenex.talk_time.view.fragments.MyClients
import com.alvenex.talk_time.view.fragments.NewBillableItemFragment
import com.alvenex.talk_time.view.fragments.ProfileFragment
import com.alvenex.talk_time.view.fragments.ReportFragment
import com.alvenex.talk_time.view.fragments.SettingsFragment
import com.alvenex.talk_time.view.fragments.TermsFragment
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import java.util.Date

class BaseDrawerActivity : BaseActivity() {

    /**
     * Set by the first back press on the root screen and cleared 2000 ms later; a second press
     * while it is true closes the activity.
     */
    private var doubleBackToExitPressedOnce = false
    private var mycontactList: ArrayList<ContactsModel>? = null
    private lateinit var toolbar: Toolbar
    private lateinit var tvTitle: CustomTextViewBold
    /**
     * Not private, so code outside this activity can reach the toolbar buttons; the back-stack
     * listener also changes their visibility.
     */
    lateinit var toolBarSettingButton: ImageView
    lateinit var toolBarFilterButton: ImageView
    private lateinit var navigation: BottomNavigationView
    @JvmField
    val LOAD_PAYMENT_DATA_REQUEST_CODE = 42
    /**
     * Bottom navigation helps to navigate screen
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            // Each branch returns true so the view marks the tapped item as selected; an unknown
            // id falls through to false and the selection stays unchanged.
            R.id.navigation_home -> {
                launchHomeFragment()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_profile -> {
                launchProfileFragment()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_add_item -> {
                launchAddNewBilableFragment()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_clients -> {
                launchMyClientFragment()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_report -> {
                launchReportFragment()
                return@OnNavigationItemSelectedListener true
            }

        }
        false
    }


    companion object {
        private val TAG = "BaseDrawerActivity"
        @JvmStatic
        @TargetApi(21)
        fun setStatusBarGradiant(activity: Activity) {
            // From API 21 the window draws its own system bar backgrounds, so making the status
            // and navigation bars transparent lets the gradient set as the window background show
            // behind them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                val window = activity.window
                val background = activity.resources.getDrawable(R.drawable.background_gradient)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
                window.navigationBarColor = activity.resources.getColor(android.R.color.transparent)

                window.setBackgroundDrawable(background)

            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_drawer)
        //Initilisation of UI components
        toolbar = findViewById(R.id.toolbar)
        //Setting up the toolbar
        setSupportActionBar(toolbar)
        tvTitle = toolbar.findViewById(R.id.toolbar_title)
        toolBarSettingButton = toolbar.findViewById(R.id.toolbar_settings_button)
        toolBarFilterButton = toolbar.findViewById(R.id.toolbar_filter_button)
        //Setting up top gradiant
        BaseDrawerActivity.setStatusBarGradiant(this)
        navigation = findViewById(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // The up indicator starts as a blank drawable, so the root screen shows no visible arrow
        // even though the home button is enabled.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Update toolbar and bottom navigation whenever the back stack changes
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.blank)
        // Runs after every back-stack change, whether it came from a push, a pop or a back press,
        // so toolbar state does not depend on which path led there.
        supportFragmentManager.addOnBackStackChangedListener {
            // Empty stack means only the dashboard is showing: settings button shown, filter
            // hidden, and the item at menu index 2 marked.
            if (supportFragmentManager.backStackEntryCount == 0) {
                setToolBarTitle(getString(R.string.title_dashboard))
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setHomeButtonEnabled(false)
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.blank)
                //hide and show some elements if required when no back stack count
                toolBarSettingButton.visibility = View.VISIBLE
                toolBarFilterButton.visibility = View.GONE
                navigation.menu.getItem(2).isChecked = true
            } else {

                // The entry name is the tag given to addToBackStack by launchFragment or
                // launchFragmentAdd, which is also the screen title, so the name can be reused as
                // the title.
                setToolBarTitle(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name!!)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setHomeButtonEnabled(true)
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.back)
                //hide and show some elements if required when back stack count available
                toolBarSettingButton.visibility = View.GONE
                toolBarFilterButton.visibility = View.GONE
                    // The title chosen above picks the navigation item to check; only the reports
                    // screen shows the filter button. Titles that match none of these, such as
                    // settings or terms, leave the checked item as it was.
                    if (tvTitle.text.toString() == getString(R.string.title_profile)) {
                        navigation.menu.getItem(0).isChecked = true
                    } else if (tvTitle.text.toString() == getString(R.string.title_create)) {
                        navigation.menu.getItem(1).isChecked = true
                    } else if (tvTitle.text.toString() == getString(R.string.title_clients)) {
                        navigation.menu.getItem(3).isChecked = true
                    } else if (tvTitle.text.toString() == getString(R.string.title_reports)) {
                        toolBarFilterButton.visibility = View.VISIBLE
                        navigation.menu.getItem(4).isChecked = true
                    }

            }
        }

        //Open Dashboard(home) by default
        navigation.selectedItemId = R.id.navigation_home
        GetProfileData().execute()


        if (toolBarSettingButton != null) {
            toolBarSettingButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    launchSettingsFragment()
                }
            })
        }


    }

    /**
     * Navigate screen
     */
    private fun navigateScreen() {

        // The checks run in order: a parcelable objContact extra, then any data URI, then the
        // notification flag; the first one that matches wins. Both the extra and the URI open the
        // new billable item screen.
        val data = intent.data
        val objContact =
            intent.getParcelableExtra<Parcelable>("objContact");
        if (objContact != null) {
            launchAddNewBilableFragment()
        } else if (data != null) {
            launchAddNewBilableFragment()
        } else if (intent.getBooleanExtra("is_notification_clicked", false)) {

            chekIfNotificationIntent()
        } else {
            navigation.selectedItemId =
                R.id.navigation_home
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Toolbar button click event hadle here
        when (item.itemId) {

            // Stack level count greater than 0.
            android.R.id.home -> {
                // The arrow pops one screen only when there is one to pop; the event is consumed
                // either way, so at the root the tap does nothing.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    onBackPressed()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    private fun getCallDetails(phNumber: String) {
        val buffer = StringBuffer()
        // The whole call log is queried, but only its first row is read, and it is added to the
        // text only when its type is outgoing or incoming.
        val managedCursor = this.managedQuery(
            CallLog.Calls.CONTENT_URI, null,
            null, null, null
        )
        val number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER)
        val type = managedCursor.getColumnIndex(CallLog.Calls.TYPE)
        val date = managedCursor.getColumnIndex(CallLog.Calls.DATE)
        val duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION)
        buffer.append("Call Details :")
        if (managedCursor != null && managedCursor.getCount() > 0) {
            managedCursor.moveToFirst()
            val phoneNumber = managedCursor.getString(number)
            val callType = managedCursor.getString(type)
            val callDate = managedCursor.getString(date)
            // The DATE column holds epoch milliseconds as text, so it is parsed to a Long before
            // building the Date.
            val callDayTime = Date(java.lang.Long.valueOf(callDate))
            val callDuration = managedCursor.getString(duration)
            var dir: String? = null
            val dircode = Integer.parseInt(callType)
            if (dircode == CallLog.Calls.OUTGOING_TYPE || dircode == CallLog.Calls.INCOMING_TYPE) {
                when (dircode) {
                    CallLog.Calls.OUTGOING_TYPE -> dir = "OUTGOING"

                    CallLog.Calls.INCOMING_TYPE -> dir = "INCOMING"
                }
                buffer.append(
                    "\nPhone Number:--- " + phoneNumber + " \nCall Type:--- " + dir
                            + " \nCall Date:--- " + callDayTime + " \nCall duration in sec :--- " + callDuration
                )
                buffer.append("\n----------------------------------")
            }

        }
        managedCursor.close()
        showToast(buffer.toString())
        Log.e("Log", " " + buffer.toString())
    }


    /**
     * Display tool bar titles
     */
    fun setToolBarTitle(title: String) {
        tvTitle.text = title
    }


    private class GetContact : AsyncTask<String, String, ContactsModel?>() {

        /**
         * Runs on a background thread, since Room-style DAO calls are not run on the main thread
         * here.
         */
        override fun doInBackground(vararg params: String?): ContactsModel? {
            return DatabaseClient
                .getInstance(AppDetails.getContext())
                .appDatabase
                .userDao()
                .getClientFromNumber("+910000000000")
        }

        override fun onPostExecute(contact: ContactsModel?) {
            super.onPostExecute(contact)

            if (contact != null)
            {
                return
            }
        }
    }

    /**
     * Loads the saved profile; opens the profile screen when none exists yet
     */
    private inner class GetProfileData : AsyncTask<String, String, User?>() {

        /**
         * Reads the profile stored under key "1" on a background thread; onPostExecute then runs
         * on the main thread, where it can change the navigation view.
         */
        override fun doInBackground(vararg params: String?): User? {
            return DatabaseClient
                .getInstance(AppDetails.getContext())
                .appDatabase
                .userDao()
                .getProfile("1")
        }

        override fun onPostExecute(user: User?) {
            super.onPostExecute(user)

            // With no profile, home is selected first so the dashboard sits under the profile
            // screen, and back from the profile returns to it.
            if (user == null) {
                navigation.selectedItemId = R.id.navigation_home
                navigation.selectedItemId = R.id.navigation_profile
            } else {
                navigateScreen()
            }
        }
    }

    /**
     * Contacts are read in display-name order; for each one its Data rows are queried by contact
     * id, and the name is taken from the first row.
     */
    private fun readContacts(): ArrayList<ContactsModel> {
        val list = ArrayList<ContactsModel>()

        val uri = ContactsContract.Contacts.CONTENT_URI
        val cursor = contentResolver.query(uri, null, null, null, "display_name ASC ")
        if (cursor!!.moveToFirst()) {
            do {
                val id = cursor.getLong(cursor.getColumnIndex("_ID"))
                val uriContact = ContactsContract.Data.CONTENT_URI

                // querying contact data store
                val phoneCursor = contentResolver.query(
                    uriContact, null, ContactsContract.Data.CONTACT_ID
                            + " = " + id, null, null
                )

                var contactNumber = ""
                var name = ""
                var isClose = true
                // A contact with no Data rows is skipped; one that has rows but no phone of type
                // other or mobile is still added, with an empty number.
                if (phoneCursor!!.moveToFirst()) {

                    name = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"))

                    // The scan stops at the first phone row of type other or mobile, because
                    // isClose becomes false; that number is the one that is kept.
                    do {
                        val type = phoneCursor.getString(phoneCursor.getColumnIndex("mimetype"))
                        if (type == "vnd.android.cursor.item/phone_v2") {
                            val nType = phoneCursor.getInt(phoneCursor.getColumnIndex("data2"))
                            when (nType) {
                                ContactsContract.CommonDataKinds.Phone.TYPE_OTHER -> {

                                    contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"))
                                    isClose = false
                                }
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> {

                                    contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"))
                                    isClose = false
                                }
                            }
                        }
                    } while (isClose && phoneCursor.moveToNext())
                    list.add(ContactsModel(id.toString(), name, contactNumber, "Primary"))

                }

            } while (cursor.moveToNext())
        }


        return list
    }

    /**
     * Remove all fragments in clear stack
     */
    fun popAllFragmentFromBackStack() {

        // popBackStack is asynchronous, so the loop queues one pop per entry (three entries give
        // three pops) and a transaction committed right after runs once the pops are done.
        val curSize = supportFragmentManager.backStackEntryCount
        for (i in 0 until curSize) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Remove single fragment form stack
     */
    fun popSingleFragmentFromBackStack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Replace fragment in stack
     */
    fun launchFragment(fragment: Fragment, tag: String) {

        // Replace removes the current fragment's view; addToBackStack(tag) records the tag as the
        // entry name, which the back-stack listener turns back into the title.
        // commitAllowingStateLoss lets the commit run even after state is saved, though it may
        // then be lost if the activity is restored.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .replace(R.id.content_frame, fragment, tag).addToBackStack(tag)
            .commitAllowingStateLoss()
        setToolBarTitle(tag)
    }


    /**
     * Add fragment in stack
     */
    fun launchFragmentAdd(fragment: Fragment, tag: String) {

        // Unlike launchFragment, add keeps the fragment below in the frame, so it stays there
        // under the new one.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
            .add(R.id.content_frame, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()
        setToolBarTitle(tag)

    }

    /**
     * Launch dashboard(home) screen
     */
    fun launchHomeFragment() {

        // When the stack has entries, popping them all shows the dashboard that was added without
        // a back-stack entry, and the listener resets the toolbar. Otherwise the dashboard is put
        // in directly, with no back-stack entry, so back on it goes to the exit check.
        if (supportFragmentManager.backStackEntryCount > 0) {
            popAllFragmentFromBackStack()
        } else {
            toolBarSettingButton.visibility = View.VISIBLE
            toolBarFilterButton.visibility = View.GONE
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.content_frame, DashboardFragment()).commitAllowingStateLoss()
            setToolBarTitle(getString(R.string.title_dashboard))
        }

    }


    /**
     * Launch settings screen
     */
    fun launchSettingsFragment() {
        // Settings replaces the whole stack, so back from it returns straight to the dashboard.
        popAllFragmentFromBackStack()
        launchFragment(SettingsFragment(), getString(R.string.settings))
    }

    fun launchSettingsFragmentForBackup() {
        popAllFragmentFromBackStack()

        val settingsFragment = SettingsFragment()
        val bundle = Bundle()
        // The flag argument 1 is what tells SettingsFragment that it was opened from the backup
        // notification.
        bundle.putInt("setting_notifiaction_flag", 1)
        settingsFragment.arguments = bundle
        launchFragment(settingsFragment, getString(R.string.settings))
    }

    /**Launch report screen*/
    fun launchReportFragment() {
        popAllFragmentFromBackStack()
        launchFragment(ReportFragment(), getString(R.string.title_reports))
    }


    /**
     * This is the only launcher that keeps the current stack, so terms is pushed on top of
     * whatever screen is open.
     */
    fun launchTermsFragment() {
        launchFragment(TermsFragment(), getString(R.string.title_terms))
    }


    /**Launch my client screen*/
    fun launchMyClientFragment() {
        popAllFragmentFromBackStack()
        launchFragment(MyClients(), getString(R.string.title_clients))

    }


    /**Launch my Billable screen*/
    fun launchAddNewBilableFragment() {
        popAllFragmentFromBackStack()
        launchFragment(NewBillableItemFragment(), getString(R.string.title_create))
    }

    /**Lanch profile screen*/
    private fun launchProfileFragment() {
        popAllFragmentFromBackStack()
        // Both branches open the same fragment; only the tag, and so the title, differs by whether
        // the profile is complete.
        if (AppSharedPreferences.isProfileComplete()) {
            launchFragment(ProfileFragment(), getString(R.string.title_profile))
        } else {
            launchFragment(ProfileFragment(), getString(R.string.title_edit_profile))
        }

    }

    /**Show the in-app purchase dialogue*/
    fun launchInAppPurchaseDialogue(
        profileComplete: InAppPurchaseFragment.InAppPurchaseResult,
        cancelLable: String
    ) {


        // setCallBack hands over the result callback and the cancel label and returns the
        // fragment. Setting it not cancelable stops back presses and outside taps from closing the
        // dialog.
        val fragment = InAppPurchaseFragment().setCallBack(profileComplete, cancelLable)
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, "")

    }


    private fun chekIfNotificationIntent() {


        if (intent != null) {
            if (intent.getBooleanExtra("is_notification_clicked", false)) {
                // Kotlin's String?.equals is null-safe, so a missing notification_type gives
                // false. A backup notification cancels notification id 1 and then opens settings
                // in backup mode.
                if (intent.getStringExtra("notification_type").equals("backup")) {
                    val manager =
                        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(1)
                    launchSettingsFragmentForBackup()
                }
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the payment request code is handled. OK parses PaymentData from the returned
        // intent, CANCELED shows a toast, and RESULT_ERROR logs the status taken from the intent.
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK ->
                        data!!.let { intent ->
                            PaymentData.getFromIntent(intent)!!.let(::handlePaymentSuccess)
                        }
                    Activity.RESULT_CANCELED -> {
                        // The user cancelled the payment attempt
                        Log.d(TAG, "Cancel")
                        showToast("Payment has been cancelled")
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)!!.let {
                            Log.d(TAG, it.toString())
                            showToast("Something went wrong")
                        }
                    }
                }
            }
        }
    }

    private fun handlePaymentSuccess(paymentData: PaymentData) {
        // toJson gives the payment response as a JSON string, and it is logged before the success
        // toast.
        val paymentInformation = paymentData.toJson()
        Log.d(TAG, paymentInformation);
        showToast("Payment has been successful")
    }

    override fun onBackPressed() {

        // With pushed screens, back pops one screen. At the root, the first press only arms the
        // flag; for example, a press at 0 ms and another at 1500 ms exits, but a second press at
        // 2500 ms arms the flag again.
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(this, "Press once again to exit.", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
        else
        super.onBackPressed()

    }
}
