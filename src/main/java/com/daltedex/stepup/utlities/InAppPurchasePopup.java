/*
 * Builds and shows a support dialog that offers 1, 3 or 5 coffee purchases at stored prices, plus
 * a fourth button that closes it and can turn on banner ads. The coffee buttons do not buy
 * anything themselves: each one publishes a TRIGGER_IN_APP_PURCHASE event with its count and the
 * popup type through EventManager and then closes the dialog. Showing the dialog logs a prompt
 * event and records that the ads choice prompt was shown.
 */
package com.daltedex.stepup.utlities;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.IAPEventInfo;

import java.util.Objects;

public class InAppPurchasePopup {

    /**
     * The type serves as the analytics label, as the source carried in each IAPEventInfo, and as
     * the switch between the support texts and the remove-ads texts.
     */
    public static void showPopup(Context context, String type, boolean showBannerAdsOnCancel) {
        FirebaseAnalyticsHelper analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogView = inflater.inflate(R.layout.in_app_purchase_popup_layout, null);

        // Prices are read once, before the dialog is built, so the button labels keep the values
        // stored at that moment.
        String price1coffee = AppUtils.getProductPrice(context, 1);
        String price3coffee = AppUtils.getProductPrice(context, 3);
        String price5coffee = AppUtils.getProductPrice(context, 5);

        TextView titleView = dialogView.findViewById(R.id.dialogTitle);
        TextView subTitleView = dialogView.findViewById(R.id.dialogSubtitle);
        Button buyCoffeeButton = dialogView.findViewById(R.id.buyCoffeeButton);
        Button buy3CoffeesButton = dialogView.findViewById(R.id.buy3CoffeesButton);
        Button buy5CoffeesButton = dialogView.findViewById(R.id.buy5CoffeesButton);
        Button enableAdsButton = dialogView.findViewById(R.id.enableAdsButton);

        String title = context.getString(R.string.in_app_popup_title);
        String subTitle = context.getString(R.string.in_app_popup_message);

        // Both remove-ads types swap in the remove-ads title and message and relabel the fourth
        // button as cancel; its click behaviour does not change.
        if (Objects.equals(type, "RemoveAdsTappedLeaderboard") || Objects.equals(type, "RemoveAdsTappedSettings") )
        {
            title = context.getString(R.string.remove_ads_popup_title);
            subTitle = context.getString(R.string.remove_ads_popup_message);

            enableAdsButton.setText(R.string.dialog_cancel);
        }

        titleView.setText(title);
        subTitleView.setText(subTitle);

        builder.setView(dialogView);
        // Back presses and taps outside do not dismiss the dialog, so only the four buttons can
        // close it.
        builder.setCancelable(false);
        // Created before the listeners are attached so that each listener can capture the dialog
        // and dismiss it.
        final AlertDialog dialog = builder.create();

        buyCoffeeButton.setText(context.getString(R.string.buy_1_coffee_text, price1coffee));
        buy3CoffeesButton.setText(context.getString(R.string.buy_3_coffee_text, price3coffee));
        buy5CoffeesButton.setText(context.getString(R.string.buy_5_coffee_text, price5coffee));

        buyCoffeeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping buy 1 coffee, for example, publishes a count of 1 with the type that
                // opened the popup.
                IAPEventInfo iapEventInfo= new IAPEventInfo(1 , type);
                EventManager.getEventManager().publishEvent(Constants.TRIGGER_IN_APP_PURCHASE, iapEventInfo);
                dialog.dismiss();
            }
        });

        buy3CoffeesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IAPEventInfo iapEventInfo= new IAPEventInfo(3 , type);
                EventManager.getEventManager().publishEvent(Constants.TRIGGER_IN_APP_PURCHASE, iapEventInfo);
                dialog.dismiss();
            }
        });

        buy5CoffeesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IAPEventInfo iapEventInfo= new IAPEventInfo(5 , type);
                EventManager.getEventManager().publishEvent(Constants.TRIGGER_IN_APP_PURCHASE, iapEventInfo);
                dialog.dismiss();
            }
        });

        enableAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner ads are requested only when the caller asked for them; otherwise the
                // button just closes the dialog.
                if(showBannerAdsOnCancel) {
                    EventManager.getEventManager().publishEvent(Constants.START_SHOWING_BANNER_ADS, showBannerAdsOnCancel);
                }
                dialog.dismiss();
            }
        });


        // Logged every time the dialog is built, before the user chooses anything.
        analyticsHelper.logSupportUsPromptEvent(type);

        dialog.show();

        // Mark that the ads choice prompt has been shown
        SharedPreferencesWrapper.getInstance(context).putBoolean(Constants.ADS_CHOSEN, true);

        // For the AppLaunch type, ads-enabled is logged as soon as the dialog shows, before any
        // button is tapped.
        if (Objects.equals(type, "AppLaunch")) {
            analyticsHelper.logAdsEnabled();
        }
    }

}
