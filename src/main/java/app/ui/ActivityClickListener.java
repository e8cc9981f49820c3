/*
 * Click handler shared by several home screen controls, with the action field picking the
 * behavior. Action 0 treats the view's Integer tag as a tab index, updates the selection and shows
 * that tab's page fragment while hiding the other four, creating the page on first use. Action 1
 * lazily builds the menu popup with its 18 clickable entries, caches it on the activity and shows
 * it under actionButton. Any other action toggles the connection: it requests permissions when
 * PacketQueue reports no connection, otherwise it disconnects, clears the flag and unbinds the
 * network on newer Android versions.
 */
package app.ui;

import Employservice.EmployService;

import app.action.ActionClickListener;

import app.compat.ConnectivityCompat;

import app.equalizer.ManualEqFragment;
import app.equalizer.ModeTabsFragment;
import app.equalizer.EqualizerFragment;
import app.equalizer.SoundSettingsFragment;
import app.equalizer.PagedListFragment;

import app.network.NetworkState;

import activity.main.homeScreenActivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listener.EqPopupWindow;

import link.PacketQueue;

import java.io.IOException;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * 0 switches tabs, 1 opens the menu popup, and every other value runs the connect or
     * disconnect toggle.
     */
    public final int action;
    public final homeScreenActivity activity;

    public ActivityClickListener(homeScreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        homeScreenActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.getClass();
                // The tag must be an Integer: a missing tag fails on unboxing and another type
                // fails the cast.
                int tab = (Integer) view.getTag();
                // The selection is updated before the page check, so a tag outside 0 to 4 changes
                // the selection but switches no page.
                activity.updateTabSelection(tab);
                // Tag 0 shows homePage, 1 modePage, 2 delayPage, 3 eqPage and 4 playerPage.
                if (tab != 0) {
                    if (tab != 1) {
                        if (tab != 2) {
                            if (tab != 3) {
                                if (tab == 4) {
                                    // Each page is created the first time its tab is picked and
                                    // refreshed on every pick, so it shows current data.
                                    if (activity.playerPage == null) {
                                        activity.playerPage = new PagedListFragment();
                                    }
                                    activity.playerPage.refreshUi();
                                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                    // All five page fields go into one transaction, the selected
                                    // page through show and the other four through hide. Pages never
                                    // selected are still null here.
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.show(activity.playerPage);
                                    transaction.hide(activity.homePage);
                                    transaction.hide(activity.delayPage);
                                    transaction.hide(activity.modePage);
                                    transaction.hide(activity.eqPage);
                                    transaction.commit();
                                } else {
                                    // Tags such as 5 or -1 end here with no fragment transaction.
                                    return;
                                }
                            } else {
                                if (activity.eqPage == null) {
                                    // eqPage holds an EqualizerFragment and refreshes through
                                    // refreshViews.
                                    activity.eqPage = new EqualizerFragment();
                                }
                                activity.eqPage.refreshViews();
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.show(activity.eqPage);
                                transaction.hide(activity.homePage);
                                transaction.hide(activity.delayPage);
                                transaction.hide(activity.modePage);
                                transaction.hide(activity.playerPage);
                                transaction.commit();
                            }
                        } else {
                            if (activity.delayPage == null) {
                                // delayPage holds a ManualEqFragment, whose refresh method is
                                // refreshBandViews.
                                activity.delayPage = new ManualEqFragment();
                            }
                            activity.delayPage.refreshBandViews();
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.show(activity.delayPage);
                            transaction.hide(activity.homePage);
                            transaction.hide(activity.eqPage);
                            transaction.hide(activity.modePage);
                            transaction.hide(activity.playerPage);
                            transaction.commit();
                        }
                    } else {
                        if (activity.modePage == null) {
                            // modePage is a ModeTabsFragment, refreshed through refreshViews like
                            // eqPage.
                            activity.modePage = new ModeTabsFragment();
                        }
                        activity.modePage.refreshViews();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.show(activity.modePage);
                        transaction.hide(activity.homePage);
                        transaction.hide(activity.delayPage);
                        transaction.hide(activity.eqPage);
                        transaction.hide(activity.playerPage);
                        transaction.commit();
                    }
                } else {
                    if (activity.homePage == null) {
                        // homePage is a SoundSettingsFragment and refreshes with refreshAll.
                        activity.homePage = new SoundSettingsFragment();
                    }
                    activity.homePage.refreshAll();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.show(activity.homePage);
                    transaction.hide(activity.delayPage);
                    transaction.hide(activity.modePage);
                    transaction.hide(activity.eqPage);
                    transaction.hide(activity.playerPage);
                    transaction.commit();
                }
                return;
            case 1:
                // The popup is built once and cached in menuPopup, so later clicks only
                // show it again.
                if (activity.menuPopup == null) {
                    // One listener instance, built with 5 and the activity, serves all 18 entries
                    // of the popup.
                    ActionClickListener listener = new ActionClickListener(5, activity);
                    EqPopupWindow popup = new EqPopupWindow(activity);
                    popup.textViews = new TextView[18];
                    // Inflated with a null parent, so the popup window becomes the only container
                    // of this layout.
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow, null);
                    popup.view = popupView;
                    // Array slots follow the order of these lookups, not the order of the ids in
                    // the layout; every id must exist, since a null slot throws in the loop below.
                    popup.textViews[0] = (TextView) popupView.findViewById(R.id.title1);
                    popup.textViews[1] = (TextView) popup.view.findViewById(R.id.title);
                    popup.textViews[2] = (TextView) popup.view.findViewById(R.id.title2);
                    popup.textViews[3] = (TextView) popup.view.findViewById(R.id.delete);
                    popup.textViews[4] = (TextView) popup.view.findViewById(R.id.title6);
                    popup.textViews[5] = (TextView) popup.view.findViewById(R.id.title9);
                    popup.textViews[6] = (TextView) popup.view.findViewById(R.id.title7);
                    popup.textViews[7] = (TextView) popup.view.findViewById(R.id.title5);
                    popup.textViews[8] = (TextView) popup.view.findViewById(R.id.subTitle);
                    popup.textViews[9] = (TextView) popup.view.findViewById(R.id.userManual);
                    popup.textViews[10] = (TextView) popup.view.findViewById(R.id.title12);
                    popup.textViews[11] = (TextView) popup.view.findViewById(R.id.title4);
                    popup.textViews[12] = (TextView) popup.view.findViewById(R.id.title10);
                    popup.textViews[13] = (TextView) popup.view.findViewById(R.id.title11);
                    popup.textViews[14] = (TextView) popup.view.findViewById(R.id.title13);
                    popup.textViews[15] = (TextView) popup.view.findViewById(R.id.title16);
                    popup.textViews[16] = (TextView) popup.view.findViewById(R.id.title14);
                    popup.textViews[17] = (TextView) popup.view.findViewById(R.id.title15);
                    int i = 0;
                    // Walks every slot from 0 to 17, so an entry added to the array also gets the
                    // listener.
                    while (true) {
                        TextView[] textViews = popup.textViews;
                        if (i >= textViews.length) {
                            break;
                        }
                        textViews[i].setOnClickListener(listener);
                        i++;
                    }
                    popup.setContentView(popup.view);
                    popup.setAnimationStyle(R.style.AnimationTitlePopup);
                    // A transparent background, so only the layout's own drawing shows.
                    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    activity.menuPopup = popup;
                    // The focus listener is attached only after menuPopup is assigned, since its
                    // callback dismisses that field.
                    popup.getContentView().setOnFocusChangeListener(new FocusChangeListener(activity));
                }
                // Making the popup focusable lets it receive focus, and losing that focus later
                // dismisses it through FocusChangeListener.
                activity.menuPopup.setFocusable(true);
                // Anchored below actionButton, shifted 20 pixels right and not shifted down.
                activity.menuPopup.showAsDropDown(activity.actionButton, 20, 0);
                // update applies the current settings, including focusability, to the window that
                // is now showing.
                activity.menuPopup.update();
                return;
            default:
                activity.getClass();
                // With no connection the click starts the permission request; with one it runs the
                // disconnect steps below.
                if (!PacketQueue.connected) {
                    activity.requestPermissions();
                } else {
                    // The service is disconnected and the Bluetooth button set to off before the
                    // network managers are touched.
                    EmployService.disconnect();
                    homeScreenActivity.updateBluetoothButton(activity.homeActivity, false);
                    WifiManager wifiManager = NetworkState.wifiManager;
                    // The application context is used for WIFI_SERVICE so the manager does not
                    // hold the activity.
                    NetworkState.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // Both managers are refreshed from system services, so later NetworkState
                    // users see current instances.
                    NetworkState.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Clearing the flag makes the next click take the requestPermissions
                        // branch.
                        PacketQueue.connected = false;
                        System.out.println("debug TCP: 连接已断开！");
                    } catch (IOException e) {
                        System.err.println("debug TCP: 关闭连接时出错: " + e.getMessage());
                    }
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Level 29 is Android 10; from there on the network binding is released
                    // through ConnectivityCompat.
                    if (sdkInt >= 29) {
                        try {
                            ConnectivityCompat.unbindNetwork(NetworkState.connectivityManager);
                            System.out.println("debug TCP: Android 10及以上 >>> 已解绑网络");
                        } catch (Exception e2) {
                            System.err.println("解绑网络失败: " + e2.getMessage());
                        }
                    } else if (NetworkState.wifiManager != null) {
                        System.out.println("debug TCP: Android 10以下 >>> 断开 WiFi 成功");
                    }
                    if (sdkInt >= 23) {
                        WifiManager wifiManager2 = NetworkState.wifiManager;
                    }
                    try {
                        WifiManager wifiManager3 = NetworkState.wifiManager;
                        System.out.println("debug TCP: 连接已关闭");
                    } catch (Exception e3) {
                        System.err.println("debug TCP: 关闭连接失败 >>> " + e3.getMessage());
                    }
                }
                return;
        }
    }
}
