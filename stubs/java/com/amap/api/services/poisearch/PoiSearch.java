/*
 * Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch), written from this app's
 * calls; no vendor server. Searches the stand-in's PlaceList: title or snippet containing the keyword,
 * in the query's city (city name with or without 市, citycode or adcode; empty = every city), one page
 * of pageSize from pageNum 1; when the city has none, the other cities holding matches are suggested.
 * The answer comes through the listener on the main looper.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * ctgr is dropped in this stub, so only the keyword and the city filter the places. AMap
         * keeps it as the POI category to search within.
         */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (query == null || query.query == null) {
                listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            List<PlaceList.Place> inCity = new ArrayList<>();
            Map<String, SuggestionCity> elsewhere = new LinkedHashMap<>();
            for (PlaceList.Place place : PlaceList.PLACES) {
                if (!place.title.contains(query.query) && !place.snippet.contains(query.query)) {
                    continue;
                }
                if (inCity(place)) {
                    inCity.add(place);
                } else if (!elsewhere.containsKey(place.cityName)) {
                    elsewhere.put(place.cityName, new SuggestionCity(place.cityName, place.cityCode, place.cityAdCode()));
                }
            }
            ArrayList<PoiItem> page = new ArrayList<>();
            int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
            for (int i = from; i < inCity.size() && i < from + query.pageSize; i++) {
                page.add(inCity.get(i).toPoiItem());
            }
            List<SuggestionCity> suggestions = inCity.isEmpty() ? new ArrayList<>(elsewhere.values()) : new ArrayList<>();
            listener.onPoiSearched(new PoiResult(query, page, suggestions), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private boolean inCity(PlaceList.Place place) {
        String city = query.city;
        return city == null || city.isEmpty() || city.equals(place.cityName) || (city + "市").equals(place.cityName)
                || city.equals(place.cityCode) || city.equals(place.adCode) || city.equals(place.cityAdCode());
    }
}
