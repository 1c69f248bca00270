/*
 * Runs the tabbed main screen. It opens with AllCollectionType1Fragment in the container and stays
 * registered on the default EventBus from onCreate until onDestroy, so deletion events stop
 * reaching it once it is destroyed. Eleven tab views are mapped by position to a fragment or
 * activity class.
 */
package com.matkit.theme1.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.R;
import app.events.AccountDeletedEvent;
import app.shopify.query.DialogDismissTask;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.PreviewConfigActivity;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.fragment.AllCollectionType1Fragment;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.base.fragment.AllCollectionType3Fragment;
import com.matkit.base.fragment.CommonPageFragment;
import com.matkit.base.fragment.CommonProfileFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

// The hub: a tab shows its fragment in the container or opens its screen.
public class Theme1MainTabbarActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme1_main_tabbar);
        EventBus.getDefault().register(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new AllCollectionType1Fragment()).commit();
        // The progress dialog is created here and DialogDismissTask runs at once on the current
        // thread; it is not posted.
        new DialogDismissTask(this, showProgress(R.string.loading), 1).run();
        // tabs and screens are parallel arrays: index i of one pairs with index i of the other.
        // Both must keep the same length and order; for example, tab_category at index 5 opens
        // Theme1MainActivity at index 5.
        int[] tabs = {R.id.tab_collections1, R.id.tab_collections2, R.id.tab_collections3, R.id.tab_profile, R.id.tab_page,
                R.id.tab_category, R.id.tab_search, R.id.tab_filters, R.id.tab_basket, R.id.tab_chat, R.id.tab_language};
        Class<?>[] screens = {AllCollectionType1Fragment.class, AllCollectionType2Fragment.class, AllCollectionType3Fragment.class,
                CommonProfileFragment.class, CommonPageFragment.class, Theme1MainActivity.class, CommonSearchFilterActivity.class,
                IntegrationSearchFilterActivity.class, CommonBasketActivity.class, ChatScreen.class, CommonChooseLanguageAndCurrencyActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            // Copying screens[i] into a local gives each lambda its own effectively final class,
            // because the changing loop index cannot be captured.
            Class<?> screen = screens[i];
            findViewById(tabs[i]).setOnClickListener(v -> {
                if (Fragment.class.isAssignableFrom(screen)) {
                    // The class-based replace lets the FragmentManager create the fragment with no
                    // arguments. Each tap builds a new instance, even for the tab already showing.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, screen.asSubclass(Fragment.class), null).commit();
                } else {
                    startActivity(new Intent(this, screen));
                }
            });
        }
    }

    // The account is gone: start again from the launcher.
    @Subscribe
    public void onAccountDeleted(AccountDeletedEvent event) {
        startActivity(new Intent(this, PreviewConfigActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
