/*
 * Puts a prepared countries text into the country field of the shipping screen.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

import com.matkit.base.fragment.CommonShippingFragment;

public final class CountryListTask implements Runnable {
    public final Fragment fragment;
    public final String countries;

    public CountryListTask(Fragment fragment, String countries, int mode) {
        this.fragment = fragment;
        this.countries = countries;
    }

    /**
     * The fragment must be a CommonShippingFragment, and since this sets a view it must run on the
     * main thread.
     */
    @Override
    public void run() {
        ((CommonShippingFragment) fragment).countriesText.setText(countries);
    }
}
