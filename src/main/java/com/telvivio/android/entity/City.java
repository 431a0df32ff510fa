/*
 * A plain city record with a display name, its pinyin spelling and coordinates; instances sort by
 * pinyin.
 */
package com.telvivio.android.entity;

public class City implements Comparable<City> {
    
    public String name;
    public String pinyin;
    public double longitude;
    public double latitude;

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

    @Override
    public int compareTo(City city) {
        // Plain String comparison is by UTF-16 code units, so it is case-sensitive. Both cities
        // need pinyin set, or a NullPointerException is thrown.
        return pinyin.compareTo(city.pinyin);
    }

}
