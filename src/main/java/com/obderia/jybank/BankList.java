/*
 * Collects the BankInfo entries of a branch query in the order addBank is called.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class BankList extends OptionItem {
    private List<BankInfo> banks;

    public BankList() {
        banks = new ArrayList<BankInfo>();
    }

    public void addBank(BankInfo bank) {
        this.banks.add(bank);
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this BankList.
     */
    public List<BankInfo> getBanks() {
        return banks;
    }
}
