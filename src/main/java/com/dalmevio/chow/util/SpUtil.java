package com.dalmevio.chow.util;

import android.content.Context;

import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.filter.ConditionsEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;

import de.devland.esperandro.Esperandro;

import java.util.List;

/**
 * The selected city, kept in LocationSharedPreference.city_entity.
 */
public class SpUtil {

    /** The city the user picked, or the default city when none was picked yet. Never null. */
    public static City getSelectedCity(Context context) {
        City city = location(context).city_entity();
        return city != null ? city : getDefaultCity();
    }

    public static void setSelectCity(Context context, City city) {
        location(context).city_entity(city);
    }

    /** Shanghai, the city used before the user or the location picks one. */
    public static City getDefaultCity() {
        return new City("上海", "6");
    }

    /**
     * True when the name (e.g. a located "上海市") contains the name of a city of the cached filter
     * configuration; with no configuration cached, only the default city counts.
     */
    public static boolean isCityInOurBusinessList(Context context, String cityName) {
        if (IsNullOrEmpty.isEmpty(cityName)) {
            return false;
        }
        FilterConfigEntity config = Esperandro.getPreferences(FilterConfigSharePreference.class,
                context.getApplicationContext()).containerValueAsync();
        ConditionsEntity conditions = config == null ? null : config.getConditions();
        List<City> cities = conditions == null ? null : conditions.getCities();
        if (cities == null || cities.isEmpty()) {
            return cityName.contains(getDefaultCity().getName());
        }
        for (City city : cities) {
            if (city != null && !IsNullOrEmpty.isEmpty(city.getName()) && cityName.contains(city.getName())) {
                return true;
            }
        }
        return false;
    }

    private static LocationSharedPreference location(Context context) {
        return Esperandro.getPreferences(LocationSharedPreference.class, context.getApplicationContext());
    }
}
