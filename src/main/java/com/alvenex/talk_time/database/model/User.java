/*
 * Holds the firm profile as a Room entity with public fields, which Room reads and writes
 * directly; accessors exist for only some of them. Because the key is not generated, whatever id a
 * caller sets is the row's key, and it stays 0 if no caller sets it.
 */
package com.alvenex.talk_time.database.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The firm's profile. The key is not generated: the app stores a single row with id 1.
 */
@Entity
public class User {

    @PrimaryKey
    public int id;

    public String firm_name;
    public String name;
    public String email;
    public String address1;
    public String address2;
    public String country;
    public String city;
    public String state;
    public String zip;
    /**
     * number, address and the three company fields have no getters or setters; code reaches them
     * through the public fields.
     */
    public String number;
    public String address;
    public String company_name;
    public String company_address;
    public String company_reg;

    /**
     * There is no getId; the key is read from the public id field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public void setFirm_name(String firm_name) {
        this.firm_name = firm_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
