/*
 * Stand-in state for PassengerServer (the passenger backend and driver app stand-in).
 * Each class holds what the backend keeps; the non-transient fields carry the JSON names of the
 * app's beans (bean/UserBean, OrderInfoBean, PaymentBean, CouponBean, WalletBean, CommonAddressBean,
 * OrderAgentInfo, ConfigEntity, VersionBean), so Gson writes them as the app reads them.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.WebSocket;

final class Model {
    private Model() {
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** UserBean. */
    static final class User {
        String id, account, birthday, picPreUrl, balance = "0.00";
        int accountStatus = 1, accountType = 0;
        boolean isBindAlipay, isBindWechat, redPacketNotify = true;
        transient String alipay, wechat, invitedBy, region;
        transient double cash, signTotal;
        transient boolean couponSeen;
        transient final Map<String, String> signs = new LinkedHashMap<>(); // day -> red packet amount
        transient final List<WalletEntry> wallet = new ArrayList<>();
        transient final List<Coupon> coupons = new ArrayList<>();
        transient final List<Address> addresses = new ArrayList<>();
        transient final List<WebSocket> sockets = new ArrayList<>();
        transient final List<String> pending = new ArrayList<>();

        void addCash(String entryId, double amount, int type) {
            WalletEntry e = new WalletEntry();
            e.id = entryId;
            e.driverId = id;
            e.type = type;
            e.amount = money(amount);
            e.beforeAmount = money(cash);
            cash = round2(type == 1 ? cash - amount : cash + amount);
            e.afterAmount = money(cash);
            e.updateTime = now();
            balance = money(cash);
            wallet.add(0, e);
        }
    }

    /** WalletBean; type 0 sign red packet, 1 withdrawal, 2 riding coin, 3 register, 4/5 invite. */
    static final class WalletEntry {
        String id, driverId, amount, beforeAmount, afterAmount, updateTime;
        int type;
    }

    /** CouponBean; useStatus 0 usable, 1 used. */
    static final class Coupon {
        String couponDesc, couponId, couponName, createTime, enableTime, expireTime, id, orderSn,
                passengerId, passengerPhone, updateTime;
        Integer couponType = 1, getType = 1, useStatus = 0;
        Double limitAmount, reductionAmount;
    }

    /** CommonAddressBean; type 0 home, 1 company (as CommAddressActivity sends it). */
    static final class Address {
        String id, passengerId, longitude, latitude, place;
        int type;
    }

    /** OrderAgentInfo; status 0 open, 1 done, 2 cancelled. */
    static final class AgentOrder {
        String id, passengerId, phone, passengerPhone, startPlace, endPlace, region, createTime, endTime,
                longitude, latitude;
        Integer status = 0, payMode = 0;
    }

    /** The driver another program would be; position and the messages pushed to it. */
    static final class Driver {
        String id, name, phone, avatar, plate, colour, model, grade;
        double lat, lng;
        int done;
        final List<String> inbox = new ArrayList<>();

        Driver(String id, String name, String phone, String plate, String colour, String model, String grade,
               double lat, double lng, int done) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.avatar = "avatar_" + id + ".png";
            this.plate = plate;
            this.colour = colour;
            this.model = model;
            this.grade = grade;
            this.lat = lat;
            this.lng = lng;
            this.done = done;
        }
    }

    /** PaymentBean; status 0 unpaid, 1 paid; payPlatform 1 WeChat, 2 Alipay. */
    static final class Payment {
        String createTime, driverId, id, orderId, orderSn, payTime = "", updateTime;
        double orderAmount, payAmount, totalAmount, waitingAmount;
        int payPlatform, status;
    }

    /** OrderAppraiseBean. */
    static final class Comment {
        double star;
        String content;
        Integer evaluate;
    }

    /**
     * OrderInfoBean. orderStatus: 0 waiting for a driver, 1 accepted (driver coming), 3 driver waits at
     * the start, 4 driving to the destination, 5 at the destination, 6 delivered and unpaid, 7 paid
     * (to appraise), 8 done, 9 cancelled, 10 closed (no driver).
     */
    static final class Order {
        int callType, isNow = 1, orderStatus, orderType, useCoupon, wholeJourney, payType, orderCashBackDiscount;
        String createTime, driverId = "", driverName, driverPhone = "", endLatitude, endLongitude, endPlace, id,
                orderStartTime, passengerId, passengerPhone, startLatitude, startLongitude, startPlace, updateTime,
                orderDistance, driverAvatar, carColour, carModel, licensePlateNumber, serviceIntegral,
                driverStartTime = "", pickUpTime = "", receiveTime = "", arriveAppointmentTime = "",
                arriveDestTime, cancelTime, closeTime, payAmount = "0.00", areaCodes = "",
                driverStartLatitude = "", driverStartLongitude = "", driverStartPlace = "", orderVersion,
                pickUpLatitude = "", pickUpLongitude = "", region, waitingTime = "0";
        double orderDistanceEstimate, overKilometer, payAmountEstimate, realPayAmount, startingPrice, totalAmount,
                waitingAmount, orderCashBackAmount;
        Payment payment;
        transient User user;
        transient String wantedDriver;
        transient long createdAt, arrivedAt;
        transient boolean paidEarly;
        transient Comment comment;
        transient Config config;
    }

    /** ConfigEntity: the fare and countdown rule of one region. */
    static final class Config {
        String areaCodes, areaName, createTime, grabCountDown = "30", serviceTel, timeout = "600",
                updateTime, waitPassengerCountDown = "600", waitReceiveCountDown = "120";
        int id;
        double maxOrderRange = 30, overKilometer = 3, pricePerKilometer = 3, startingPrice = 12,
                withdrawalMinMoney = 1;
        float timeoutPrice = 1f;

        double fare(double km) {
            return round2(startingPrice + Math.max(0, km - overKilometer) * pricePerKilometer);
        }

        /** Fee for a driver's wait: each started minute past the free timeout costs timeoutPrice. */
        int waitingFee(int seconds) {
            int over = seconds - Integer.parseInt(timeout);
            return over <= 0 ? 0 : (int) Math.round(Math.ceil(over / 60.0) * timeoutPrice);
        }
    }

    /** VersionBean: the published app version; file is the APK's URL on this server. */
    static final class Version {
        String createTime, file, id, name = "passenger", updateTime, version, versionCode, content;
        int isForce, os, type;
    }
}
