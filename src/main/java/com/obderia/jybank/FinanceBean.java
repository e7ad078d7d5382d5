/*
 * Holds one parsed rate table: a title, a list of row maps and several name and rate lists passed
 * between the response parser and the rate screens. The setters store the caller's lists without
 * copying, so later changes to those lists show through the getters. LoanRateHandler reads
 * getTitle for its header and getData for its rows.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FinanceBean {

    /**
     * LoanRateHandler places this text inside its header sentence.
     */
    private String title;

    private int count;

    /**
     * Declared as ArrayList, so callers must supply that type.
     */
    private ArrayList<String> spinnerNames;

    private ArrayList<String> spinnerCodes;

    private ArrayList<String> termNames;

    private ArrayList<String> termRates;

    private int position;

    /**
     * Starts as an empty list, so getData returns a list even before setData is called.
     */
    private List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

    private List<String> rateNames;

    private List<String> rates;

    /**
     * No getter or setter here; toString is its only reader in this class.
     */
    private List<RecordBean> currencies;

    public final String getTitle() {
        return title;
    }

    public final void setCount(final int count) {
        this.count = count;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setSpinnerNames(final ArrayList<String> spinnerNames) {
        this.spinnerNames = spinnerNames;
    }

    public final void setData(final List<HashMap<String, String>> data) {
        this.data = data;
    }

    /**
     * Each map feeds one list row in LoanRateHandler, which reads the keys item1 and item2.
     */
    public final List<HashMap<String, String>> getData() {
        return data;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    public final void setSpinnerCodes(final ArrayList<String> spinnerCodes) {
        this.spinnerCodes = spinnerCodes;
    }

    public final void setRates(final List<String> rates) {
        this.rates = rates;
    }

    public final ArrayList<String> getSpinnerNames() {
        return spinnerNames;
    }

    public final void setTermNames(final ArrayList<String> termNames) {
        this.termNames = termNames;
    }

    public final void setRateNames(final List<String> rateNames) {
        this.rateNames = rateNames;
    }

    public final ArrayList<String> getSpinnerCodes() {
        return spinnerCodes;
    }

    public final void setTermRates(final ArrayList<String> termRates) {
        this.termRates = termRates;
    }

    public final ArrayList<String> getTermNames() {
        return termNames;
    }

    public final ArrayList<String> getTermRates() {
        return termRates;
    }

    public final int getCount() {
        return count;
    }

    public final List<String> getRates() {
        return rates;
    }

    public final List<String> getRateNames() {
        return rateNames;
    }

    /**
     * Leaves out count, position and the spinner and term lists.
     */
    @Override
    public final String toString() {
        return "FinanceBean [title=" + title + ", data=" + data
                + ", currencies=" + currencies + ", reteNames=" + rateNames
                + ", rates=" + rates + "]";
    }

}
