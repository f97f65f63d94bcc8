/*
 * Part of the stand-in for AMap's SDK (no such class in AMap): the small place list that the POI search
 * stand-in searches and the location stand-in takes city fields from, in place of AMap's servers.
 * Three cities, 32 well-known places; coordinates are approximate.
 */
package com.amap.api.services.core;

import android.location.Location;

import java.util.Arrays;
import java.util.List;

public class PlaceList {

    /** A fix farther than this from every place gets no city fields. */
    private static final float NEAR_METRES = 100_000f;

    public static class Place {
        public final String id;
        public final String title;
        public final String snippet;
        public final String cityName;
        public final String cityCode;
        public final String adCode;
        public final String adName;
        public final double latitude;
        public final double longitude;

        Place(String id, String title, String snippet, String cityName, String cityCode, String adCode,
              String adName, double latitude, double longitude) {
            this.id = id;
            this.title = title;
            this.snippet = snippet;
            this.cityName = cityName;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.adName = adName;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** The city's own adcode: the district's first four digits and "00". */
        public String cityAdCode() {
            // For a district adcode such as "110105" (朝阳区) this gives "110100".
            return adCode.substring(0, 4) + "00";
        }

        public PoiItem toPoiItem() {
            // The business area and email are left unset, so items made from this list return null
            // for both.
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), title, snippet);
            item.setCityName(cityName);
            item.setAdName(adName);
            return item;
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("BJ001", "天安门广场", "东长安街", "北京市", "010", "110101", "东城区", 39.903179, 116.397755),
            new Place("BJ002", "故宫博物院", "景山前街4号", "北京市", "010", "110101", "东城区", 39.916345, 116.397155),
            new Place("BJ003", "王府井大街", "王府井大街", "北京市", "010", "110101", "东城区", 39.914030, 116.410800),
            new Place("BJ004", "北京站", "毛家湾胡同甲13号", "北京市", "010", "110101", "东城区", 39.902780, 116.427287),
            new Place("BJ005", "西单大悦城", "西单北大街131号", "北京市", "010", "110102", "西城区", 39.910630, 116.373940),
            new Place("BJ006", "北京西站", "莲花池东路118号", "北京市", "010", "110106", "丰台区", 39.894910, 116.321240),
            new Place("BJ007", "三里屯太古里", "三里屯路19号", "北京市", "010", "110105", "朝阳区", 39.934000, 116.454500),
            new Place("BJ008", "国家体育场", "国家体育场南路1号", "北京市", "010", "110105", "朝阳区", 39.992900, 116.396500),
            new Place("BJ009", "北京大学", "颐和园路5号", "北京市", "010", "110108", "海淀区", 39.992330, 116.310520),
            new Place("BJ010", "中关村广场", "中关村大街", "北京市", "010", "110108", "海淀区", 39.983800, 116.316400),
            new Place("BJ011", "北京首都国际机场", "首都机场路", "北京市", "010", "110113", "顺义区", 40.080100, 116.603100),
            new Place("SH001", "外滩", "中山东一路", "上海市", "021", "310101", "黄浦区", 31.240300, 121.490600),
            new Place("SH002", "人民广场", "人民大道", "上海市", "021", "310101", "黄浦区", 31.232300, 121.475800),
            new Place("SH003", "南京路步行街", "南京东路", "上海市", "021", "310101", "黄浦区", 31.237200, 121.481200),
            new Place("SH004", "东方明珠广播电视塔", "世纪大道1号", "上海市", "021", "310115", "浦东新区", 31.239700, 121.499800),
            new Place("SH005", "陆家嘴中心绿地", "陆家嘴环路", "上海市", "021", "310115", "浦东新区", 31.237500, 121.506000),
            new Place("SH006", "上海浦东国际机场", "启航路900号", "上海市", "021", "310115", "浦东新区", 31.144300, 121.808300),
            new Place("SH007", "上海虹桥站", "申贵路1500号", "上海市", "021", "310112", "闵行区", 31.194200, 121.320100),
            new Place("SH008", "静安寺", "南京西路1686号", "上海市", "021", "310106", "静安区", 31.223500, 121.445800),
            new Place("SH009", "上海站", "秣陵路303号", "上海市", "021", "310106", "静安区", 31.249500, 121.455900),
            new Place("SH010", "徐家汇", "肇嘉浜路", "上海市", "021", "310104", "徐汇区", 31.195300, 121.437500),
            new Place("HZ001", "西湖风景名胜区", "龙井路1号", "杭州市", "0571", "330106", "西湖区", 30.242800, 120.148700),
            new Place("HZ002", "断桥残雪", "北山街", "杭州市", "0571", "330106", "西湖区", 30.259000, 120.152200),
            new Place("HZ003", "灵隐寺", "法云弄1号", "杭州市", "0571", "330106", "西湖区", 30.241100, 120.101300),
            new Place("HZ004", "浙江大学玉泉校区", "浙大路38号", "杭州市", "0571", "330106", "西湖区", 30.263900, 120.123700),
            new Place("HZ005", "杭州东站", "天城路1号", "杭州市", "0571", "330102", "上城区", 30.290700, 120.212600),
            new Place("HZ006", "杭州站", "环城东路1号", "杭州市", "0571", "330102", "上城区", 30.243900, 120.182500),
            new Place("HZ007", "湖滨银泰in77", "延安路258号", "杭州市", "0571", "330102", "上城区", 30.257000, 120.163100),
            new Place("HZ008", "钱江新城市民中心", "解放东路18号", "杭州市", "0571", "330102", "上城区", 30.245900, 120.213100),
            new Place("HZ009", "武林广场", "体育场路", "杭州市", "0571", "330105", "拱墅区", 30.272500, 120.163700),
            new Place("HZ010", "星光大道", "江南大道228号", "杭州市", "0571", "330108", "滨江区", 30.208000, 120.210000),
            new Place("HZ011", "杭州萧山国际机场", "空港大道", "杭州市", "0571", "330109", "萧山区", 30.234500, 120.432800));

    /** The place nearest to the point, or null when none lies within 100 km. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        // Because the bound starts at NEAR_METRES and the test is <=, a place exactly 100 km away
        // still counts, and among places at equal distance the later one in PLACES wins.
        float bestMetres = NEAR_METRES;
        float[] metres = new float[1];
        for (Place place : PLACES) {
            Location.distanceBetween(latitude, longitude, place.latitude, place.longitude, metres);
            if (metres[0] <= bestMetres) {
                bestMetres = metres[0];
                best = place;
            }
        }
        return best;
    }
}
