/*
 * Shows a dialog for buying one in-app product and reports success to a caller. Creating the view
 * starts a BillingManager; once its setup finishes, the product's details are queried and shown
 * with a buy button, and the progress bar covers each wait. A purchase update consumes each
 * purchase token, and the consume result fires the caller's callback once with true and closes the
 * dialog. setCallBack must run before the dialog is shown, because productID is read when the
 * details query is built.
 */
package com.alvenex.talk_time.view.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.alvenex.talk_time.R;
import com.alvenex.talk_time.utilities.inapppurchase.BillingManager;

import java.util.ArrayList;
import java.util.List;

public class InAppPurchaseFragment extends DialogFragment  {

    ProgressBar progressBar;
    View rooView;
    BillingManager billingManager;
    String productID;

    private InAppPurchaseResult callBack;
    /**
     * Returns this so it can be chained between construction and show; both the listener and the
     * product id are kept in fields that the billing callbacks read later.
     */
    public InAppPurchaseFragment setCallBack(InAppPurchaseResult callBack , String  productId){
        this.callBack=callBack;
        this.productID=productId;
        return this;
    }

     public interface InAppPurchaseResult {
        public void isPaymentSuccessful(boolean result);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rooView = inflater.inflate(R.layout.fragment_in_app_purchase, container, false);

        rooView.findViewById(R.id.cancelButton).setOnClickListener(view -> dismiss());

        progressBar = (ProgressBar) rooView.findViewById(R.id.purchase_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

         // The listener's methods are the only route by which billing results reach this dialog,
         // so every state change after a click happens inside them.
         billingManager = new BillingManager(getActivity(), new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                getAllInAppPurchaseItem();
            }
            @Override
            public void onConsumeFinished(String token, int result) {
                Log.d("Constraints", "onConsumeFinished: token = "+token+", result = "+result);
                // Clearing callBack after the first report means a second consume result, e.g.
                // from two purchases in one update, still dismisses but does not report again.
                if(callBack!=null) {
                    callBack.isPaymentSuccessful(true);
                    callBack = null;
                    progressBar.setVisibility(View.GONE);
                }
                try {
                    if (rooView != null) {
                        // Dismissing with state loss allowed avoids the exception a plain dismiss
                        // throws when the host has already saved its state.
                        dismissAllowingStateLoss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases ) {
                // consume every updated purchase
                for(Purchase purchase: purchases){
                    Log.d("Constraints", "onPurchasesUpdated: "+purchase.getOriginalJson());
                  consumedProduct(purchase.getPurchaseToken());
                }
            }
            @Override
            public void onUserCancel() {
                // The dialog stays open after a cancel, so hiding the spinner lets the user press
                // buy again or close it.
                Toast.makeText(getContext(), getString( R.string.payment_cncelled), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

        });

        return rooView;
    }


    private void getAllInAppPurchaseItem(){
        if(billingManager!=null){
            List<SkuDetails> productDetailList = new ArrayList<>();
            List<String> subsList =new ArrayList<>();
            // The query list holds just the one product id; each returned SKU rewrites the same
            // title, description and price views and rebinds the same buy button.
            subsList.add(productID);
            billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, subsList, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                    progressBar.setVisibility(View.GONE);
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        productDetailList.addAll(skuDetailsList);
                        if (skuDetailsList.size() == 0) {
                            dismiss();
                            Toast.makeText(getContext(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                        }
                        for (SkuDetails skuDetails : skuDetailsList) {
                            Log.d("Constraints", "onSkuDetailsResponse: "+skuDetails.toString());
                            ((TextView)rooView.findViewById(R.id.item_title)).setText(skuDetails.getTitle());
                            ((TextView)rooView.findViewById(R.id.item_desc)).setText(skuDetails.getDescription());
                            ((TextView)rooView.findViewById(R.id.item_price)).setText(skuDetails.getPrice());
                            // The click shows the spinner again; onUserCancel hides it if the user
                            // backs out of the purchase.
                            rooView.findViewById(R.id.buyButton).setOnClickListener(view-> {
                                progressBar.setVisibility(View.VISIBLE);
                                makePayment(productID);
                            });
                        }
                    }
                }

            });

        }
    }



    final void makePayment(String sku_id) {
        // The purchase is started for the INAPP type, matching the type used in the details query.
        if(billingManager!=null)
           billingManager.initiatePurchaseFlow(sku_id, BillingClient.SkuType.INAPP);
    }

    private void consumedProduct(final String purchase_token) {
        if(billingManager!=null){
           new Thread(() -> billingManager.consumeAsync(purchase_token)).run();
        }
    }


}
