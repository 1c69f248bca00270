/*
 * Collects the country, currency and language codes a localization response offers, for the
 * settings screen.
 */
package app.settings;

import app.graphql.GraphQlSchema.ResponseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsData {
    public final List<String> languages = new ArrayList<>();
    public final List<String> currencies = new ArrayList<>();
    public final List<String> countries = new ArrayList<>();

    // Languages and currencies come per country in the localization query; each code is kept once.
    public static SettingsData from(ResponseModel localization) {
        SettingsData data = new SettingsData();
        // A missing or non-list availableCountries gives empty lists. Example: US with USD and
        // [EN], and CA with CAD and [EN, FR], give countries [US, CA], currencies [USD, CAD] and
        // languages [EN, FR].
        for (Object item : listOf(localization.get("availableCountries"))) {
            ResponseModel country = (ResponseModel) item;
            addCode(data.countries, country);
            // A country without a currency model passes null, which addCode skips.
            addCode(data.currencies, (ResponseModel) country.get("currency"));
            for (Object language : listOf(country.get("availableLanguages"))) {
                addCode(data.languages, (ResponseModel) language);
            }
        }
        return data;
    }

    private static List<?> listOf(Object value) {
        // Treats any non-list value, null included, as an empty list, so missing arrays need no
        // special case.
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private static void addCode(List<String> codes, ResponseModel model) {
        // A null model or a missing isoCode adds nothing; contains() drops duplicates and keeps
        // the order in which codes are first seen.
        String code = model == null ? null : model.getString("isoCode");
        if (code != null && !codes.contains(code)) {
            codes.add(code);
        }
    }
}
