/*
 * Holds extra profile details for a chat entry: profession, auth status, income and city names,
 * two status strings and an optional location. toString prints every field, including the
 * location. The location is a Geo, a non-static inner class, so it can only be created through an
 * existing instance, as in ext.new Geo(), and is then attached with setGeo.
 */
package com.velterex.goo.model;

import java.io.Serializable;

/**
 * Serializable, and the inner Geo class implements Serializable too, so an instance with a
 * non-null geo serializes along with it.
 */
public class ChatsExtension implements Serializable {
    private String profession;
    private String realPersonAuthStatus;
    private String incomeName;
    private String currentCityName;
    private String wexinStatus;
    /**
     * Null until setGeo is called; toString then prints geo=null.
     */
    private Geo geo;
    private String vipStatus;

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public String getCurrentCityName() {
        return currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public Geo getGeo() {
        return geo;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so this does not throw on an
        // unset bean; geo is rendered by Geo.toString when present.
        return "ChatsExtension{" +
                "profession='" + profession + '\'' +
                ", realPersonAuthStatus='" + realPersonAuthStatus + '\'' +
                ", incomeName='" + incomeName + '\'' +
                ", currentCityName='" + currentCityName + '\'' +
                ", wexinStatus='" + wexinStatus + '\'' +
                ", geo=" + geo +
                ", vipStatus='" + vipStatus + '\'' +
                '}';
    }

    /**
     * Each Geo keeps an implicit reference to the ChatsExtension that created it, and that
     * reference is serialized along with it.
     */
    public class Geo implements Serializable {
        /**
         * Latitude and longitude are primitives, so an unset Geo reports 0.0 for both rather than
         * null.
         */
        private double lat;
        private double lon;
        /**
         * geohash and fragment are stored as given and are not derived from lat and lon; setting
         * the coordinates leaves them unchanged.
         */
        private String geohash;
        private String fragment;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getGeohash() {
            return geohash;
        }

        public void setGeohash(String geohash) {
            this.geohash = geohash;
        }

        public String getFragment() {
            return fragment;
        }

        public void setFragment(String fragment) {
            this.fragment = fragment;
        }

        @Override
        public String toString() {
            // A fresh instance prints as Geo{lat=0.0, lon=0.0, geohash='null', fragment='null'}:
            // numbers bare, strings quoted.
            return "Geo{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    ", geohash='" + geohash + '\'' +
                    ", fragment='" + fragment + '\'' +
                    '}';
        }
    }
}
